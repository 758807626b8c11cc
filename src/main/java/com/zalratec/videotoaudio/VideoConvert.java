/*
 * Lets the user choose an output format and bitrate for a video and start a conversion, with the
 * FFmpeg binary loaded at creation. The video path comes from the "path" extra or, for an
 * ACTION_SEND share with a video MIME type, from the shared uri resolved through its "_data"
 * column. That path is held in videoPath and shown in the player. The format and bitrate start as
 * "mp3" and "128k" in public fields of this activity, which each listener class receives as its
 * constructor argument.
 */
package com.zalratec.videotoaudio;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import com.google.android.gms.ads.MobileAds;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import app.listener.AdManager;
import app.listener.BitrateSelectedListener;
import app.listener.ConvertAdListener;
import app.listener.ConvertCallback;
import app.listener.FormatSelectedListener;
import app.listener.QualitySelectedListener;
import app.listener.SelectVideoClickListener;
import app.listener.StartConvertClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.potyvideo.library.AndExoPlayerView;

import java.io.File;

public class VideoConvert extends AppCompatActivity {
    public Spinner bitrate;

    public Spinner mode;
    public Spinner format;
    public ImageView back;
    public LinearLayout advancedLayout;
    public Button convert;
    public String videoPath;
    public AndExoPlayerView videoview;
    public String formatValue;
    public String bitrateValue;
    /**
     * The single Dialog made in onCreate. showProcessDialog sets its content view, so it can go
     * through that method only once.
     */
    public Dialog processDialog;
    public FFmpeg ffmpeg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_convert);
        // The banner request is sent before the pro check, so for pro users the ad still loads and
        // the view is only hidden.
        MobileAds.initialize(this, new ConvertAdListener(this));
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        if (getSharedPreferences("prefs", 0).getBoolean("pro", false)) {
            mAdView.setVisibility(View.GONE);
        }
        this.videoPath = getIntent().getStringExtra("path");
        this.processDialog = new Dialog(this);
        try {
            // getInstance is called only while the field is null, and then loadBinary runs with
            // ConvertCallback. On FFmpegNotSupportedException the catch lets onCreate continue,
            // with ffmpeg set but loadBinary having thrown.
            if (this.ffmpeg == null) {
                this.ffmpeg = FFmpeg.getInstance(this);
            }
            this.ffmpeg.loadBinary(new ConvertCallback(this));
        } catch (FFmpegNotSupportedException e) {
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String stringPath;
        // Only an ACTION_SEND intent whose type starts with "video/" replaces the "path" extra.
        // Any other intent keeps that extra's value, which may be null.
        if (action != null && action.equals("android.intent.action.SEND") && type.startsWith("video/")) {
            Uri uri = intent.getParcelableExtra("android.intent.extra.STREAM");
            if (uri != null) {
                String[] projection = new String[]{"_data"};
                // loadInBackground runs the query on the calling thread, which here is the main
                // thread.
                Cursor cursor = new CursorLoader(getApplicationContext(), uri, projection, null, null, null).loadInBackground();
                int index = cursor.getColumnIndexOrThrow("_data");
                // With no row or no path the shared uri itself is used.
                stringPath = cursor.moveToFirst() ? cursor.getString(index) : null;
                cursor.close();
                // For example, a row holding "/sdcard/a.mp4" gives that absolute path, while no
                // row gives the uri's own string.
                this.videoPath = stringPath == null ? uri.toString() : new File(stringPath).getAbsolutePath();
            }
        }
        this.videoview = findViewById(R.id.videoview);
        this.advancedLayout = findViewById(R.id.linear2);
        this.advancedLayout.setVisibility(View.GONE);
        this.mode = findViewById(R.id.mode);
        this.format = findViewById(R.id.format);
        this.bitrate = findViewById(R.id.bitrate);
        this.convert = findViewById(R.id.convert);
        // Starting output format and bitrate, set before the spinners are filled and their
        // listeners attached.
        this.formatValue = "mp3";
        this.bitrateValue = "128k";
        String[] modes = new String[]{"Basic", "Advanced"};
        ArrayAdapter modeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, modes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mode.setAdapter(modeAdapter);
        // Each spinner gets its own listener class built with this activity. The mode spinner
        // offers "Basic" and "Advanced".
        this.mode.setOnItemSelectedListener(new BitrateSelectedListener(this));
        String[] formats = new String[]{"mp3", "ogg"};
        ArrayAdapter formatAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, formats);
        formatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.format.setAdapter(formatAdapter);
        this.format.setOnItemSelectedListener(new FormatSelectedListener(this));
        String[] bitrates = new String[]{"320kbps", "256kbps", "192kbps", "128kbps", "96kbps", "64kbps", "32kbps"};
        ArrayAdapter bitrateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bitrates);
        bitrateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.bitrate.setAdapter(bitrateAdapter);
        this.bitrate.setOnItemSelectedListener(new QualitySelectedListener(this));
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new SelectVideoClickListener(this));
        // Runs after the SEND handling, so the player receives the resolved path.
        this.videoview.setSource(this.videoPath);
        this.convert.setOnClickListener(new StartConvertClickListener(this));
    }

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

    public static void showProcessDialog(VideoConvert convert, Dialog dialog) {
        convert.showProcessDialog(dialog);
    }

    /**
     * Turns the given dialog into a non-cancelable progress window, where 1 is
     * Window.FEATURE_NO_TITLE and -2 is LayoutParams.WRAP_CONTENT. requestWindowFeature must come
     * before setContentView and throws once content is set, so each Dialog can pass through here
     * only once.
     */
    public final void showProcessDialog(Dialog dialog) {
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.process);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = -2;
        lp.height = -2;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // Opens SelectVideo with id=2 and ad=2. This activity is not finished here.
        startActivity(new Intent(this, SelectVideo.class).putExtra("id", 2).putExtra("ad", 2));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the activity leaves the foreground, and onStop stops it.
        this.videoview.pausePlayer();
    }

    @Override
    public void onStart() {
        showAd();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.videoview.stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
