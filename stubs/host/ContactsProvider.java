// Host part Robolectric lacks: a stand-in for the platform's contacts provider (authority "com.android.contacts"),
// over an in-memory SQLite table, for tests and runs to register. Uris: content://com.android.contacts/contacts[/<id>];
// selections take their values as arguments.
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

public class ContactsProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                + " custom_ringtone TEXT, has_phone_number INTEGER)");
        return true;
    }

    static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() == 2;
    }

    /** The selection, narrowed to the row when the uri names one. */
    static String where(Uri uri, String selection) {
        List<String> s = uri.getPathSegments();
        if (s.isEmpty() || !s.get(0).equals("contacts") || s.size() > 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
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
        return db.query("contacts", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        long id = db.insert("contacts", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("contacts", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("contacts", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
