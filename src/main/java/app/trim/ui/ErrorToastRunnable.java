/*
 * Shows the editor's error alert with a new exception and the message built by ConversionThread,
 * such as "Error mp3" for an unreadable file.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class ErrorToastRunnable implements Runnable {
    public final ConversionThread worker;
    public final String message;

    public ErrorToastRunnable(ConversionThread thread, String msg) {
        worker = thread;
        message = msg;
    }

    @Override
    public void run() {
        Edit.showErrorAlert(worker.editor , new Exception(), message);
    }
}
