package com.cyratra.djhot.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

class PlayReceiver extends BroadcastReceiver {
    private MediaPlayService service;

    PlayReceiver(MediaPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Play status is set first so updateNotification shows the pause button.
        Prefs.setPlayStatus(context, true);
        if (this.service.mediaPlayer != null) {
            if (!this.service.mediaPlayer.isPlaying()) {
                // position 0 means no progress was recorded, as after a skip or a fresh start, so
                // the track is loaded from the start. Otherwise paused playback resumes.
                if (PlaybackBroadcaster.position == 0) {
                    this.service.playCurrentSong();
                } else {
                    this.service.resumePlayback();
                }
            } else if (PlaybackBroadcaster.position == 0) {
                this.service.playCurrentSong();
            }

            this.service.scheduleProgressUpdate();
            this.service.updateNotification();
            PlaybackBroadcaster.broadcastUpdateUi(context);
        } else {
            this.service.shutdown();
        }
    }
}
