/*
 * Opens a trimming screen for one video and reports the result. The video comes either from the
 * "path" extra or from a video shared through ACTION_SEND. Its length is measured with MediaPlayer
 * and handed to the HgLVideoTrimmer view, together with an output folder and this activity as both
 * listeners. The trimmer's callbacks drive a progress dialog and the navigation. A finished trim
 * opens Saved on the trimmer tab, and a cancel returns to SelectVideo. showAd runs on every
 * onStart to show the interstitial chosen by the "ad" extra.
 */
package com.zalratec.videotoaudio.TrimmerFunction;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

import app.listener.AdManager;
import app.media.IdleRunnable;
import app.media.PlaceholderRunnable;
import app.media.ToastSavedRunnable;
import app.converter.core.video.listener.OnHgLVideoListener;
import app.converter.core.video.listener.OnTrimVideoListener;

import com.zalratec.videotoaudio.R;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import com.zalratec.videotoaudio.SelectVideo;
import com.zalratec.videotoaudio.videoTrimmer.HgLVideoTrimmer;

import java.io.File;

public class Trimmer extends AppCompatActivity implements OnTrimVideoListener, OnHgLVideoListener {

    public ProgressDialog mProgressDialog;

    public HgLVideoTrimmer mVideoTrimmer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        // The builder has nothing enabled, so this replaces the process's VM policy with one that
        // detects nothing.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder()
                .build();
        StrictMode.setVmPolicy(policy);

        String path = "";

        try {
            path = getIntent().getStringExtra("path");
        } catch (Exception e) {
            path = "";
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A video shared from another app: resolve its file path
        if (action != null && action.equals(Intent.ACTION_SEND) && type.startsWith("video/")) {
            Uri videosUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            if (videosUri != null) {
                String vidpath = null;
                String[] projection = {MediaStore.Video.Media.DATA};
                Cursor cursor = new CursorLoader(
                        getApplicationContext(),
                        videosUri,
                        projection,
                        null,
                        null,
                        null
                ).loadInBackground();

                // Only the first row is read; with no row or no path the shared uri itself is used.
                int sd_column_idx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                if (cursor.moveToFirst()) {
                    vidpath = cursor.getString(sd_column_idx);
                }
                cursor.close();
                // A DATA path is normalized to its absolute form. With no path, the shared uri's
                // own string is passed on as the path.
                vidpath = vidpath == null ? videosUri.toString() : (new File(vidpath)).getAbsolutePath();
                path = vidpath;
            }


        }

        final Uri uri = Uri.parse(path);
        // dur is in milliseconds. It stays 0 if MediaPlayer.create fails and returns null, because
        // the resulting exception is caught and ignored.
        int dur = 0;
        try{
            MediaPlayer mp = MediaPlayer.create(Trimmer.this, uri);
            dur = mp.getDuration();
            mp.release();
        }catch (Exception e){
        }

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Trimming your video...");

        mVideoTrimmer = findViewById(R.id.timeLine);
        if (mVideoTrimmer != null) {

            Log.e("tg", "maxDuration = " + dur);
            // The full length of the video is passed as the trimmer's maximum duration.
            mVideoTrimmer.setMaxDuration(dur);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setOnHgLVideoListener(this);

            // Trimmed files go under "videotomp3/Trim Video/" in external storage. The trailing
            // slash is part of the string handed over.
            mVideoTrimmer.setDestinationPath(Environment.getExternalStorageDirectory()
                    .toString() + "/videotomp3/Trim Video/");
            mVideoTrimmer.setVideoURI(Uri.parse(path));
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
    }

    // Shows the interstitial requested by the caller, then preloads both again
    public void showAd() {
        if ( getIntent().getIntExtra("ad",0) == 1 ) {
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        } else if ( getIntent().getIntExtra("ad",0) == 2 ) {
            if (AdManager.getInstance().secondAd.isLoaded()) {
                AdManager.getInstance().secondAd.show();
            }
        }
        AdManager.getInstance().loadFirstAd(this);
        AdManager.getInstance().loadSecondAd(this);
    }

    @Override
    public void onCancel() {
        mProgressDialog.cancel();
        // The trimmer is destroyed before SelectVideo starts. This activity itself is not
        // finished.
        mVideoTrimmer.destroy();
        startActivity(new Intent(this, SelectVideo.class).putExtra("ad",2));
    }

    @Override
    public void onTrimStarted() {
        mProgressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("tg", "resultCode = " + resultCode + " data " + data);
    }

    @Override
    public void onTrimFinished(final Uri contentUri) {
        mProgressDialog.cancel();

        try {
            runOnUiThread(new ToastSavedRunnable(this));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // "intent"=true lets Saved show its one-time rating dialog, "i"=1 opens its "Video
        // Trimmer" tab, and "ad"=1 makes its showAd pick firstAd when no dialog is shown.
        startActivity(new Intent(this, Saved.class).putExtra("intent", true).putExtra("i", 1).putExtra("ad",1));
    }

    @Override
    public void onVideoPrepared() {
        runOnUiThread(new PlaceholderRunnable(this));
    }


    @Override
    public void onTrimError(String message) {
        mProgressDialog.cancel();
        runOnUiThread(new IdleRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed both here and in onPause, so it is not left showing
        // once the activity leaves the foreground.
        mProgressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        mProgressDialog.dismiss();
    }

    @Override
    public void onStart() {
        // showAd runs on every start, including a return to this screen, and the "ad" value from
        // the launching intent is reused each time.
        showAd();
        super.onStart();
    }

}
