/*
 * Ignores its Trimmer argument and performs no work when it is run.
 */
package app.media;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

public class PlaceholderRunnable implements Runnable {
    public PlaceholderRunnable(Trimmer trimmer) {
    }

    @Override
    public void run() {
    }
}
