// Stand-in for the ad SDK's NetworkTracker (indonesiamusic.ads, not served): tracks nothing.
package indonesiamusic.ads.network;

import android.content.Context;

public class NetworkTracker {

    public static NetworkTracker getInstance(Context context) {
        return new NetworkTracker();
    }

    public void start() {
    }
}
