// Stands in for the device's media provider (MediaStore, authority "media"): the audio files that a run
// itself adds, with their albums and artists, in an in-memory SQLite database.
package mediaprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Answers content://media/<volume>/audio/media, .../albums and .../artists, one store for every
 * volume. An album's id is its first song's id, an artist's likewise. insert answers the new
 * file's media/<id>, whose MIME type getType gives.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, artist TEXT,"
                + " album TEXT, duration INTEGER, _size INTEGER, mime_type TEXT, is_music INTEGER DEFAULT 1,"
                + " is_ringtone INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0)");
        // CAST gives the ids a column's INTEGER affinity, so that a selection argument "3" matches 3.
        db.execSQL("CREATE VIEW media AS SELECT a.*,"
                + " CAST((SELECT MIN(_id) FROM audio WHERE album = a.album) AS INTEGER) AS album_id,"
                + " CAST((SELECT MIN(_id) FROM audio WHERE artist = a.artist) AS INTEGER) AS artist_id FROM audio a");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs"
                + " FROM media WHERE is_music != 0 GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM media WHERE is_music != 0 GROUP BY artist_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getPathSegments().get(2), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("audio", selection, selectionArgs);
    }

    /** A file's own MIME type, which RingtoneManager checks before it takes the file. */
    @Override
    public String getType(Uri uri) {
        return DatabaseUtils.stringForQuery(db, "SELECT mime_type FROM audio WHERE _id = ?",
                new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
