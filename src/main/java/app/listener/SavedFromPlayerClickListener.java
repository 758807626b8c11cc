package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.MusicPlay;
import com.zalratec.videotoaudio.SavedFuntion.Saved;

/**
 * Opens Saved from the player with ad=2, unlike the ad=1 used by the home screen buttons.
 */
public class SavedFromPlayerClickListener implements View.OnClickListener {
    public final MusicPlay player;
    public SavedFromPlayerClickListener(MusicPlay play) {
        this.player = play;
    }

    @Override
    public void onClick(View view) {
        player.startActivity(new Intent(player, Saved.class).putExtra("ad", 2));
        player.finish();
    }
}
