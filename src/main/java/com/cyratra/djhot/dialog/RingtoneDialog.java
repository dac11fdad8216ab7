/*
 * Title-less dialog offering three ways to use a song's file: as the default ringtone, as the
 * alarm or as the notification sound. A tap registers the file with the media store, with flags
 * matching the choice. It then sets the system default of that type to the new media entry and
 * shows a completion toast. setSong must be called before any tap.
 */
package com.cyratra.djhot.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratra.djhot.R;
import com.cyratra.djhot.adapter.RingtoneAdapter;
import com.cyratra.djhot.data.ToastHelper;
import com.cyratra.djhot.model.Song;

import java.io.File;

public class RingtoneDialog extends Dialog {
    /**
     * The order is meaningful: applyRingtone treats position 0 as ringtone, 1 as alarm and
     * anything above 1 as notification.
     */
    private String[] options = new String[] { "Set as default ringtone",
            "Set as Alarm",
            "Notification"
    };
    private Context context;
    private ListView ringtoneList;
    private TextView titleView;
    private RingtoneAdapter adapter;
    /**
     * Set by setSong; applyRingtone dereferences it, so it must be set before an item can be
     * tapped.
     */
    private Song song;

    public RingtoneDialog(Context context) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_set_ringtone);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.myTiexViewTitle);
        ringtoneList = (ListView) findViewById(R.id.myListView);
        adapter = new RingtoneAdapter(context, options);
        ringtoneList.setAdapter(adapter);
        ringtoneList.setOnItemClickListener(new RingtoneItemClickListener(this));
    }

    /**
     * pos selects exactly one flag: 0 sets IS_RINGTONE, 1 sets IS_ALARM, and 2 sets
     * IS_NOTIFICATION through the pos > 1 test.
     */
    void applyRingtone(int pos) {
        File file = new File(song.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, song.getTitle());
        // File.length() returns 0 when the file does not exist, so a missing file is recorded with
        // size 0.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.DURATION, song.getDuration());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, pos == 0);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, pos > 1);
        values.put(MediaStore.Audio.Media.IS_ALARM, pos == 1);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Picks the internal or external audio content URI according to where the path lives.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
                .getAbsolutePath());
        // Remove an existing entry for this file before inserting it again
        context.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[] { file.getAbsolutePath() });
        // The insert happens after the delete, so a file registered earlier is not left with two
        // entries.
        Uri newUri = context.getContentResolver().insert(uri, values);

        // The same position mapping as the flags above chooses which system default is replaced.
        if (pos == 0) {
            RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    newUri);
        } else {
            if (pos == 1) {
                RingtoneManager.setActualDefaultRingtoneUri(
                        context,
                        RingtoneManager.TYPE_ALARM,
                        newUri);
            } else {
                RingtoneManager.setActualDefaultRingtoneUri(
                        context,
                        RingtoneManager.TYPE_NOTIFICATION,
                        newUri);
            }
        }
        ToastHelper.getInstance(context).showMessage(context.getString(R.string.complete));
    }

    /**
     * Also puts the song title in the header and selects the title view.
     */
    public void setSong(Song song) {
        this.song = song;
        titleView.setText(song.getTitle());
        titleView.setSelected(true);
    }

    /**
     * Clears the title selection before the dialog is dismissed.
     */
    public void onBackPressed() {
        super.onBackPressed();
        titleView.setSelected(false);
        this.dismiss();
    }
}
