/*
 * Owns the on-disk song.db file and its single table. A synchronized lazy singleton holds it, and
 * any version change wipes the table and recreates it.
 */
package com.cyratra.djhot.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SongDatabaseHelper extends SQLiteOpenHelper {
    private static SongDatabaseHelper instance;
    public SongDatabaseHelper(Context context) {
        // Schema version 4; raising it triggers onUpgrade on the next open.
        super(context, "song.db", null, 4);
    }

    public static synchronized SongDatabaseHelper getInstance(Context context) {
        // Keeps the application context so the singleton does not retain the caller's activity.
        if (instance == null) instance = new SongDatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match those read in SongDao.cursorToSong, including the ofline
        // spelling.
        db.execSQL("create table table_song(id INTEGER PRIMARY KEY AUTOINCREMENT, name text NOT NULL, artist text, thumb text , favourite INTEGER , path text NOT NULL UNIQUE, songId INTEGER , ofline INTEGER , downloadable INTEGER , play_count INTEGER , item_id text , duration INTEGER );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored song is lost on upgrade, because the table is dropped rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS table_song");
        onCreate(db);
    }
}
