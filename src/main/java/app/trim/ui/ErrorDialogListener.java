package app.trim.ui;

import android.content.DialogInterface;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;

/**
 * Boîte de dialogue d'erreur
 * Listener pour le bouton dans la boîte de dialog d'erreur.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final MusicCutter cutter;

    public ErrorDialogListener(MusicCutter musicCutter) {
        cutter = musicCutter;
    }

    /**
     * @param dialog boîte de dialogue
     * @param which le bouton de la boîte de dialogue cliqué
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button on the error dialog closes the whole activity, not just the dialog.
        cutter.finish();
    }
}
