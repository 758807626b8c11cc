/*
 * Shows the editor's error alert for the loader thread's editor, passing a new exception with no
 * cause and the text "Error".
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class ErrorDialogRunnable2 implements Runnable {
    public final AudioLoaderThread owner;

    public ErrorDialogRunnable2(AudioLoaderThread loader) {
        owner = loader;
    }

    @Override
    public void run() {
        Edit.showErrorAlert(owner.editor, new Exception(), "Error");
    }
}
