/*
 * Player screen for one audio file. onCreate reads the "path" and "title" extras, prepares a
 * MediaPlayer synchronously, and wires the seek bar, play button and back button to listener
 * classes, which reach this activity through the static getters. updateSeekBar copies the player's
 * duration and position into the two time labels and the seek bar. onStart shows an interstitial
 * picked by the "ad" extra, and onDestroy removes progressUpdater from handler before releasing
 * the player.
 */
package com.zalratec.videotoaudio;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.listener.AdManager;
import app.listener.PlayPauseClickListener;
import app.listener.ProgressUpdater;
import app.listener.ResetPlayIconListener;
import app.listener.SavedFromPlayerClickListener;
import app.listener.SeekBarProgressListener;
import app.listener.TimeUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.zalratec.videotoaudio.SavedFuntion.Saved;

public class MusicPlay extends AppCompatActivity {
    public TextView totalDurationText, currentDurationText,titleText;
    public FloatingActionButton playButton;
    public MediaPlayer mediaPlayer;
    public AppCompatSeekBar seekBar;
    public View parentView;
    public Handler handler = new Handler();
    public ImageButton backButton;

    /**
     * Created at field initialisation, so it exists before onCreate wires the listeners that fetch
     * it.
     */
    public Runnable progressUpdater = new ProgressUpdater(this);

    public TimeUtils timeFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        titleText =findViewById(R.id.title);
        titleText.setText(getIntent().getStringExtra("title"));
        parentView = findViewById(R.id.parent_view);

        seekBar = findViewById(R.id.seek_song_progressbar);
        playButton = findViewById(R.id.bt_play);

        seekBar.setProgress(0);
        // The bar runs from 0 to 10000 rather than in milliseconds; updateSeekBar converts the
        // position through TimeUtils.positionToProgress.
        seekBar.setMax(10000);

        currentDurationText = findViewById(R.id.tv_song_current_duration);
        totalDurationText = findViewById(R.id.tv_song_total_duration);
        mediaPlayer = new MediaPlayer();
        // When playback completes, ResetPlayIconListener is called with this activity.
        mediaPlayer.setOnCompletionListener(new ResetPlayIconListener(this));

        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, Uri.parse(getIntent().getStringExtra("path")));
            // prepare() blocks until the file is ready. A failure in the stream type, data source
            // or prepare only shows a snackbar, and setup continues.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Snackbar snackbar = Snackbar.make(parentView, "Cannot load audio file", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        timeFormatter = new TimeUtils();

        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

        playButton.setOnClickListener(new PlayPauseClickListener(this));

        // Fills the labels and the bar once at start, before any playback.
        updateSeekBar();

         backButton=(ImageButton)findViewById(R.id.back);
        backButton.setOnClickListener(new SavedFromPlayerClickListener(this));
    }

    /**
     * An "ad" extra of 1 or 2 shows that interstitial only if it is loaded, and 0 or a missing
     * extra shows none. Both interstitials are reloaded on every call.
     */
    public void showInterstitialAd(){
       if (getIntent().getIntExtra("ad",0)==1 ){
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        }
        else if (getIntent().getIntExtra("ad",0)==2){
            if (AdManager.getInstance().secondAd.isLoaded()){
                AdManager.getInstance().secondAd.show();
            }
        }
       AdManager.getInstance().loadFirstAd(this);
       AdManager.getInstance().loadSecondAd(this);
    }

    /**
     * Static accessors through which the listener classes reach the button, updater, handler,
     * player and formatter of a given MusicPlay.
     */
    public static FloatingActionButton getPlayButton(MusicPlay play) {
        return play.playButton;
    }

    public static Runnable getProgressUpdater(MusicPlay play) {
        return play.progressUpdater;
    }

    public static Handler getHandler(MusicPlay play) {
        return play.handler;
    }

    public static MediaPlayer getMediaPlayer(MusicPlay play) {
        return play.mediaPlayer;
    }

    public static TimeUtils getTimeFormatter(MusicPlay play) {
        return play.timeFormatter;
    }

    public static void refreshProgress(MusicPlay play) {
        play.updateSeekBar();
    }

    @Override
    public void onBackPressed() {
        // Going back always opens the saved list with ad slot 2 and closes this screen, whose
        // destroy releases the player.
        startActivity(new Intent(MusicPlay.this, Saved.class).putExtra("ad",2));
        finish();
    }

    public final void updateSeekBar() {
        long duration = mediaPlayer.getDuration();
        long currentProgress = mediaPlayer.getCurrentPosition();
        totalDurationText.setText(timeFormatter.formatTime(duration));
        currentDurationText.setText(timeFormatter.formatTime(currentProgress));
        // The duration and position come from the player in milliseconds; TimeUtils turns them
        // into the label text and into the progress value set on the bar.
        int progressValue = timeFormatter.positionToProgress(currentProgress, duration);
        seekBar.setProgress(progressValue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the queued runnable first keeps a pending update from querying the released
        // player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    @Override
    public void onStart() {
        showInterstitialAd();
        super.onStart();
    }
}
