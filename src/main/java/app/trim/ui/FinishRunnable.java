/*
 * Posted by ConversionThread after a successful load while loading keep-going is set; it calls
 * Edit.onAudioFileLoaded.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class FinishRunnable implements Runnable {
    public final ConversionThread worker;

    public FinishRunnable(ConversionThread thread) {
        worker = thread;
    }

    @Override
    public void run() {
        Edit.onAudioFileLoaded(worker.editor);
    }
}
