/*
 * A "No" click clears the timer keep-going flag that PlaybackProgressListener returns, so playback
 * stops reporting progress.
 */
package app.trim.ui;

import android.content.DialogInterface;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class DialogNoListener implements DialogInterface.OnClickListener {
    public final Edit editor;

    public DialogNoListener(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Edit.setTimerKeepGoing(editor,false);
    }
}
