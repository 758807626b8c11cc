/*
 * Click handler that dismisses the dialog given at construction; the SavedFileAdapter argument is
 * accepted but not stored.
 */
package app.saved;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(SavedFileAdapter savedFileAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    
    public void onClick(View view) {
        this.dialog.dismiss();
    }

}
