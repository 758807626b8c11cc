/*
 * Refreshes MusicPlay's progress display and reposts itself every 100 ms while playing, so the
 * loop ends by itself on pause or completion.
 */
package app.listener;

import com.zalratec.videotoaudio.MusicPlay;

public class ProgressUpdater implements Runnable {
    public final MusicPlay player;
    public ProgressUpdater(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void run() {

        MusicPlay.refreshProgress(player);
        // Keep polling while playback is running
        if (MusicPlay.getMediaPlayer(player).isPlaying()) {
            MusicPlay.getHandler(player).postDelayed(this, 100);
        }
    }
}
