package app.trim.ui;

import android.view.MenuItem;

import com.zalratec.videotoaudio.CutterMusic.Contact;

public class SearchExpandListener implements b.h.i.e_2 {
    public final Contact contact;

    public SearchExpandListener(Contact contactScreen) {
        contact = contactScreen;
    }

    /**
     * Returns true for every menu item, with no other action.
     */
    @Override
    public boolean a(MenuItem menuItem) {
        return true;
    }
}
