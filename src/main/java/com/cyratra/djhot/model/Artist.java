package com.cyratra.djhot.model;

/**
 * One artist of the device's music. album is the line shown under the artist in ListSongActivity.
 */
public class Artist {
    private long id;
    private String album;
    private String artist;
    private int trackCount;

    public Artist(long id, String album, String artist, int trackCount) {
        this.id = id;
        this.album = album;
        this.artist = artist;
        this.trackCount = trackCount;
    }

    public long getId() { return id; }

    public String getAlbum() { return album; }

    public String getArtist() { return artist; }

    public int getTrackCount() { return trackCount; }
}
