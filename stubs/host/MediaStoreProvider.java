// Host part Robolectric lacks: a stand-in for the platform's MediaStore provider (authority "media"),
// over in-memory SQLite tables, for tests and runs to register. Uris:
// content://media/{internal|external}/{audio|video}/media[/<id>]; selections take their values as arguments.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT,"
            + " datetaken INTEGER, title TEXT, artist TEXT, duration INTEGER, album TEXT, album_id INTEGER,"
            + " is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER, is_music INTEGER, mime_type TEXT, size INTEGER";
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"audio_internal", "audio_external", "video_internal", "video_external"}) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
        }
        return true;
    }

    /** Table of the uri: audio_external etc. */
    static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if ((s.size() == 3 || s.size() == 4) && Arrays.asList("internal", "external").contains(s.get(0))
                && Arrays.asList("audio", "video").contains(s.get(1)) && s.get(2).equals("media")) {
            return s.get(1) + "_" + s.get(0);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() == 4;
    }

    /** The selection, narrowed to the row when the uri names one. */
    static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    /** The selection's arguments, with the row id last when the uri names one. */
    static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        List<String> all = new ArrayList<>(selectionArgs == null ? List.of() : Arrays.asList(selectionArgs));
        all.add(String.valueOf(ContentUris.parseId(uri)));
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
