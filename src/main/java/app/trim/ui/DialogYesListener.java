/*
 * A "Yes" click clears the timer keep-going flag that PlaybackProgressListener returns, and also
 * marks the editor activity to finish.
 */
package app.trim.ui;

import android.content.DialogInterface;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class DialogYesListener implements DialogInterface.OnClickListener {
    public final Edit editor;

    public DialogYesListener(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Edit.setTimerKeepGoing(editor, false);
        Edit.setFinishActivity(editor, true);
    }
}
