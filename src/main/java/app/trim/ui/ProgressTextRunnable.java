/*
 * Copies the editor's info content, which ConversionThread sets to the exception text, into the
 * info view; it is run with runOnUiThread.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class ProgressTextRunnable implements Runnable {
    public final ConversionThread worker;

    public ProgressTextRunnable(ConversionThread thread) {
        worker = thread;
    }

    @Override
    public void run() {
        Edit.getInfoView(worker.editor).setText(Edit.getInfoContent(worker.editor));
    }
}
