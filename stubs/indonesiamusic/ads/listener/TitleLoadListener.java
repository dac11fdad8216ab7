// Stand-in for the ad SDK's TitleLoadListener (indonesiamusic.ads, not served).
package indonesiamusic.ads.listener;

public interface TitleLoadListener {
    /** A null title keeps the current one. */
    void onTitleChanged(boolean success, String title);
}
