// Stand-in for the ad SDK's NetworkUtil (indonesiamusic.ads, not served): a connectivity check.
package indonesiamusic.ads.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private final Context context;

    private NetworkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkUtil getInstance(Context context) {
        return new NetworkUtil(context);
    }

    /** True while the active network is connected. */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
