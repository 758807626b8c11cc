/*
 * Takes a Trimmer but keeps nothing, and does nothing when run.
 */
package app.media;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

public class IdleRunnable implements Runnable {
    public IdleRunnable(Trimmer trimmer) {
    }

    @Override
    public void run() {
    }
}
