// Host part Robolectric lacks: a stand-in for the platform's contacts provider (authority "com.android.contacts"),
// over an in-memory SQLite table, for tests and runs to register. Uris: content://com.android.contacts/contacts[/<id>].
package host;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class ContactsProvider extends TableProvider {

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only these four columns exist; the platform's contacts table has many more.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                + " custom_ringtone TEXT, has_phone_number INTEGER)");
        return true;
    }

    @Override
    String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.isEmpty() || !s.get(0).equals("contacts") || s.size() > 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return "contacts";
    }

    @Override
    boolean isItem(Uri uri) {
        return uri.getPathSegments().size() == 2;
    }
}
