package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The rate row: opens the review dialog without its Exit button.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final Settings settings;

    public RateAppClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // false leaves the Exit button out of the review dialog.
        Settings.showReviewDialog(settings, false);
    }
}
