package app.trim.ui;

import android.media.MediaPlayer;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;
import com.zalratec.videotoaudio.R;

/**
 * Listener de la boîte de dialogue d'aperçu
 * Ecoute l'achèvement de la diffusion musicale.
 */
public class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicCutter cutter;

    public PreviewCompletionListener(MusicCutter musicCutter) {
         cutter = musicCutter;
    }

    /**
     * @param mediaPlayer lecteur audio associé
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Once the preview finishes, the play icon returns, and the next tap starts playback
        // because the player no longer reports playing.
        cutter.playButton.setImageResource(R.drawable.ic_play_arrow);
    }
}
