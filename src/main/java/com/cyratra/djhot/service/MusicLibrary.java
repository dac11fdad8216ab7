/*
 * Queries MediaStore's external audio tables and turns each cursor row into a Song, Album or
 * Artist model, ordered by title, album name or artist name. The three song lookups share
 * querySongs, which always keeps to music files and adds at most one equality filter, bound as a
 * selection argument. Each query closes its cursor once all rows are read. The two version checks
 * tell callers which media APIs the running platform offers.
 */
package com.cyratra.djhot.service;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.cyratra.djhot.model.Album;
import com.cyratra.djhot.model.Artist;
import com.cyratra.djhot.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's music from MediaStore. A missing provider gives an empty list.
 */
public class MusicLibrary {

    public static List<Song> getSongs(Context context) {
        return querySongs(context, null, null);
    }

    public static List<Song> getSongsByAlbum(Context context, long albumId) {
        // The id goes in as a selection argument, not into the SQL text: album 7 gives ALBUM_ID =
        // ? with the arguments {"7"}.
        return querySongs(context, MediaStore.Audio.Media.ALBUM_ID + " = ?", String.valueOf(albumId));
    }

    public static List<Song> getSongsByArtist(Context context, long artistId) {
        return querySongs(context, MediaStore.Audio.Media.ARTIST_ID + " = ?", String.valueOf(artistId));
    }

    /**
     * Music files only, by title. where, when given, takes one value as its parameter.
     */
    private static List<Song> querySongs(Context context, String where, String value) {
        List<Song> songs = new ArrayList<>();
        // IS_MUSIC != 0 drops audio not flagged as music; with a filter this reads, for an artist,
        // is_music != 0 AND artist_id = ?.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0" + (where == null ? "" : " AND " + where);
        // The projection order fixes the indexes read below: 0 id, 1 title, 2 artist, 3 album, 4
        // duration, 5 file path; the selection arguments are null exactly when there is no filter,
        // matching the placeholder count.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                selection, where == null ? null : new String[]{value}, MediaStore.Audio.Media.TITLE);
        if (c == null) {
            return songs;
        }
        while (c.moveToNext()) {
            Song song = new Song();
            song.setId(c.getInt(0));
            song.setTitle(c.getString(1));
            song.setArtist(c.getString(2));
            song.setAlbum(c.getString(3));
            // MediaStore gives the duration in milliseconds.
            song.setDuration(c.getInt(4));
            song.setPath(c.getString(5));
            // Marks each song as read from the device's own files.
            song.setLocal(true);
            songs.add(song);
        }
        c.close();
        return songs;
    }

    public static List<Album> getAlbums(Context context) {
        List<Album> albums = new ArrayList<>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST,
                        MediaStore.Audio.Albums.NUMBER_OF_SONGS},
                null, null, MediaStore.Audio.Albums.ALBUM);
        if (c == null) {
            return albums;
        }
        while (c.moveToNext()) {
            // Columns in projection order: id, album name, artist, number of songs.
            albums.add(new Album(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3)));
        }
        c.close();
        return albums;
    }

    /**
     * The album line of an artist is the number of its albums, as "3 Albums".
     */
    public static List<Artist> getArtists(Context context) {
        List<Artist> artists = new ArrayList<>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                null, null, MediaStore.Audio.Artists.ARTIST);
        if (c == null) {
            return artists;
        }
        while (c.moveToNext()) {
            // The constructor takes the values in a different order from the projection: id, the
            // album-count text from column 2, the name from column 1, then the track count; an
            // artist with 2 albums gets "2 Albums".
            artists.add(new Artist(c.getLong(0), c.getInt(2) + " Albums", c.getString(1), c.getInt(3)));
        }
        c.close();
        return artists;
    }

    /** RemoteControlClient exists from Ice Cream Sandwich on. */
    public static boolean supportsRemoteControl() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** Notification.bigContentView exists from Jelly Bean on. */
    public static boolean supportsBigContentView() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
