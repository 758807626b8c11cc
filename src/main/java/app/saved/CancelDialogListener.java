/*
 * Cancels the dialog whose button was pressed; the menu listener passed in is not kept.
 */
package app.saved;

import android.content.DialogInterface;

public class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    public CancelDialogListener(SavedMenuItemListener menuListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
