/*
 * Opens the saved-item popup menu anchored to the tapped view, tied to this row's adapter and
 * position.
 */
package app.saved;

import android.view.View;
import android.widget.PopupMenu;

import com.zalratec.videotoaudio.R;

public class SavedMenuOpenListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public SavedMenuOpenListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        // Passing this lets the menu handler reach the adapter and position. The listener is set
        // before the menu is inflated and shown.
        popupMenu.setOnMenuItemClickListener(new SavedMenuItemListener(this));
        popupMenu.inflate(R.menu.saved);
        popupMenu.show();
    }
}
