/*
 * Click handler that forwards to First's static showRateDialogFor with the stored activity and
 * false as arguments.
 */
package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.First;

public class FirstToggleClickListener implements View.OnClickListener {
    public final First activity;

    public FirstToggleClickListener(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View v) {
        First.showRateDialogFor(activity, false);
    }
}
