// Stand-in for the ad SDK's TrackingManager (indonesiamusic.ads, not served): tracks nothing.
package indonesiamusic.ads.tracking;

import android.content.Context;

public class TrackingManager {

    public TrackingManager(Context context) {
    }
}
