/*
 * Lets the user pick a range of a video and save it as a new MP4. The constructor inflates the
 * layout and wires both seek bars, the video view and the buttons to this class. When the video is
 * prepared, both bars get the video length in ms and the end bar is set to the longest allowed
 * cut. onProgressChanged keeps the bars ordered and within that limit. The play button plays the
 * range, with run() checking every 100 ms for its end. Save pauses the video, reports the start,
 * and cuts on a new thread with mp4parser, posting the finish or the error back to the UI thread.
 * The video listener must be set before the video is prepared, and the destination path and trim
 * listener before Save is pressed.
 */
package com.zalratec.videotoaudio.videoTrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.converter.core.video.listener.OnHgLVideoListener;
import app.converter.core.video.listener.OnTrimVideoListener;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.zalratec.videotoaudio.R;
import com.zalratec.videotoaudio.videoTrimmer.view.TimeLineView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Video preview, thumbnail timeline and two bars choosing the start and end (in ms) of the cut;
 * Save writes the chosen range as a new .mp4 in the destination folder.
 */
public class HgLVideoTrimmer extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, Runnable {

    public VideoView mVideoView;
    public TimeLineView mTimeLineView;
    public SeekBar mStartBar, mEndBar;
    public TextView mInfo;
    public ImageButton mPlay;
    public Uri mSrc;
    public String mFinalPath;
    /**
     * Both are in ms; mDuration comes from the prepared MediaPlayer.
     */
    public int mMaxDuration, mDuration;
    public OnTrimVideoListener mOnTrimVideoListener;
    public OnHgLVideoListener mOnHgLVideoListener;

    public HgLVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.trimmer_view, this, true);
        mVideoView = findViewById(R.id.videoview);
        mTimeLineView = findViewById(R.id.thumbs);
        mStartBar = findViewById(R.id.trim_start);
        mEndBar = findViewById(R.id.trim_end);
        mInfo = findViewById(R.id.trim_info);
        mPlay = findViewById(R.id.play);
        mStartBar.setOnSeekBarChangeListener(this);
        mEndBar.setOnSeekBarChangeListener(this);
        mVideoView.setOnPreparedListener(this);
        mPlay.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /** Longest cut in ms; 0 or less means no limit. */
    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mOnTrimVideoListener = listener;
    }

    public void setOnHgLVideoListener(OnHgLVideoListener listener) {
        mOnHgLVideoListener = listener;
    }

    public void setDestinationPath(String finalPath) {
        mFinalPath = finalPath;
    }

    public void setVideoURI(Uri videoURI) {
        mSrc = videoURI;
        mVideoView.setVideoURI(videoURI);
        mVideoView.requestFocus();
        mTimeLineView.setVideo(videoURI);
    }

    public void setVideoInformationVisibility(boolean visible) {
        mInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        removeCallbacks(this);
        mVideoView.stopPlayback();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mDuration = mp.getDuration();
        mStartBar.setMax(mDuration);
        mEndBar.setMax(mDuration);
        mStartBar.setProgress(0);
        // Example: with a 90000 ms video and a 30000 ms limit, the end bar starts at 30000; with
        // no limit it starts at 90000.
        mEndBar.setProgress(mMaxDuration > 0 ? Math.min(mDuration, mMaxDuration) : mDuration);
        showInfo();
        mOnHgLVideoListener.onVideoPrepared();
    }

    // The moved bar stays after the other (end after start) and within the longest cut of it.
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int start = mStartBar.getProgress(), end = mEndBar.getProgress();
        int limit = mMaxDuration > 0 ? mMaxDuration : mDuration;
        // Example with no limit on a 60000 ms video: dragging start to 50000 while end is 40000
        // gives min(50000, 39999) = 39999. With a 10000 ms limit and start at 5000, moving end to
        // 20000 gives min(max(20000, 5001), 15000) = 15000.
        int allowed = bar == mStartBar ? Math.max(Math.min(progress, end - 1), end - limit)
                : Math.min(Math.max(progress, start + 1), start + limit);
        if (allowed != progress) {
            // setProgress calls this method again with the allowed value and fromUser false, so
            // that second pass updates the info text without seeking the video.
            bar.setProgress(allowed);
            return;
        }
        if (fromUser) {
            mVideoView.seekTo(progress);
        }
        showInfo();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    public void showInfo() {
        int start = mStartBar.getProgress(), end = mEndBar.getProgress();
        mInfo.setText(getContext().getString(R.string.trim_info, time(start), time(end), time(end - start)));
    }

    /**
     * Example: 83450 ms gives 1 minute, 83 % 60 = 23 seconds and 834 % 10 = 4 tenths, so
     * "01:23.4"; minutes are not wrapped at 60.
     */
    public static String time(int ms) {
        return String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms / 100 % 10);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            save();
        } else if (v.getId() == R.id.cancel) {
            mOnTrimVideoListener.onCancel();
        } else if (mVideoView.isPlaying()) {
            pause();
        } else {
            int position = mVideoView.getCurrentPosition();
            // If the video is before the start bar or at or past the end bar, playback starts
            // again from the start bar.
            if (position < mStartBar.getProgress() || position >= mEndBar.getProgress()) {
                mVideoView.seekTo(mStartBar.getProgress());
            }
            mVideoView.start();
            mPlay.setImageResource(R.drawable.ic_pause);
            // Starts the run() polling that ends playback at the end bar.
            post(this);
        }
    }

    public void pause() {
        removeCallbacks(this);
        mVideoView.pause();
        mPlay.setImageResource(R.drawable.ic_play_arrow);
    }

    // While playing: stops at the end of the selection and goes back to its start.
    @Override
    public void run() {
        // Also stops when the video has stopped playing on its own, and rewinds to the start bar
        // in either case.
        if (mVideoView.getCurrentPosition() >= mEndBar.getProgress() || !mVideoView.isPlaying()) {
            pause();
            mVideoView.seekTo(mStartBar.getProgress());
        } else {
            postDelayed(this, 100);
        }
    }

    public void save() {
        pause();
        mOnTrimVideoListener.onTrimStarted();
        // The bars are read on the UI thread, and the thread gets these final copies.
        final int start = mStartBar.getProgress(), end = mEndBar.getProgress();
        new Thread(() -> cut(start, end)).start();
    }

    // Writes [start, end) ms of the source; the start moves back to the video's key frame before it.
    public void cut(int startMs, int endMs) {
        File dir = new File(mFinalPath);
        dir.mkdirs();
        // Named after the current time in ms, so each save makes a new file.
        File dst = new File(dir, System.currentTimeMillis() + ".mp4");
        // Try-with-resources closes both the source and the output; mSrc.getPath() must name a
        // readable file.
        try (FileDataSourceImpl in = new FileDataSourceImpl(new File(mSrc.getPath()));
             FileOutputStream out = new FileOutputStream(dst)) {
            Movie movie = MovieCreator.build(in);
            List<Track> tracks = new ArrayList<>(movie.getTracks());
            double start = startMs / 1000.0, end = endMs / 1000.0;
            for (Track track : tracks) {
                long[] sync = track.getSyncSamples();
                if (sync != null && sync.length > 0) {
                    double t = 0, keyTime = 0;
                    long[] durations = track.getSampleDurations();
                    // Sync sample numbers start at 1, hence i + 1, and only sync[s] is checked, so
                    // the array must be in ascending order. The loop ends once t passes start,
                    // leaving keyTime as the last key frame at or before it. Example: key frames
                    // at 0, 2 and 4 s with start 3.1 give 2.0. Each track with sync samples
                    // changes start in turn, so a later track works from the start the earlier one
                    // set.
                    for (int i = 0, s = 0; i < durations.length && t <= start; i++) {
                        if (s < sync.length && sync[s] == i + 1) {
                            keyTime = t;
                            s++;
                        }
                        t += (double) durations[i] / track.getTrackMetaData().getTimescale();
                    }
                    start = keyTime;
                }
            }
            movie.setTracks(new ArrayList<Track>());
            for (Track track : tracks) {
                // from counts the samples that begin before start and to counts those that begin
                // before end, and CroppedTrack keeps the samples from index from up to but not
                // including to. Example: 0.5 s samples, start 2.0 and end 3.2 give from = 4 and to
                // = 7, so the samples from 2.0 s to 3.5 s are kept.
                long from = 0, to = 0;
                double t = 0;
                for (long duration : track.getSampleDurations()) {
                    if (t < start) from++;
                    if (t < end) to++;
                    t += (double) duration / track.getTrackMetaData().getTimescale();
                }
                movie.addTrack(new CroppedTrack(track, from, to));
            }
            Container container = new DefaultMp4Builder().build(movie);
            container.writeContainer(out.getChannel());
            // post runs the callback on the UI thread.
            post(() -> mOnTrimVideoListener.onTrimFinished(Uri.fromFile(dst)));
        } catch (Exception e) {
            // Any failure deletes the partly written file and passes the exception's text to the
            // listener.
            dst.delete();
            post(() -> mOnTrimVideoListener.onTrimError(String.valueOf(e)));
        }
    }
}
