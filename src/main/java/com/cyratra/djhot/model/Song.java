/*
 * Carries one song's metadata and state between the server, the device's music, the lists and the
 * like store, as mutable fields with getters and setters. Callers fill the fields one by one;
 * nothing here checks them or ties one to another.
 */
package com.cyratra.djhot.model;

/**
 * One song, either from the song server (path is its url, local false) or from the device's music
 * (path is its file, local true). liked marks a song that table_song holds.
 */
public class Song {
    /**
     * Boxed, so a song whose id was never set returns null; setId takes an int and boxes it.
     */
    private Integer id;
    private int songId;
    private String title;
    private String artist;
    private String album;
    private String thumb;
    private int duration;
    private String path;
    private String itemId;
    private String description;
    /** The server's is_download: 1 lets the song be downloaded. */
    private int downloadStatus;
    private int playCount;
    private boolean local;
    private boolean liked;
    private boolean selected;

    public Integer getId() { return id; }

    public void setId(int id) { this.id = id; }

    public int getSongId() { return songId; }

    public void setSongId(int songId) { this.songId = songId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getArtist() { return artist; }

    public void setArtist(String artist) { this.artist = artist; }

    public String getAlbum() { return album; }

    public void setAlbum(String album) { this.album = album; }

    public String getThumb() { return thumb; }

    public void setThumb(String thumb) { this.thumb = thumb; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    /**
     * Also the key MusicPlayer deletes by when a song is unliked.
     */
    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getItemId() { return itemId; }

    public void setItemId(String itemId) { this.itemId = itemId; }

    public String getDescription() { return description; }

    public int getDownloadStatus() { return downloadStatus; }

    /**
     * SongAdapter shows the download button for an online song only when this is 1.
     */
    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }

    public int getPlayCount() { return playCount; }

    public void setPlayCount(int playCount) { this.playCount = playCount; }

    public boolean isLocal() { return local; }

    public void setLocal(boolean local) { this.local = local; }

    /**
     * MusicPlayer flips this flag and then saves or deletes the row itself; setting the flag alone
     * changes nothing in storage.
     */
    public boolean isLiked() { return liked; }

    public void setLiked(boolean liked) { this.liked = liked; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
