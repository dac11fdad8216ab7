package com.cyratra.djhot.model;

/**
 * One artist of the device's music, with an album's fields. album is the line shown under the
 * artist in ListSongActivity.
 */
public class Artist extends Album {

    public Artist(long id, String album, String artist, int trackCount) {
        super(id, album, artist, trackCount);
    }
}
