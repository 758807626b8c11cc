/*
 * Dialog button handler that cancels the dialog that was clicked, whichever button it was; its
 * constructor keeps nothing.
 */
package app.saved;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(MenuItemClickListener menu) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
