/*
 * Click handler that dismisses the dialog given at construction; the Activity argument is part of
 * the signature only and is not stored.
 */
package app.saved;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
