/*
 * Handles the delete confirmation: it removes the file, then drops its row from the song list.
 */
package app.saved;

import android.content.DialogInterface;

import java.io.File;

public class DeleteConfirmListener2 implements android.content.DialogInterface.OnClickListener {
    public final SavedMenuItemListener menuListener;
    public final File file;

    public DeleteConfirmListener2(SavedMenuItemListener menuListener, File file) {
        this.menuListener = menuListener;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        if (this.file.exists()) {
            // The result of delete() is not checked, so the row below is removed either way.
            this.file.delete();
        }
        SavedMenuOpenListener openListener = menuListener.openListener;
        // The position is an int, so remove treats it as an index into songs, not as an element to
        // find.
        openListener.adapter.songs.remove(openListener.position);
        this.menuListener.openListener.adapter.notifyDataSetChanged();
    }
}
