/*
 * Refreshes the editor's display through Edit.updateDisplay whenever it is run, for example when
 * posted to a handler.
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Exécutable qui met à jour l'affichage.
 */
public class UpdateRunnable implements Runnable {
    public final Edit editor;

    public UpdateRunnable(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void run() {
        Edit.updateDisplay(editor);
    }
}
