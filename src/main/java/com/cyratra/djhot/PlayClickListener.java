/*
 * Play/pause button handler for the main screen. A paused button switches to playing, then either
 * starts the media service with a NEW flag or, if the service runs, broadcasts the play state. A
 * playing button broadcasts a pause and shows paused.
 */
package com.cyratra.djhot;

import android.os.Bundle;
import android.view.View;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.UiUtils;
import com.cyratra.djhot.service.MediaPlayService;

class PlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlayClickListener(MainActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) {
        if (!activity.playPauseButton.isPlaying()) {
            activity.playPauseButton.showPlaying();
            // The running check is by the service class name, so a stopped service is started
            // instead of being sent a broadcast.
            if (!UiUtils.isServiceRunning(activity.appContext, MediaPlayService.class.getName())) {
                Bundle extras = new Bundle();
                extras.putBoolean("NEW", true);
                activity.serviceIntent.putExtras(extras);
                activity.startService(activity.serviceIntent);
            } else {
                // Sends the button's isPlaying() value as read after showPlaying().
                PlaybackBroadcaster.broadcastPlayState(activity.appContext, activity.playPauseButton.isPlaying());
            }
        } else {
            PlaybackBroadcaster.broadcastPause(activity.appContext);
            activity.playPauseButton.showPaused();
        }
        // A UI update is scheduled after either branch.
        activity.scheduleUiUpdate();
    }
}
