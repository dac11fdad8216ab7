/*
 * Holds one album's id, name, artist and track count, set once in the constructor and read only
 * through getters; Artist reuses these fields.
 */
package com.cyratra.djhot.model;

/**
 * One album of the device's music.
 */
public class Album {
    private long id;
    private String album;
    private String artist;
    private int trackCount;

    public Album(long id, String album, String artist, int trackCount) {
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
