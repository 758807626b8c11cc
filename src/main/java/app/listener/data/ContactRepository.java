/*
 * Static helpers used by the song and contact screens. Before the query helpers run, callers check
 * storage access with hasPermission. The queries build an optional LIKE filter, read a content
 * provider cursor into plain Song or ContactItem lists and close the cursor. The remaining helpers
 * format durations, build album art URIs, set up the image loader once and give contact letters
 * their colour. None of them holds state of its own, apart from the shared ImageLoader singleton.
 */
package app.listener.data;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Static helpers for songs and contacts: storage permission, MediaStore and contacts queries,
 * durations, album art and the image loader.
 */
public class ContactRepository {

    /**
     * True when both storage permissions are held; otherwise, when ask is set, requests them with
     * request code 45.
     */
    public static boolean hasPermission(Activity activity, boolean ask) {
        // Both permissions are requested together, so a single grant dialog covers reading and
        // writing.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Returns false at the first permission not granted, so the second one is checked only
            // when the first is held.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ask) {
                    // The result arrives in the activity's onRequestPermissionsResult with request
                    // code 45. The call returns at once, so this method still reports false for
                    // now.
                    ActivityCompat.requestPermissions(activity, permissions, 45);
                }
                return false;
            }
        }
        return true;
    }

    public static void scanMedia(Context context) {
        MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, null);
    }

    /**
     * Audio rows of internal or external storage, sorted by title; a non-empty filter keeps the
     * titles that contain it.
     */
    public static ArrayList<Song> querySongs(Context context, boolean internal, String filter) {
        ArrayList<Song> songs = new ArrayList<>();
        // The internal flag picks both the MediaStore table and the type tag written into each
        // Song below.
        Uri uri = internal ? MediaStore.Audio.Media.INTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        // A null or empty filter leaves selection null, so every audio row is returned.
        if (filter != null && filter.length() > 0) {
            selection = "title LIKE ?";
            // The filter goes in as a bound argument wrapped in %, so "rock" matches any title
            // containing it. A % or _ typed by the user still acts as a LIKE wildcard.
            selectionArgs = new String[]{"%" + filter + "%"};
        }
        // Column order in this projection fixes the getString indexes 0 to 6 used below. Rows come
        // back sorted by title.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "title", "artist", "duration", "album", "_data", "album_id"}, selection, selectionArgs, "title");
        // A null cursor from the provider yields an empty list rather than an exception.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            // Every column, duration and ids included, is read as a string. Song therefore keeps
            // raw text, and callers parse numbers themselves.
            songs.add(new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), internal ? IntentKeys.TYPE_INTERNAL : IntentKeys.TYPE_EXTERNAL));
        }
        cursor.close();
        return songs;
    }

    /**
     * Contacts sorted by name; a non-empty filter keeps the names that contain it.
     */
    public static ArrayList<ContactItem> queryContacts(Activity activity, String filter) {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        if (filter != null && filter.length() > 0) {
            selection = "display_name LIKE ?";
            selectionArgs = new String[]{"%" + filter + "%"};
        }
        // Same pattern as querySongs: index 0 is the contact id and index 1 the display name,
        // sorted by name.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "display_name"}, selection, selectionArgs, "display_name");
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return contacts;
    }

    /**
     * Whole seconds as "m:ss", e.g. 185 gives "3:05".
     */
    public static String formatDuration(Context context, long seconds) {
        // Integer division gives the minutes, and %02d zero-pads the seconds. For example, 65
        // gives "1:05" and 3600 gives "60:00"; there is no hours field.
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public static Uri getAlbumArtUri(long albumId) {
        // Appends the album id as the last path segment of the album art base URI.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static void initImageLoader(Context context) {
        // The isInited check keeps repeated calls from re-initializing the shared singleton, so
        // this can run from every screen's setup.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    /**
     * One colour for every contact letter.
     */
    public static int getBackgroundColor(Context context) {
        // Returns the same fixed colour whatever context is passed.
        return Color.rgb(0x60, 0x7D, 0x8B);
    }
}
