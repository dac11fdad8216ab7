/*
 * Reacts to the list screen's sliding panel settling in a new state. Collapsing switches the
 * player to control mode and, when the native-ad mode is 1, shows a 100-height native ad.
 * Expanding refreshes the download button, then switches to info mode.
 */
package com.cyratra.djhot;

import android.view.View;

import com.cyratra.djhot.component.PlayerMode;
import com.facebook.ads.NativeAdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import indonesiamusic.ads.util.AdsConfig;

class ListPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final ListSongActivity activity;

    ListPanelListener(ListSongActivity activity) { this.activity = activity; }

    /**
     * Intermediate slide offsets are ignored. Only final state changes matter here.
     */
    @Override public void onPanelSlide(View panel, float slideOffset) {}

    @Override public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.musicPlayer.setState(PlayerMode.MODE_CONTROL);
            // No ad is shown when adsView has not been set or when the configured mode is anything
            // other than 1.
            if (activity.adsView != null && AdsConfig.getNativeAdMode(activity.appContext) == 1) {
                activity.adsView.showNativeAd(NativeAdView.Type.HEIGHT_100);
            }
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.updateDownloadButton();
            activity.musicPlayer.setState(PlayerMode.MODE_INFOR);
        }
    }
}
