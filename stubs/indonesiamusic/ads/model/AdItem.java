// Stand-in for the ad SDK's AdItem (indonesiamusic.ads, not served): one recommended app.
package indonesiamusic.ads.model;

public class AdItem {
    public String name;
    /** The app's page, opened in WebViewActivity. */
    public String url;
    public boolean isFacebookItem;
}
