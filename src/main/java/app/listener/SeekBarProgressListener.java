/*
 * Lets the user drag MusicPlay's seek bar: polling stops during the drag and the player jumps to
 * the released position.
 */
package app.listener;

import android.widget.SeekBar;

import com.zalratec.videotoaudio.MusicPlay;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlay player;
    public SeekBarProgressListener(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ProgressUpdater so it does not move the thumb under the user's finger.
        MusicPlay.getHandler(player).removeCallbacks(MusicPlay.getProgressUpdater(player));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MusicPlay.getHandler(player).removeCallbacks(MusicPlay.getProgressUpdater(player));
        int duration = MusicPlay.getMediaPlayer(player).getDuration();
        // TimeUtils maps the 0..10000 progress to whole seconds, e.g. 5000 of a 61500 ms track
        // gives 30000 ms.
        int position = MusicPlay.getTimeFormatter(player).progressToPosition(seekBar.getProgress(), duration);
        MusicPlay.getMediaPlayer(player).seekTo(position);
        // Posted even when paused: the updater then refreshes once and stops.
        MusicPlay.getHandler(player).post(MusicPlay.getProgressUpdater(player));
    }
}
