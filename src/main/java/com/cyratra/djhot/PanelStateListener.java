/*
 * Switches the music player's display mode when the sliding panel settles. Collapsing selects the
 * control mode and, if the ad view exists, may show the native ad. Expanding updates the footer
 * buttons and selects the info mode. Slide offsets and all other panel states are ignored.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.component.PlayerMode;
import com.facebook.ads.NativeAdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import indonesiamusic.ads.util.AdsConfig;

class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    final MainActivity activity;

    PanelStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if ( newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.musicPlayer.setState(PlayerMode.MODE_CONTROL);
            if (activity.adsView!=null) {
                // Only native ad mode 1 shows the height-100 ad here.
                if (AdsConfig.getNativeAdMode(activity.appContext)==1){
                    activity.adsView.showNativeAd(NativeAdView.Type.HEIGHT_100);
                }
            }
        } else if ( newState == SlidingUpPanelLayout.PanelState.EXPANDED ) {
            activity.updateFooterButtons();
            activity.musicPlayer.setState(PlayerMode.MODE_INFOR);
        }
    }
}
