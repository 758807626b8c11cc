/*
 * Calls Edit.onAudioFileLoaded for the loader thread's editor, once the handler it is posted to
 * runs it.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class FinishRunnable2 implements Runnable {
    public final AudioLoaderThread owner;

    public FinishRunnable2(AudioLoaderThread loader) {
        owner = loader;
    }

    @Override
    public void run() {
        Edit.onAudioFileLoaded(owner.editor);
    }
}
