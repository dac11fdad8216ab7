// Stand-in for the ad SDK's FbAdsView (indonesiamusic.ads, not served): an empty view that shows no ads.
package indonesiamusic.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.ads.NativeAdView;

public class FbAdsView extends View {

    public FbAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNativeAd(NativeAdView.Type type) {
    }

    public void destroy() {
    }
}
