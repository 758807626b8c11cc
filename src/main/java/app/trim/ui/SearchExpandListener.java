/*
 * Returns true from both callbacks, which lets the search action view expand and collapse without
 * any extra work.
 */
package app.trim.ui;

import android.view.MenuItem;

import com.zalratec.videotoaudio.CutterMusic.Contact;

public class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final Contact contact;

    public SearchExpandListener(Contact contactScreen) {
        contact = contactScreen;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return true;
    }
}
