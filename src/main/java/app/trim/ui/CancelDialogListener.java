package app.trim.ui;

import android.content.DialogInterface;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Annulation de dialog
 * Listener personnalisé pour la boîte de dialogue de progression.
 */
public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final Edit editor;

    public CancelDialogListener(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling stops loading through the progress callback's return value, and marks the
        // activity to finish once the worker ends.
        Edit.setLoadingKeepGoing(editor, false);
        Edit.setFinishActivity(editor, true);
    }
}
