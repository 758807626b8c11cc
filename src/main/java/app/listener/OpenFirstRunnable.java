package app.listener;

import android.content.Intent;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.Slash;

/**
 * Posted by the splash after its delay: opens First and closes the splash.
 */
public class OpenFirstRunnable implements Runnable {
    public final Slash slash;

    public OpenFirstRunnable(Slash slash) {
        this.slash = slash;
    }

    @Override
    public void run() {
        slash.startActivity(new Intent(slash, First.class));
        // Finishing the splash keeps it off the back stack, so back from First doesn't return to
        // it.
        slash.finish();
    }
}
