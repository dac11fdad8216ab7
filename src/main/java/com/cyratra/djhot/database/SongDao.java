/*
 * Reads and writes song rows in the single table_song table and maps each row to a Song. Each
 * public method opens the writable database from the shared helper, does its one query or write,
 * and then closes the helper, so no connection is held between calls. Rows split into online and
 * offline lists by the ofline flag. saveSong upserts keyed by the unique path column, and lookups
 * and deletes also go by path.
 */
package com.cyratra.djhot.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyratra.djhot.data.SqlUtil;
import com.cyratra.djhot.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongDao {

    /**
     * Reassigned by every openDatabase call; it is only meaningful between an open and the
     * matching close.
     */
    public SQLiteDatabase database;
    SongDatabaseHelper dbHelper;
    Context appContext;
    private static SongDao instance;

    private SongDao(Context context) {
        appContext = context;
        dbHelper = SongDatabaseHelper.getInstance(context);
    }

    /**
     * Lazily creates the one instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static SongDao getInstance(Context context) { if (instance == null) instance = new SongDao(context); return instance; }

    /**
     * Boolean columns are stored as integers, so favourite and ofline map to true only when they
     * hold exactly 1. getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
     * from the cursor.
     */
    private Song cursorToSong(Cursor c) {
        Song song = new Song();
        song.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        song.setTitle(c.getString(c.getColumnIndexOrThrow("name")));
        song.setArtist(c.getString(c.getColumnIndexOrThrow("artist")));
        song.setThumb(c.getString(c.getColumnIndexOrThrow("thumb")));
        song.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
        song.setLiked(c.getInt(c.getColumnIndexOrThrow("favourite")) == 1);
        song.setPath(c.getString(c.getColumnIndexOrThrow("path")));
        song.setSongId(c.getInt(c.getColumnIndexOrThrow("songId")));
        song.setDownloadStatus(c.getInt(c.getColumnIndexOrThrow("downloadable")));
        song.setPlayCount(c.getInt(c.getColumnIndexOrThrow("play_count")));
        song.setItemId(c.getString(c.getColumnIndexOrThrow("item_id")));
        song.setLocal(c.getInt(c.getColumnIndexOrThrow("ofline")) == 1);

        return song;
    }

    /**
     * Any exception from opening is swallowed, and database then keeps whatever it held before.
     */
    private void openDatabase() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception ex) {

        }
    }

    /**
     * Closes the helper's open database; every public method calls this once its own work is done.
     */
    private void closeDatabase() {
        dbHelper.close();
    }

    /**
     * Returns rows whose ofline is 0; a row with a NULL ofline matches neither this query nor
     * getOfflineSongs, because in SQL NULL = 0 is not true. An empty table gives an empty list,
     * not null.
     */
    public List<Song> getOnlineSongs() {
        List<Song> lists = new ArrayList<>();

        openDatabase();
        StringBuilder selectQuery = new StringBuilder("SELECT * FROM ");
        selectQuery.append("table_song");
        selectQuery.append(" WHERE ofline = 0");

        try {
            Cursor cursor = database.rawQuery(selectQuery.toString(), null);
            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Song song = cursorToSong(cursor);
                    lists.add(song);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            // Runs even if the query throws, so the helper is closed on both paths.
            closeDatabase();
        }

        return lists;
    }

    public void saveSong(Song song){
        // Must run before openDatabase, because getSongByPath closes the helper in its finally
        // block and would otherwise close the database this method is about to write to.
        Song oldsong = getSongByPath(song.getPath());
        ContentValues values = new ContentValues();
        openDatabase();
        if (oldsong != null) {
            values.put("name", song.getTitle());
            values.put("artist", song.getArtist());
            values.put("thumb", song.getThumb());
            values.put("duration", song.getDuration());
            int fav = 0;
            if (song.isLiked()) fav = 1;
            values.put("favourite", fav);
            values.put("path", song.getPath());
            values.put("songId", song.getSongId());
            values.put("downloadable", song.getDownloadStatus());
            int offline = 0;
            if (song.isLocal()) offline = 1;
            values.put("ofline", offline);
            values.put("play_count", song.getPlayCount());
            values.put("item_id", song.getItemId());

            // The row is matched by its integer id, which comes from the existing row found by
            // path. This rewrites every column, including path itself.
            database.update("table_song",
                    values, "id="
                            + oldsong.getId(), null);
        }
        else {
            values.put("name", song.getTitle());
            values.put("artist", song.getArtist());
            values.put("thumb", song.getThumb());
            values.put("duration", song.getDuration());
            int fav = 0;
            if (song.isLiked()) fav = 1;
            values.put("favourite", fav);
            values.put("path", song.getPath());
            values.put("songId", song.getSongId());
            values.put("downloadable", song.getDownloadStatus());
            int offline = 0;
            if (song.isLocal()) offline = 1;
            values.put("ofline", offline);
            values.put("play_count", song.getPlayCount());
            values.put("item_id", song.getItemId());

            // The path and name columns are NOT NULL and path is UNIQUE, so a song with a null
            // title or path is not stored; SQLiteDatabase.insert returns -1 on such a failure
            // instead of throwing.
            database.insert("table_song", null,
                    values);
        }
        closeDatabase();
    }

    public void deleteSongByPath(String path) {
        openDatabase();

        // The path passes through SqlUtil.quote before it is joined into the statement text.
        String quoPath = SqlUtil.quote(path);
        database.execSQL("DELETE FROM table_song WHERE path = " + quoPath);
        closeDatabase();
    }

    /**
     * Returns the matching row or null when none exists. Because path is UNIQUE, at most one row
     * can match.
     */
    public Song getSongByPath(String path) {
        Song song = null;
        openDatabase();
        String quoPath = SqlUtil.quote(path);
        StringBuilder selectQuery = new StringBuilder("SELECT * FROM ");
        selectQuery.append("table_song");
        selectQuery.append(" WHERE path = ");
        selectQuery.append(quoPath);

        try {
            Cursor cursor = database.rawQuery(selectQuery.toString(), null);
            if (cursor.moveToFirst()) {
                song = cursorToSong(cursor);
            }
            cursor.close();
        } finally {
            closeDatabase();
        }

        return song;
    }

    /**
     * The counterpart of getOnlineSongs, selecting rows whose ofline is exactly 1.
     */
    public List<Song> getOfflineSongs() {
        List<Song> lists = new ArrayList<>();

        openDatabase();
        StringBuilder selectQuery = new StringBuilder("SELECT * FROM ");
        selectQuery.append("table_song");
        selectQuery.append(" WHERE ofline = 1");

        try {
            Cursor cursor = database.rawQuery(selectQuery.toString(), null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    Song song = cursorToSong(cursor);
                    lists.add(song);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            closeDatabase();
        }

        return lists;
    }
}
