/*
 * Overflow click handler for a saved-file row: it shows a popup with the saved menu, anchored on
 * the clicked view. Choices go to a MenuItemClickListener, which reads this object's adapter and
 * bind-time position.
 */
package app.saved;

import android.view.View;
import android.widget.PopupMenu;

import com.zalratec.videotoaudio.R;

public class PopupMenuClickListener implements View.OnClickListener {

    public final int position;
    public final SavedFileAdapter adapter;

    public PopupMenuClickListener(SavedFileAdapter savedFileAdapter, int itemPos) {
        this.adapter = savedFileAdapter;
        this.position = itemPos;
    }

    
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.getContext(), view);

        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popupMenu.inflate(R.menu.saved);

        popupMenu.show();
    }

}
