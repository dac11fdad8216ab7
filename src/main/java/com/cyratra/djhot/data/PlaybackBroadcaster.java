/*
 * Holds shared playback state and sends playback commands. The static fields hold position,
 * duration, buffer percent and the song list shown on the list page. Each broadcast method sends
 * an intent with a fixed action string through the given context. broadcastPlayState picks between
 * the play and pause broadcasts. reportPlay sends a fire-and-forget submit request for remote
 * songs.
 */
package com.cyratra.djhot.data;

import android.content.Context;
import android.content.Intent;

import com.cyratra.djhot.config.ApiConfig;
import com.cyratra.djhot.model.Song;
import com.cyratra.djhot.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class PlaybackBroadcaster {
    public static int position = 0;
    public static int duration = 0;
    public static int bufferPercent = 0;

    /**
     * One mutable list shared by every reader of this class; SongPagerAdapter passes it to the
     * SongAdapter it builds.
     */
    public static List<Song> songList = new ArrayList();

    public static void broadcastPlay(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_PLAY");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastSeek(Context appContext, int position) {
        final Intent intent = new Intent("com.cyratra.djhot.service.BROADCAST_SEEKBAR");
        // Receivers must read the seek position from the AUDIO_SEEK_POS int extra.
        intent.putExtra("AUDIO_SEEK_POS", position);
        appContext.sendBroadcast(intent);
    }

    /**
     * true sends NOTIFY_PLAY; false sends NOTIFY_PAUSE.
     */
    public static void broadcastPlayState(Context appContext, boolean playing) {
        if (playing) {
            broadcastPlay(appContext);
        } else {
            broadcastPause(appContext);
        }
    }

    public static void reportPlay(Song song) {
        // Null and local songs are skipped; for remote songs the submit call sends the item id
        // along with the configured path and site fields, and EmptyCallback drops the outcome.
        if (song != null && !song.isLocal()) {
            ApiClient.getService(false).getSubmit(ApiConfig.djhotPath, ApiConfig.siteName, ApiConfig.submitPath,song.getItemId(),
                    new EmptyCallback());
        }
    }

    public static void broadcastPause(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_PAUSE");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastBuffer(Context appContext, int percent) {
        final Intent intent = new Intent("com.cyratra.djhot.service.BROADCAST_BUFFER");
        // The buffer percentage travels under the lowercase buffering key.
        intent.putExtra("buffering", percent);
        appContext.sendBroadcast(intent);
    }

    public static void broadcastNext(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_NEXT");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastPrevious(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_PREVIOUS");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastDelete(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.NOTIFY_DELETE");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastAction(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.BROADCAST_ACTION");
        appContext.sendBroadcast(intent);
    }

    public static void broadcastUpdateUi(Context appContext) {
        final Intent intent = new Intent("com.cyratra.djhot.service.UPDATE_UI");
        appContext.sendBroadcast(intent);
    }
}
