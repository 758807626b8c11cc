package app.listener;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.zalratec.videotoaudio.Settings;

/**
 * Sweeps the bar 1 to 5, then to 0, twice, sleeping 100 ms per step, then sets reviewed so that
 * RatingChangeListener acts on ratings from then on. Runs on its own thread.
 */
public class RatingAnimator implements Runnable {
    public final Settings settings;
    public final AppCompatRatingBar ratingBar;

    public RatingAnimator(Settings settings, AppCompatRatingBar ratingBar) {
        this.settings = settings;
        this.ratingBar = ratingBar;
    }

    @Override
    public void run() {
        // Twelve steps at 100 ms each, so the sweep takes about 1.2 seconds.
        float[] steps = new float[]{1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0};
        for (float step : steps) {
            // Called on this worker thread; each step fires RatingChangeListener, which ignores it
            // while reviewed is false.
            ratingBar.setRating(step);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Set on the UI thread after the sweep, so the animation's own ratings never open the
        // store.
        ratingBar.post(() -> settings.reviewed = true);
    }
}
