// Stand-in for the ad SDK's Retrofit client (indonesiamusic.ads, not served): answers from the apps in
// items instead of the ad server.
package indonesiamusic.ads.network.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import indonesiamusic.ads.model.AdItem;
import retrofit.Callback;
import retrofit.client.Header;
import retrofit.client.Response;

public class AdApiClient {
    /** The apps the stand-in service answers with; empty until some are added. */
    public static final List<AdItem> items = new ArrayList<>();

    public static AdApiClient getService(boolean encrypted) {
        return new AdApiClient();
    }

    /** Answers on the main thread, as Retrofit does, with {"data": [apps]}. */
    public void update(String refCode, String androidId, String country, String connectType, String version,
                       String packageName, String sdkVersion, final Callback<Object> callback) {
        final Map<String, Object> body = Collections.<String, Object>singletonMap("data", new ArrayList<>(items));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(body, new Response("ads", 200, "OK", Collections.<Header>emptyList(), null));
            }
        });
    }
}
