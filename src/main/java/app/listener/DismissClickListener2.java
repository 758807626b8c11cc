/*
 * Click handler that dismisses one dialog; the First argument is accepted but not stored, so only
 * the dialog is kept.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.zalratec.videotoaudio.First;

public class DismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener2(First first, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
