// Stand-in for the ad SDK's AdPreferences (indonesiamusic.ads, not served): no push token is ever stored.
package indonesiamusic.ads.util;

import android.content.Context;

public class AdPreferences {

    public static String getGcmToken(Context context) {
        return "";
    }
}
