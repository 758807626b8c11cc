package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.MusicPlay;

/**
 * The player's back button: does what the back key does, opening Saved with ad=2 (unlike the ad=1
 * used by the home screen buttons) and closing the player.
 */
public class SavedFromPlayerClickListener implements View.OnClickListener {
    public final MusicPlay player;
    public SavedFromPlayerClickListener(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void onClick(View view) {
        player.onBackPressed();
    }
}
