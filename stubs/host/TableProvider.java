// Host part Robolectric lacks: the shared body of the provider stand-ins (MediaStoreProvider,
// ContactsProvider), one in-memory SQLite table per uri kind; selections take their values as arguments.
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

public abstract class TableProvider extends ContentProvider {
    SQLiteDatabase db;

    /** Table of the uri; throws for an unknown uri. */
    abstract String table(Uri uri);

    /** True when the uri names one row by its id. */
    abstract boolean isItem(Uri uri);

    /** The selection, narrowed to the row when the uri names one. */
    String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    /** The selection's arguments, with the row id last when the uri names one. */
    String[] args(Uri uri, String[] selectionArgs) {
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
        // Always null, while the platform's media and contacts providers give a MIME type for
        // their uris.
        return null;
    }
}
