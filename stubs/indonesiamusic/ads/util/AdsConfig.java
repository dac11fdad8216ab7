// Stand-in for the ad SDK's AdsConfig (indonesiamusic.ads, not served): native ads are always off.
package indonesiamusic.ads.util;

import android.content.Context;

public class AdsConfig {
    public static boolean encryptData;

    /** 1 would show native ads; the stand-in never does. */
    public static int getNativeAdMode(Context context) {
        return 0;
    }
}
