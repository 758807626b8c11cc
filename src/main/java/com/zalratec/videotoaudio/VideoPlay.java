package com.zalratec.videotoaudio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.AdManager;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlay extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ((JCVideoPlayerStandard) findViewById(R.id.videoplayer)).setUp(getIntent().getStringExtra("path"), 0, "");
        ((JCVideoPlayerStandard) findViewById(R.id.videoplayer)).fullscreenButton.setVisibility(8);
    }

    public void showAd() {
        if (getIntent().getIntExtra("ad", 0) == 1) {
            AdManager.getInstance();
            if (AdManager.firstAd.isLoaded()) {
                AdManager.getInstance();
                AdManager.firstAd.show();
            }
        }
        if (getIntent().getIntExtra("ad", 0) == 2) {
            AdManager.getInstance();
            if (AdManager.secondAd.isLoaded()) {
                AdManager.getInstance();
                AdManager.secondAd.show();
            }
        }
        AdManager.getInstance();
        AdManager.loadFirstAd(this);
        AdManager.getInstance();
        AdManager.loadSecondAd(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Saved.class).putExtra("ad", 2));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStart() {
        showAd();
        super.onStart();
    }
}
