// Stand-in for the ad SDK's AdsApplication (indonesiamusic.ads, not served): a plain Application.
package indonesiamusic.ads.view;

import android.app.Application;

public class AdsApplication extends Application {
}
