package app.saved;

import android.view.View;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

/**
 * finishAffinity() closes this activity and those below it in the same task with the same
 * affinity.
 */
public class ExitClickListener implements View.OnClickListener {

    public final Saved savedActivity;

    public ExitClickListener(Saved activity) {
        this.savedActivity = activity;
    }

    
    public void onClick(View view) {
        this.savedActivity.finishAffinity();
    }
}
