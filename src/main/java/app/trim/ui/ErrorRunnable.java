/*
 * Shows the editor's error alert for the loader thread's editor, passing the exception stored at
 * construction and the text "Error".
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class ErrorRunnable implements Runnable {
    public final AudioLoaderThread owner;
    public final Exception error;

    public ErrorRunnable(AudioLoaderThread loader, Exception ex) {
        owner = loader;
        error = ex;
    }
    @Override
    public void run () {
        Edit.showErrorAlert(owner.editor, error, "Error");
    }
}
