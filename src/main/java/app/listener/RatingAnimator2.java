/*
 * Runnable that sweeps a rating bar from 1 to 5 stars and down to 0, twice, then marks First's
 * review as done. Each of the twelve steps is followed by a 100 ms sleep, so a run blocks its
 * thread for about 1.2 seconds. Because reviewDone turns true only at the end,
 * RatingChangeListener2 does nothing for these programmatic changes.
 */
package app.listener;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.zalratec.videotoaudio.First;

public class RatingAnimator2 implements Runnable {
    public final First activity;
    public final AppCompatRatingBar ratingBar;
    public RatingAnimator2(First first, AppCompatRatingBar ratingBar) {
        activity = first;
        this.ratingBar = ratingBar;
    }

    @Override
    public void run() {
        ratingBar.setRating(1.0f);
        try {
            // An interrupt only prints the trace; the sleep is not retried, so that step is cut
            // short and the sweep goes on.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(2.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(3.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(4.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(5.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Dropping to 0 empties the bar before the second sweep starts again at 1.
        ratingBar.setRating(0.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(1.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(2.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(3.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(4.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(5.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The final 0 leaves the bar empty, so the user's first rating starts from zero stars.
        ratingBar.setRating(0.0f);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Set only after the animation ends (posted behind the bar's pending updates), so
        // RatingChangeListener2 starts acting on user ratings from here on.
        ratingBar.post(() -> activity.reviewDone = true);
    }
}
