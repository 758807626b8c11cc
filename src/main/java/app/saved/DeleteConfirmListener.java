/*
 * Positive-button handler for the delete confirmation: it closes the dialog, deletes the file,
 * then drops that file's row from the adapter.
 */
package app.saved;

import android.content.DialogInterface;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final File file;
    public final MenuItemClickListener owner;

    public DeleteConfirmListener(MenuItemClickListener menu, File file) {
        this.owner = menu;
        this.file = file;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        if (this.file.exists()) {
            this.file.delete();
        }
        // Removes the row at the popup's bind-time index even if the file was absent or delete()
        // failed; the refresh then rebinds rows with their current indexes.
        this.owner.holder.adapter.files.remove(this.owner.holder.position);
        this.owner.holder.adapter.notifyDataSetChanged();
    }
}
