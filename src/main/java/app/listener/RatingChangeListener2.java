/*
 * Handles rating changes on a bar from First: a low rating reveals a layout, a high one hides it
 * and opens the store page.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zalratec.videotoaudio.First;

public class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    public final First activity;
    public final LinearLayout layout;
    public RatingChangeListener2(First first, LinearLayout layout) {
        activity = first;
        this.layout = layout;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Nothing happens until reviewDone is true, which RatingAnimator2 sets after its sweep;
        // fromUser is not consulted.
        if (activity.reviewDone) {
            // Example: 3.5 stars shows the layout and stops; 4.0 or more hides it and goes on to
            // the store.
            if (ratingBar.getRating() < 4.0f) {
                layout.setVisibility(View.VISIBLE);
                return;
            }
            layout.setVisibility(View.GONE);
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Same store launch as RateClickListener: market: link in a separate task, web URL if
            // no app takes it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
    }
}
