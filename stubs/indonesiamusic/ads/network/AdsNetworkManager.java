// Stand-in for the ad SDK's AdsNetworkManager (indonesiamusic.ads, not served): refreshes nothing.
package indonesiamusic.ads.network;

import android.content.Context;

public class AdsNetworkManager {

    public static AdsNetworkManager getInstance(Context context) {
        return new AdsNetworkManager();
    }

    public void refresh() {
    }
}
