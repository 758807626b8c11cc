/*
 * Copies the editor's info content into its info view for the loader thread's editor, whenever the
 * runnable is run.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class TextUpdateRunnable implements Runnable {
    public final AudioLoaderThread owner;

    public TextUpdateRunnable(AudioLoaderThread loader) {
        owner = loader;
    }

    @Override
    public void run() {
        Edit.getInfoView(owner.editor).setText(Edit.getInfoContent(owner.editor));
    }
}
