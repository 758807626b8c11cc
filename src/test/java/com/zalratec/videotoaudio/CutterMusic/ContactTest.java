/*
 * Checks the contact picker with Robolectric against a contacts provider registered under the
 * com.android.contacts authority. Three unsorted contacts are inserted and the activity is
 * launched with a song URI. The test then checks that the list is sorted by name, that the search
 * "o" leaves only Bob, and that tapping Bob sets his custom_ringtone to the song and no one
 * else's. The toast and the closing of the activity are checked last.
 */
package com.zalratec.videotoaudio.CutterMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zalratec.videotoaudio.R;

import host.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void searchedContactGetsTheSongAsRingtone() {
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"Carl", "Ann", "Bob"}) {
            ContentValues v = new ContentValues();
            v.put("display_name", name);
            resolver.insert(ContactsContract.Contacts.CONTENT_URI, v);
        }
        String song = "content://media/external/audio/media/4";
        Contact contact = Robolectric.buildActivity(Contact.class, new Intent().putExtra("uri", song)).setup().get();
        // Runs the queued main-thread work so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann Bob Carl", names(contact));

        ((SearchView) contact.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("o", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", names(contact));
        contact.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"display_name", "custom_ringtone"},
                null, null, "display_name")) {
            while (c.moveToNext()) {
                // Bob's row must hold the song URI and every other row must hold null.
                assertEquals(c.getString(0).equals("Bob") ? song : null, c.getString(1));
            }
        }
        assertEquals("Successfully assigned audioeditor to: Bob", ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
    }

    /**
     * Joins the visible row names in display order, separated by spaces.
     */
    static String names(Contact contact) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < contact.recyclerView.getChildCount(); i++) {
            all.append(' ').append(((TextView) contact.recyclerView.getChildAt(i).findViewById(R.id.text_view_name)).getText());
        }
        return all.toString().trim();
    }
}
