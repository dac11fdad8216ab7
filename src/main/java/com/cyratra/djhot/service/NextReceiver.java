/*
 * Skips to the next song from the notification, wrapping to the first. It clears the shared
 * progress values, stores the new index in Prefs, and then asks the service to load that track.
 */
package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

class NextReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    NextReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = Prefs.getCurSongItem(context);
        // Needs a non-null songList. For example, with 4 songs index 3 wraps to 0 and index 1
        // becomes 2.
        if (i < PlaybackBroadcaster.songList.size() - 1)
            ++i;
        else
            i = 0;
        PlaybackBroadcaster.position = 0;
        PlaybackBroadcaster.duration = 0;
        PlaybackBroadcaster.bufferPercent = 0;
        Prefs.setCurSongItem(context, i);
        this.service.playCurrentSong();
        PlaybackBroadcaster.broadcastUpdateUi(context);
    }
}
