/*
 * Animates a rating bar as an attention cue: it steps the rating from 1 up to 5 and then to 0,
 * twice, pausing 100 ms after each of the twelve settings. It then arms the rating listener by
 * setting the activity's hasReviewed flag. The whole run blocks its thread for about 1.2 seconds.
 * RatingChangeListener ignores every change while hasReviewed is false, so the sweep's own changes
 * have no effect.
 */
package app.saved;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

public class RatingAnimator implements Runnable {

    public final AppCompatRatingBar ratingBar;
    public final Saved savedActivity;

    public RatingAnimator(Saved activity, AppCompatRatingBar ratingBar) {
        this.savedActivity = activity;
        this.ratingBar = ratingBar;
    }

    public void run() {
        this.ratingBar.setRating(1.0f);
        // An interrupted pause only prints its stack trace and the sweep moves on to the next
        // step, so the run always reaches the final post.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.ratingBar.setRating(2.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        this.ratingBar.setRating(3.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }
        this.ratingBar.setRating(4.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e4) {
            e4.printStackTrace();
        }
        this.ratingBar.setRating(5.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e5) {
            e5.printStackTrace();
        }

        // Each pass ends on 0, so the bar is left empty before the second pass and again for the
        // user.
        this.ratingBar.setRating(0.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e5) {
            e5.printStackTrace();
        }




        // The second pass repeats the first exactly.
        this.ratingBar.setRating(1.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.ratingBar.setRating(2.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        this.ratingBar.setRating(3.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }
        this.ratingBar.setRating(4.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e4) {
            e4.printStackTrace();
        }
        this.ratingBar.setRating(5.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e5) {
            e5.printStackTrace();
        }
        this.ratingBar.setRating(0.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e5) {
            e5.printStackTrace();
        }




        // Set only after the sweep (posted behind the bar's pending updates), so the animation's
        // own setRating calls do not open the store.
        this.ratingBar.post(() -> this.savedActivity.hasReviewed = true);
    }
}
