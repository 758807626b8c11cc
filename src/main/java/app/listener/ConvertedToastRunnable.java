package app.listener;

import android.widget.Toast;

/**
 * Shows the "Audio Saved!" toast once a conversion has finished.
 */
public class ConvertedToastRunnable implements Runnable {
    public final ConvertCallback2 callback;

    public ConvertedToastRunnable(ConvertCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Uses the converter activity as the context; post this to the main thread, where toasts
        // are shown.
        Toast.makeText(callback.owner.converter, "Audio Saved!", Toast.LENGTH_SHORT).show();
    }
}
