package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zalratec.videotoaudio.Settings;

/**
 * Acts only once RatingAnimator has set reviewed: under 4 stars shows the feedback row, 4 or more
 * hides it and opens the store page, with the http link when no app handles market:.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Settings settings;
    public final LinearLayout layout;

    public RatingChangeListener(Settings settings, LinearLayout layout) {
        this.settings = settings;
        this.layout = layout;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings set before reviewed is true, including the animation's, change nothing.
        if (settings.reviewed) {
            // Reads the bar's rating rather than the argument; below 4 stars only the feedback row
            // shows.
            if (ratingBar.getRating() < 4.0f) {
                layout.setVisibility(View.VISIBLE);
                return;
            }
            layout.setVisibility(View.GONE);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + settings.getPackageName()));
            // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its own
            // task and leaves nothing on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                settings.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles market: links, e.g. no store app is installed, so the web page
                // opens instead.
                settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName())));
            }
        }
    }
}
