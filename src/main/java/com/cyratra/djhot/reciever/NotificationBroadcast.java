/*
 * Turns a hardware or headset media key into one of the app's playback broadcasts through
 * PlaybackBroadcaster, so a key takes the same path as the matching on-screen control. The toggle
 * keys read the stored play status from Prefs to pick play or pause.
 */
package com.cyratra.djhot.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.cyratra.djhot.data.PlaybackBroadcaster;
import com.cyratra.djhot.data.Prefs;

/**
 * Media button receiver, declared in the manifest and registered by MediaPlayService. Each key
 * press is sent on as the broadcast of the matching notification button; key releases are ignored.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    public Class<? extends BroadcastReceiver> getReceiverClass() {
        return NotificationBroadcast.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only ACTION_DOWN passes, so a press and its release, which arrive as two broadcasts, act
        // once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                PlaybackBroadcaster.broadcastPlay(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                PlaybackBroadcaster.broadcastPause(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // Toggle: with Prefs reporting playing, this sends play state false, a pause;
                // otherwise true, a play.
                PlaybackBroadcaster.broadcastPlayState(context, !Prefs.isPlaying(context));
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlaybackBroadcaster.broadcastNext(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlaybackBroadcaster.broadcastPrevious(context);
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // Stop has no broadcast of its own here and goes out as the delete broadcast; keys
                // not listed fall through the switch and do nothing.
                PlaybackBroadcaster.broadcastDelete(context);
                break;
        }
    }
}
