/*
 * Checks how entries placed in AdApiClient.items appear in Discover's Hot apps tab (tab 3) and in
 * the drawer's Recommended app dialog. handApp appends an AdItem with a name and url to that
 * shared static list. Tapping an app starts WebViewActivity with the item's url under the "URL"
 * extra. The status set on the test server chooses between the list and the maintenance message.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import indonesiamusic.ads.ad.WebViewActivity;
import indonesiamusic.ads.model.AdItem;
import indonesiamusic.ads.network.api.AdApiClient;

/** The ad service's apps in Discover's Hot apps and the drawer's Recommended app. */
public class HotAppsTest extends AppUser {

    /**
     * The item list is static and outlives a test, so it is emptied before each one to start with
     * no apps.
     */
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

    @Test
    public void hotAppsListsTheServiceAppsAndATapOpensThePage() {
        handApp("Radio", "http://apps.example/radio");
        MainActivity main = start();
        List<String> shown = screen(showTab(main, 3));
        assertTrue(shown.toString(), shown.contains("  0: Radio"));

        // Row 0 is clicked through the grid returned by shownGrid, and the started intent is read
        // from the activity's shadow.
        shownGrid(main).performItemClick(shownGrid(main).getChildAt(0), 0, 0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apps.example/radio", page.getStringExtra("URL"));
    }

    @Test
    public void noAppsOrMaintenanceShowAMessageAndATapRetries() {
        MainActivity main = start();
        View hotApps = showTab(main, 3);
        assertTrue(screen(hotApps).contains(main.getString(R.string.opps)));

        // An app added after the empty first load only shows once the loading layout is tapped and
        // advance(100) has run.
        handApp("Radio", "http://apps.example/radio");
        hotApps.findViewById(R.id.myLoadingLayout).performClick();
        advance(100);
        assertTrue(screen(hotApps).contains("  0: Radio"));

        // With status 0, a fresh start shows the maintenance text in the tab instead of the list.
        server.setStatus(0);
        main = start();
        List<String> shown = screen(showTab(main, 3));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.server_is_maintain)));
    }

    @Test
    public void recommendedAppOpensOnlyWhileTheServerIsInService() {
        handApp("Radio", "http://apps.example/radio");
        server.setStatus(0);
        // With status 0, the menu item opens no dialog even though an app is listed; status 1
        // shows it with the app as row 0.
        menu(start(), R.id.menuRecommendedApp);
        assertNull(ShadowDialog.getLatestDialog());

        server.setStatus(1);
        menu(start(), R.id.menuRecommendedApp);
        Dialog apps = ShadowDialog.getLatestDialog();
        assertTrue(apps.isShowing());
        assertEquals("[  0: Radio]", screen(apps.getWindow().getDecorView()).toString());
    }
}
