package app.listener.data;

/**
 * The intent extra key for a song's content URI, and the song type values.
 */
public class IntentKeys {
    public static final String EXTRA_URI = "uri";
    /**
     * The TYPE_ values mark which MediaStore volume a Song came from; they are compared as
     * strings.
     */
    public static final String TYPE_INTERNAL = "internal";
    public static final String TYPE_EXTERNAL = "external";
    public static final String RINGTONE = "Ringtone";
    public static final String ALARM = "Alarm";
    public static final String NOTIFICATION = "Notification";
    public static final String MUSIC = "Music";
}
