/*
 * Starts the app from its launcher and checks the first two lines that screen reports, the
 * Discover title and then four tabs, and that nav_view exists.
 */
package com.cyratra.djhot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppHost {

    @Test
    public void launcherOpensDiscoverWithItsFourTabs() {
        MainActivity main = start();
        List<String> shown = screen(main.findViewById(R.id.drawer_layout));
        assertEquals("title: Discover", shown.get(0));
        // The asterisk sits on Discover, the tab that the title names.
        assertEquals("tabs: *Discover | Most played | Favourite | Hot apps", shown.get(1));
        assertNotNull(main.findViewById(R.id.nav_view));
    }
}
