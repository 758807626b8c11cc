/*
 * Plays the video named by the "path" extra in a JCVideoPlayerStandard with its fullscreen button
 * hidden. On every start it shows or loads interstitials through showAd, and it releases the
 * players in onPause. On back it returns to Saved with ad=2 and closes itself.
 */
package com.zalratec.videotoaudio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.AdManager;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlay extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ((JCVideoPlayerStandard) findViewById(R.id.videoplayer)).setUp(getIntent().getStringExtra("path"), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        ((JCVideoPlayerStandard) findViewById(R.id.videoplayer)).fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * Uses the same "ad" rule as the other screens: 1 shows firstAd and 2 shows secondAd if
     * loaded, and both are loaded again afterwards.
     */
    public void showAd() {
        if (getIntent().getIntExtra("ad", 0) == 1) {
            if (AdManager.firstAd.isLoaded()) {
                AdManager.firstAd.show();
            }
        }
        if (getIntent().getIntExtra("ad", 0) == 2) {
            if (AdManager.secondAd.isLoaded()) {
                AdManager.secondAd.show();
            }
        }
        AdManager.loadFirstAd(this);
        AdManager.loadSecondAd(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Saved.class).putExtra("ad", 2));
        // finish is called here, unlike the back handlers in Settings and VideoConvert, so this
        // screen closes when it hands off to Saved.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStart() {
        showAd();
        super.onStart();
    }
}
