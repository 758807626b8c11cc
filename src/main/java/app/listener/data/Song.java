package app.listener.data;

/**
 * One audio row: MediaStore values as strings, plus its type (an IntentKeys value).
 */
public class Song {
    public String id;
    public String title;
    public String artist;
    /**
     * Milliseconds as text, straight from MediaStore; formatDuration takes seconds, so divide by
     * 1000 first.
     */
    public String duration;
    public String album;
    public String path;
    /**
     * Text; parse it to long for getAlbumArtUri.
     */
    public String albumId;
    public String type;

    public Song(String id, String title, String artist, String duration, String album, String path, String albumId, String type) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.album = album;
        this.path = path;
        this.albumId = albumId;
        this.type = type;
    }
}
