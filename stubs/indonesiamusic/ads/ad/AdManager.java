// Stand-in for the ad SDK's AdManager (indonesiamusic.ads, not served): loads and shows no ads, so no
// event reaches its listener.
package indonesiamusic.ads.ad;

import android.content.Context;

import indonesiamusic.ads.network.AdsEventListener;

public class AdManager {

    public AdManager(Context context) {
    }

    public void setAdListener(AdsEventListener listener) {
    }

    public void loadAd() {
    }

    public void loadNextAd() {
    }

    public void release() {
    }
}
