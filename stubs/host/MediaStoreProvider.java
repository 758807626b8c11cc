// Host part Robolectric lacks: a stand-in for the platform's MediaStore provider (authority "media"),
// over in-memory SQLite tables, for tests and runs to register. Uris:
// content://media/{internal|external}/{audio|video}/media[/<id>].
package host;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends TableProvider {
    static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT,"
            + " datetaken INTEGER, title TEXT, artist TEXT, duration INTEGER, album TEXT, album_id INTEGER,"
            + " is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER, is_music INTEGER, mime_type TEXT, size INTEGER";

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"audio_internal", "audio_external", "video_internal", "video_external"}) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
        }
        return true;
    }

    /** Table of the uri: audio_external etc. */
    @Override
    String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        // Image and file uris, which the platform serves, throw here.
        if ((s.size() == 3 || s.size() == 4) && Arrays.asList("internal", "external").contains(s.get(0))
                && Arrays.asList("audio", "video").contains(s.get(1)) && s.get(2).equals("media")) {
            return s.get(1) + "_" + s.get(0);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    boolean isItem(Uri uri) {
        return uri.getPathSegments().size() == 4;
    }
}
