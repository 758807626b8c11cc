/*
 * Runs on its own thread so microphone recording can block without freezing the screen.
 * AudioFile.record keeps capturing until its progress listener stops it, and the result is stored
 * into the Edit activity. On success a player is built for it; the timer dialog is dismissed on
 * every path; the next UI step is posted to the editor's handler or run on its UI thread.
 */
package app.trim.ui;

import android.app.Dialog;

import app.trim.core.AudioPlayer;
import app.trim.core.audio.AudioFile;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Records from the microphone while the timer dialog shows, then opens the recording in the
 * editor, or closes it when the recording was cancelled.
 */
public class AudioLoaderThread extends Thread {
    public final Edit editor;
    public final Dialog dialog;
    public final AudioFile.ProgressListener progressListener;

    public AudioLoaderThread(Edit cutter, Dialog timerDialog, AudioFile.ProgressListener listener) {
        editor = cutter;
        dialog = timerDialog;
        progressListener = listener;
    }

    @Override
    public void run() {
        try {
            // Blocks here until the progress listener returns false.
            Edit.setAudioFile(editor, AudioFile.record(progressListener));
            // A null recording means the recorder could not start. The error dialog runnable is
            // posted instead of shown directly, because this is not the UI thread.
            if (Edit.getAudioFile(editor) == null) {
                dialog.dismiss();
                Edit.getHandler(editor).post(new ErrorDialogRunnable2(this));
                return;
            }
            Edit.setPlayer(editor, new AudioPlayer(Edit.getAudioFile(editor)));
        } catch (Exception e) {
            dialog.dismiss();
            // The exception text is stored on the editor first, so TextUpdateRunnable can show it
            // when it runs on the UI thread.
            Edit.setInfoContent(editor, e.toString());
            editor.runOnUiThread(new TextUpdateRunnable(this));
            Edit.getHandler(editor).post(new ErrorRunnable(this, e));
            return;
        }
        dialog.dismiss();
        // When the editor's finish flag is set, the activity closes instead of showing the
        // recording.
        if (Edit.isFinishActivity(editor)) {
            editor.finish();
        } else {
            Edit.getHandler(editor).post(new FinishRunnable2(this));
        }
    }
}
