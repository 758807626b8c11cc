/*
 * Shows a short "Video Saved!" toast, using the Trimmer it was given as the toast's Context.
 */
package app.media;

import android.widget.Toast;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

public class ToastSavedRunnable implements Runnable {
    public final Trimmer trimmer;

    public ToastSavedRunnable(Trimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void run() {
        Toast.makeText(this.trimmer, "Video Saved!", Toast.LENGTH_SHORT).show();
    }
}
