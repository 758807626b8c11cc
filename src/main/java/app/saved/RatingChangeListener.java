/*
 * Reacts to rating changes on the Saved screen once its hasReviewed flag is set. A rating under 4
 * shows the given layout; a rating of 4 or more hides it and opens the app's store listing,
 * falling back to the web URL.
 */
package app.saved;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Saved savedActivity;
    public final LinearLayout ratingLayout;

    public RatingChangeListener(Saved activity, LinearLayout ratingLayout) {
        this.savedActivity = activity;
        this.ratingLayout = ratingLayout;
    }

    
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so after the flag is set every change counts, whether it comes
        // from the user or from code; before that, changes do nothing.
        if (this.savedActivity.hasReviewed) {
            // Reads the bar's current value rather than the rating parameter: for example, 3.5
            // shows the layout and stays on this screen, while 4.0 hides it and opens the store.
            if (ratingBar.getRating() < 4.0f) {
                this.ratingLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.ratingLayout.setVisibility(View.GONE);
            Uri uri = Uri.parse("market://details?id=" + this.savedActivity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                this.savedActivity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                this.savedActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.savedActivity.getPackageName())));
            }
        }
    }
}
