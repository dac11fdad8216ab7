// Stand-in for the ad SDK's AdsEventListener (indonesiamusic.ads, not served).
package indonesiamusic.ads.network;

public interface AdsEventListener {
    void onAdsUpdated();

    void onAdsFirstShown();

    void onAdsSecondShown();

    void onAdsReady();
}
