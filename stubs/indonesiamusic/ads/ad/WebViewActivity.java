// Stand-in for the ad SDK's WebViewActivity (indonesiamusic.ads, not served): shows the "URL" extra.
package indonesiamusic.ads.ad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
