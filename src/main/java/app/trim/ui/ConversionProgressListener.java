/*
 * Updates the editor's progress dialog while an AudioFile loads, at most once per 100 units of
 * Edit's clock, and tells the loader whether to continue.
 */
package app.trim.ui;

import app.trim.core.audio.AudioFile;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Progression de la conversion
 * Rappel utilisé par le fichier audio pour notifier la progression.
 */
public class ConversionProgressListener implements AudioFile.ProgressListener {
    public final Edit editor;

    public ConversionProgressListener(Edit cutter){
        editor = cutter;
    }

    @Override
    public boolean reportProgress(double fraction) {
        long now = Edit.getCurrentTime(editor);
        if (now - Edit.getLoadingLastUpdate(editor) > 100) {
            // Scales the fraction to the dialog's range: a max of 100 and a fraction of 0.25 give
            // 25.
            Edit.getProgressDialog(editor).setProgress(
                    (int) (Edit.getProgressDialog(editor).getMax() * fraction));
            Edit.setLoadingLastUpdate(editor, now);
        }
        return Edit.isLoadingKeepGoing(editor);
    }
}
