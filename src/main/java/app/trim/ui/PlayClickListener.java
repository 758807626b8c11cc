package app.trim.ui;

import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;
import com.zalratec.videotoaudio.R;

/**
 * Listener de la boîte de dialogue d'aperçu
 * Listener de clic pour le bouton Play / Pause.
 */
public class PlayClickListener implements View.OnClickListener {
    public final MusicCutter cutter;

    public PlayClickListener(MusicCutter musicCutter) {
       cutter=musicCutter;
    }

    /**
     * @param v widget source
     */
    @Override
    public void onClick(View v) {
        if (cutter.mediaPlayer.isPlaying()) {
            cutter.mediaPlayer.pause();
            cutter.playButton.setImageResource(R.drawable.ic_play_arrow);
        } else {
            cutter.mediaPlayer.start();
            cutter.playButton.setImageResource(R.drawable.ic_pause);
            // Starting restarts the progress loop. Pausing needs no removal, because
            // ProgressUpdateRunnable stops rescheduling when the player is not playing.
            cutter.handler.post(MusicCutter.getProgressRunnable(cutter));
        }
    }
}
