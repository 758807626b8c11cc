/*
 * Loads the editor's file into an AudioFile on a background thread, feeding progress to the given
 * listener, and reports the outcome through Edit's shared state. Failure paths dismiss the
 * progress dialog and post an error runnable. On success it creates the AudioPlayer and dismisses
 * the dialog. It then either posts FinishRunnable or finishes the activity, depending on the
 * loading and finish flags.
 */
package app.trim.ui;

import android.util.Log;

import app.trim.core.AudioPlayer;
import app.trim.core.audio.AudioFile;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Fil de conversion audio
 *  Exécute la conversion audio dans un thread en arrière-plan.
 */
public class ConversionThread extends Thread {

    public final Edit editor;
    public final AudioFile.ProgressListener progressListener;

    public ConversionThread(Edit cutter, AudioFile.ProgressListener progressListener) {
        super();
        this.editor = cutter;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        try {
            Edit.setAudioFile(editor, AudioFile.create(Edit.getFile(editor).getAbsolutePath(), progressListener));
            // A problem happened and we cannot do the conversion
            if (Edit.getAudioFile(editor) == null) {
                Edit.getProgressDialog(editor).dismiss();
                // The error names the lowercased extension: "Song.MP3" splits into ["song","mp3"]
                // and gives "Error mp3", while "song" has one component and gives plain "Error".
                String name = Edit.getFile(editor).getName().toLowerCase();
                String[] components = name.split("\\.");
                String err;
                if (components.length < 2) {
                    err = "Error";
                } else {
                    err = "Error " + components[components.length - 1];
                }

                ErrorToastRunnable errorToastRunnable = new ErrorToastRunnable(this, err);
                Edit.getHandler(editor).post(errorToastRunnable);
                return;
            }
            else {
                Log.e("hghgghjghj", "Error");
                Edit.setPlayer(editor, new AudioPlayer(Edit.getAudioFile(editor)));
            }
        } catch (final Exception ex) {
            Edit.getProgressDialog(editor).dismiss();
            ex.printStackTrace();
            // The exception text is stored first, because ProgressTextRunnable reads it from the
            // editor when it runs.
            Edit.setInfoContent(editor, ex.toString());
            editor.runOnUiThread( new ProgressTextRunnable(this));
            ErrorDialogRunnable errorDialogRunnable = new ErrorDialogRunnable(this, ex);
            Edit.getHandler(editor).post(errorDialogRunnable);
            return;
        }
        Edit.getProgressDialog(editor).dismiss();
        // After a cancel, CancelDialogListener has cleared loading keep-going and set the finish
        // flag, so the second branch closes the activity.
        if (Edit.isLoadingKeepGoing(editor)) {
            // Poursuivre sur le thread UI.
            FinishRunnable finishRunnable = new FinishRunnable(this);
            Edit.getHandler(editor).post(finishRunnable);
        } else if (Edit.isFinishActivity(editor)) {
            editor.finish();
        }
    }
}
