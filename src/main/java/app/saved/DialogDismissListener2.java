/*
 * Dismisses the dialog it was built with when clicked; the adapter argument is not stored.
 */
package app.saved;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(SongAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
