package app.trim.ui;

import android.app.Dialog;
import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;

/**
 * Listener de la boîte de dialogue d'aperçu
 * Listener de clic pour le bouton Annuler.
 */
public class PreviewCancelListener implements View.OnClickListener {
    public final MusicCutter cutter;

    public final Dialog dialog;

    public PreviewCancelListener(MusicCutter musicCutter, Dialog previewDialog) {
        cutter = musicCutter;
        dialog = previewDialog;
    }

    /**
     * @param v widget source
     */
    @Override
    public void onClick(View v) {
        // Progress updates are removed before release, because ProgressUpdateRunnable calls
        // isPlaying on this player.
        cutter.handler.removeCallbacks(MusicCutter.getProgressRunnable(cutter));
        cutter.mediaPlayer.release();
        dialog.dismiss();
    }
}
