package app.saved;

import android.app.Dialog;
import android.view.View;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

/**
 * Closes the given dialog; the activity argument is not kept.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Saved activity, Dialog dialog) {
        this.dialog = dialog;
    }

    
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
