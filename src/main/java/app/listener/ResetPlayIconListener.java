/*
 * When playback completes, switches MusicPlay's button back to the play arrow, so the next
 * PlayPauseClickListener tap starts playback again.
 */
package app.listener;

import android.media.MediaPlayer;

import com.zalratec.videotoaudio.MusicPlay;
import com.zalratec.videotoaudio.R;

public class ResetPlayIconListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlay player;
    public ResetPlayIconListener(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlay.getPlayButton(player).setImageResource(R.drawable.ic_play_arrow);
    }
}
