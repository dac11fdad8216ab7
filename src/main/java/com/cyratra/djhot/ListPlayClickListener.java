/*
 * Play/pause button handler for the list screen. If the button is paused, it switches to playing.
 * It then starts the media service when that service is not running, or broadcasts the play state
 * to the running service. If the button is playing, it broadcasts a pause.
 */
package com.cyratra.djhot;

import android.os.Bundle;
import android.view.View;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.service.MediaPlayService;

class ListPlayClickListener implements View.OnClickListener {
    final ListSongActivity activity;

    ListPlayClickListener(ListSongActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        if (!activity.playPauseView.isPlaying()) {
            activity.playPauseView.showPlaying();
            if (!UiUtils.isServiceRunning(activity.appContext, MediaPlayService.class.getName())) {
                // The NEW flag is added to the activity's shared serviceIntent before the first
                // start.
                Bundle extras = new Bundle();
                extras.putBoolean("NEW", true);
                activity.serviceIntent.putExtras(extras);
                activity.startService(activity.serviceIntent);
            } else {
                // The value sent is the button's isPlaying(), read after showPlaying() has been
                // called.
                PlaybackBroadcaster.broadcastPlayState(activity.appContext, activity.playPauseView.isPlaying());
            }
        } else {
            PlaybackBroadcaster.broadcastPause(activity.appContext);
            activity.playPauseView.showPaused();
        }
        // A redraw is scheduled on every click, whichever branch ran.
        activity.scheduleRefresh();
    }
}
