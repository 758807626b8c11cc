/*
 * Toggles MusicPlay playback and its button icon, reaching the player's parts through MusicPlay's
 * static getters.
 */
package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.MusicPlay;
import com.zalratec.videotoaudio.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final MusicPlay player;

    public PlayPauseClickListener(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void onClick(View view) {
        if (MusicPlay.getMediaPlayer(player).isPlaying()) {
            MusicPlay.getMediaPlayer(player).pause();
            MusicPlay.getPlayButton(player).setImageResource(R.drawable.ic_play_arrow);
            // Pausing returns without posting the updater; ProgressUpdater stops rescheduling
            // itself once isPlaying is false.
            return;
        }
        MusicPlay.getMediaPlayer(player).start();
        MusicPlay.getPlayButton(player).setImageResource(R.drawable.ic_pause);
        // Restarts the progress poll loop that ended during the pause.
        MusicPlay.getHandler(player).post(MusicPlay.getProgressUpdater(player));
    }

}
