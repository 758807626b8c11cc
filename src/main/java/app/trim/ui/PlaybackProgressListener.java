/*
 * Receives elapsed seconds from an AudioFile; after more than 5 units of Edit's clock since the
 * last update, it stores them and runs TimeLabelRunnable on the UI thread.
 */
package app.trim.ui;

import app.trim.core.audio.AudioFile;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class PlaybackProgressListener implements AudioFile.ProgressListener {
    public final Edit editor;

    public PlaybackProgressListener(Edit cutter) {
        editor = cutter;
    }

    @Override
    public boolean reportProgress(double seconds) {
        long now = Edit.getCurrentTime(editor);
        if (now - Edit.getTimerLastUpdate(editor) > 5) {
            Edit.setTimerSeconds(editor,seconds);
            editor.runOnUiThread(new TimeLabelRunnable(this));
            Edit.setTimerLastUpdate(editor,now);
        }
        // Returns the timer keep-going flag that DialogNoListener and DialogYesListener clear.
        return Edit.isTimerKeepGoing(editor);
    }
}
