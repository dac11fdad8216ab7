// Stand-in for the ad SDK's AdSettings (indonesiamusic.ads, not served): the Facebook item is off.
package indonesiamusic.ads.util;

import android.content.Context;

public class AdSettings {

    /** 1 would insert the Facebook item into the app grid; the stand-in never does. */
    public static int getFacebookItemFlag(Context context) {
        return 0;
    }
}
