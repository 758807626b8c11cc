/*
 * Tests the Trimmer activity and its HgLVideoTrimmer view on a four-second clip made by ffmpeg in
 * a temporary folder. Robolectric's media shadows are told the clip lasts 4000 ms and given
 * frames. prepare then fires the video view's prepared callback. drag moves a trim point by
 * tapping a seek bar where a time lies. waitFor polls while idling the looper, for work done off
 * the main thread such as thumbnails and the cut. The saved cut is measured with ffprobe.
 */
package com.zalratec.videotoaudio.TrimmerFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.zalratec.videotoaudio.R;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import com.zalratec.videotoaudio.SelectVideo;
import com.zalratec.videotoaudio.videoTrimmer.HgLVideoTrimmer;
import host.MediaStoreProvider;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The video trimmer job: a real clip cut through the trimmer view, and its range rules. */
@RunWith(RobolectricTestRunner.class)
public class TrimmerTest {

    /**
     * A new folder for each test, removed afterwards, holds the source clip.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String path;
    private Trimmer trimmer;
    private HgLVideoTrimmer view;

    @Before
    public void setUp() throws Exception {
        path = new File(tmp.getRoot(), "clip.mp4").getPath();
        // A 4 s test pattern at 10 fps in H.264, with every frame a keyframe (-g 1), plus a 4 s
        // sine tone in AAC.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=4:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=4", "-c:v", "libx264", "-g", "1", "-pix_fmt", "yuv420p",
                "-c:a", "aac", path);
        // The platform player and frame grabber, played by Robolectric's media shadows.
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path));
        // MediaInfo(4000, 0): a duration of 4000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Bitmap frame = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        // For each n from 1 to 64, frames are added at n even steps over 4,000,000 µs. For
        // example, n 4 adds 0, 1,000,000, 2,000,000 and 3,000,000, so a frame exists at every
        // multiple of 4,000,000/n for any n up to 64.
        for (int n = 1; n <= 64; n++) {
            for (int i = 0; i < n; i++) {
                ShadowMediaMetadataRetriever.addFrame(source, i * (4000000L / n), frame);
            }
        }
        // Only a "path" extra is given; there is no ad extra.
        trimmer = Robolectric.buildActivity(Trimmer.class, new Intent().putExtra("path", path)).setup().get();
        view = trimmer.findViewById(R.id.timeLine);
    }

    /**
     * Calls the video view's registered prepared listener with a MediaPlayer for the clip, which
     * the shadow reports as 4000 ms long.
     */
    private void prepare() {
        VideoView video = view.findViewById(R.id.videoview);
        shadowOf(video).getOnPreparedListener()
                .onPrepared(MediaPlayer.create(RuntimeEnvironment.getApplication(), Uri.parse(path)));
    }

    @Test
    public void savesTheChosenRangeAsANewVideo() throws Exception {
        prepare();
        // Thumbnails arrive in the background, so the test polls until the bitmap list exists.
        waitFor(() -> view.mTimeLineView.mBitmapList != null);
        assertNotNull(view.mTimeLineView.mBitmapList.get(0));
        drag(R.id.trim_start, 1000);
        drag(R.id.trim_end, 3000);
        int start = bar(R.id.trim_start).getProgress(), end = bar(R.id.trim_end).getProgress();
        // Tap points round to whole pixels, hence 30 ms of slack.
        assertEquals(1000, start, 30);
        assertEquals(3000, end, 30);
        view.findViewById(R.id.save).performClick();
        // The cut runs in the background; Saved is started when it is done.
        waitFor(() -> shadowOf(trimmer).peekNextStartedActivity() != null);

        Intent saved = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(Saved.class.getName(), saved.getComponent().getClassName());
        // "i" 1 is the video tab in SavedTest.
        assertEquals(1, saved.getIntExtra("i", 0));
        assertEquals("Video Saved!", ShadowToast.getTextOfLatestToast());
        File[] cuts = new File(Environment.getExternalStorageDirectory(), "videotomp3/Trim Video").listFiles();
        assertEquals(1, cuts.length);
        assertTrue(cuts[0].getName().endsWith(".mp4"));
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                cuts[0].getPath());
        // The ffprobe length must match the chosen range within 0.15 s, e.g. 2.0 s for 1000 to
        // 3000.
        assertEquals((end - start) / 1000.0, Double.parseDouble(seconds.trim()), 0.15);
    }

    @Test
    public void endStaysAfterStartAndWithinTheMaxDuration() {
        // Set before prepare, so the end bar starts at 1500.
        view.setMaxDuration(1500);
        prepare();
        assertEquals(1500, bar(R.id.trim_end).getProgress());
        // Asking for end 4000 still holds the range to 1500 ms.
        drag(R.id.trim_end, 4000);
        assertEquals(1500, bar(R.id.trim_end).getProgress() - bar(R.id.trim_start).getProgress());
        drag(R.id.trim_start, 3000);
        // Start moved past end, then end moved before start, must still leave start < end within
        // 1500.
        drag(R.id.trim_end, 500);
        int start = bar(R.id.trim_start).getProgress(), end = bar(R.id.trim_end).getProgress();
        assertTrue(start + " < " + end, start < end && end - start <= 1500);

        // Cancel goes back to SelectVideo.
        view.findViewById(R.id.cancel).performClick();
        assertEquals(SelectVideo.class.getName(),
                shadowOf(trimmer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSharedVideoTheStoreHasNoRowForKeepsItsUri() {
        // The provider has no row 99, so nothing maps the Uri to a file; mSrc must be the content
        // Uri itself.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Uri gone = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "99");
        // Duration metadata is registered for the Uri so the trimmer can read a length from it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), gone),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        Trimmer shared = Robolectric.buildActivity(Trimmer.class, new Intent(Intent.ACTION_SEND)
                .setType("video/mp4").putExtra(Intent.EXTRA_STREAM, gone)).setup().get();
        assertEquals(gone, shared.mVideoTrimmer.mSrc);
    }

    private SeekBar bar(int id) {
        return view.findViewById(id);
    }

    // A tap on the bar where the given time lies.
    private void drag(int id, int ms) {
        SeekBar bar = bar(id);
        // Maps ms onto the track: left padding plus track width times ms/max. For example, with
        // max 4000, a 400 px track and 20 px padding, 1000 ms gives x 120.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * ms / (float) bar.getMax();
        long now = SystemClock.uptimeMillis();
        // A DOWN, then an UP 50 ms later at the same point and mid-height, makes a tap at x.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 400 rounds of a 50 ms sleep plus a looper drain, about 20 s, then fails if still
     * false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout so one stream is read to the end; on a non-zero exit that
        // output is the failure message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
