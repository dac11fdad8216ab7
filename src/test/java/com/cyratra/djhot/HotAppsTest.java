package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import indonesiamusic.ads.ad.WebViewActivity;
import indonesiamusic.ads.model.AdItem;
import indonesiamusic.ads.network.api.AdApiClient;

public class HotAppsTest extends AppHost {

    @Before
    public void noApps() {
        AdApiClient.items.clear();
    }

    private static void handApp(String name, String url) {
        AdItem app = new AdItem();
        app.name = name;
        app.url = url;
        AdApiClient.items.add(app);
    }

    private View openHotApps(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.myViewPage)).setCurrentItem(3);
        advance(500);
        return main.findViewById(R.id.drawer_layout);
    }

    @Test
    public void hotAppsListsTheServiceAppsAndATapOpensThePage() {
        handApp("Radio", "http://apps.example/radio");
        MainActivity main = start();
        List<String> shown = screen(openHotApps(main));
        assertTrue(shown.toString(), shown.contains("  0: Radio"));

        GridView grid = page((ViewPager) main.findViewById(R.id.myViewPage)).findViewById(R.id.myGridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apps.example/radio", page.getStringExtra("URL"));
    }

    @Test
    public void noAppsOrMaintenanceShowAMessageAndATapRetries() {
        MainActivity main = start();
        assertTrue(screen(openHotApps(main)).contains(main.getString(R.string.opps)));

        handApp("Radio", "http://apps.example/radio");
        page((ViewPager) main.findViewById(R.id.myViewPage)).findViewById(R.id.myLoadingLayout).performClick();
        advance(100);
        assertTrue(screen(main.findViewById(R.id.drawer_layout)).contains("  0: Radio"));

        server.setStatus(0);
        main = start();
        List<String> shown = screen(openHotApps(main));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.server_is_maintain)));
    }

    @Test
    public void recommendedAppOpensOnlyWhileTheServerIsInService() {
        handApp("Radio", "http://apps.example/radio");
        server.setStatus(0);
        MainActivity main = start();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.menuRecommendedApp));
        assertNull(ShadowDialog.getLatestDialog());

        server.setStatus(1);
        main = start();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.menuRecommendedApp));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
    }
}
