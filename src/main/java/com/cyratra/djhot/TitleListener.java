/*
 * Callback that copies a loaded title onto the recommended-app menu item and reapplies that item's
 * font.
 */
package com.cyratra.djhot;

import indonesiamusic.ads.listener.TitleLoadListener;

class TitleListener implements TitleLoadListener {
    final MainActivity activity;

    TitleListener(MainActivity activity) { this.activity = activity; }

    @Override public void onTitleChanged(boolean success, String title) {
        // Does nothing until the menu item exists. A null title keeps the old text, but the font
        // is still applied.
        if (activity.recommendedAppItem != null) {
            if (title != null) {
                activity.recommendedAppItem.setTitle(title);
            }
            activity.applyTitleFont(activity.recommendedAppItem);
        }
    }
}
