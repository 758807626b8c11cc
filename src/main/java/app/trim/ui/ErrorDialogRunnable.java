/*
 * Runs the editor's error alert with the exception that ConversionThread caught and the text
 * "Error", once the handler it was posted to runs it.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class ErrorDialogRunnable implements Runnable {
    public final ConversionThread worker;
    public final Exception error;

    public ErrorDialogRunnable(ConversionThread thread, Exception e) {
        worker = thread;
        error = e;
    }

    @Override
    public void run() {
        Edit.showErrorAlert(worker.editor ,error,  "Error");
    }
}
