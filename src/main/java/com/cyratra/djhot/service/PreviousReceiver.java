/*
 * Skips to the previous song from the notification, wrapping to the last. It clears the shared
 * progress values, stores the new index in Prefs, and then asks the service to load that track.
 */
package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

class PreviousReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    PreviousReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = Prefs.getCurSongItem(context);
        // Needs a non-null songList. For example, with 4 songs index 0 wraps to 3 and index 2
        // becomes 1.
        if (i > 0)
            --i;
        else
            i = PlaybackBroadcaster.songList.size() - 1;
        PlaybackBroadcaster.position = 0;
        PlaybackBroadcaster.duration = 0;
        PlaybackBroadcaster.bufferPercent = 0;
        Prefs.setCurSongItem(context, i);
        this.service.playCurrentSong();
        PlaybackBroadcaster.broadcastUpdateUi(context);
    }
}
