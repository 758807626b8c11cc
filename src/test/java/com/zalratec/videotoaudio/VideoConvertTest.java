/*
 * Tests the VideoConvert activity running the real ffmpeg on a two-second clip with a sine tone,
 * made on external storage before each test. convert clicks Convert and polls until processDialog
 * closes. probe checks the single output in videotomp3/Extracted Audio with ffprobe, and
 * assertSavedOpens checks the Saved intent and toast that follow. One test sets FFmpeg.instance to
 * one whose loadBinary fails, and tearDown sets it back to null so it does not carry into later
 * tests.
 */
package com.zalratec.videotoaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.listener.AdManager;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import host.MediaStoreProvider;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Video to audio: the screen's spinners and Convert button running the real ffmpeg on a made clip. */
@RunWith(RobolectricTestRunner.class)
public class VideoConvertTest {
    private final File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");

    @Before
    public void setUp() throws Exception {
        // Both inputs last 2 s and -shortest ends at the shorter one, giving the 2.0 s length that
        // probe expects.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x48:rate=5", "-f", "lavfi",
                "-i", "sine=duration=2", "-pix_fmt", "yuv420p", "-shortest", clip.getPath());
        AdManager.loadFirstAd(RuntimeEnvironment.getApplication());
        AdManager.loadSecondAd(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        FFmpeg.instance = null;
    }

    private static VideoConvert open(Intent intent) {
        VideoConvert activity = Robolectric.buildActivity(VideoConvert.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Moves the main looper clock 100 ms, running tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks Convert and waits until the progress dialog it shows has closed. */
    private static void convert(VideoConvert activity) throws Exception {
        // The dialog must show at once; the loop then polls up to 300 times, about 15 s, draining
        // the looper between sleeps.
        activity.convert.performClick();
        assertTrue(activity.processDialog.isShowing());
        for (int i = 0; i < 300 && activity.processDialog.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(activity.processDialog.isShowing());
    }

    /** The one converted file, its codec and bitrate as ffprobe reads them; its length is the clip's. */
    private static String probe(String extension) throws Exception {
        File[] files = new File(Environment.getExternalStorageDirectory(), "videotomp3/Extracted Audio").listFiles();
        assertEquals(1, files.length);
        // Output names are digits followed by the extension.
        assertTrue(files[0].getName().matches("\\d+\\." + extension));
        // The CSV output holds the stream line "codec,bit_rate" and then the format duration.
        // Split on whitespace, out[0] is e.g. "mp3,128000" and out[1] is the seconds.
        String[] out = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_name,bit_rate",
                "-of", "csv=p=0", files[0].getPath()).trim().split("\\s+");
        assertEquals(2.0, Double.parseDouble(out[1]), 0.15);
        return out[0];
    }

    private static void assertSavedOpens(VideoConvert activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Saved.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("i", -1));
        // "i" 0 and "intent" true are the extras under which SavedTest expects the rating prompt.
        assertTrue(next.getBooleanExtra("intent", false));
        assertEquals("Audio Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertsTheVideoSoundToMp3() throws Exception {
        VideoConvert activity = open(new Intent().putExtra("path", clip.getPath()).putExtra("ad", 1));
        // The video view is given the clip's file path.
        assertEquals(clip.getPath(), shadowOf(activity.videoview.a).getVideoPath());
        View advanced = activity.findViewById(R.id.linear2);
        // Advanced options start hidden; mode 1 shows them and mode 0 hides them again.
        assertEquals(View.GONE, advanced.getVisibility());
        convert(activity);
        // Default settings give mp3 at 128 kb/s.
        assertEquals("mp3,128000", probe("mp3"));
        assertSavedOpens(activity);
        // back, by the screen's button or the key, returns to picking a video to convert
        activity.findViewById(R.id.back).performClick();
        // Both ways back lead to the picker with id 2, the converter mode in SelectVideoTest.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 1));
        activity.onBackPressed();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 1));

        activity.mode.setSelection(1);
        idle();
        assertEquals(View.VISIBLE, advanced.getVisibility());
        activity.mode.setSelection(0);
        idle();
        assertEquals(View.GONE, advanced.getVisibility());
    }

    @Test
    public void convertsASharedVideoToOggAtTheChosenBitrate() throws Exception {
        // The shared content Uri must be turned into the file path through the row's _data column.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", clip.getPath());
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        VideoConvert activity = open(new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri));
        assertEquals(clip.getPath(), activity.videoPath);
        activity.mode.setSelection(1);
        idle();
        // Format 1 with bitrate 5 must give Vorbis at 64 kb/s in an .ogg file.
        activity.format.setSelection(1);
        activity.bitrate.setSelection(5);
        idle();
        convert(activity);
        assertEquals("vorbis,64000", probe("ogg"));
        assertSavedOpens(activity);
        // a shared video the store has no row for keeps its uri
        Uri gone = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "99");
        assertEquals(gone.toString(), open(new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, gone)).videoPath);
    }

    @Test
    public void aFailedConversionOrAMissingFfmpegIsToldAndClosesTheDialog() throws Exception {
        // This FFmpeg reports failure to its handler and throws, so the activity cannot load the
        // binary.
        FFmpeg.instance = new FFmpeg() {
            @Override
            public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
                handler.onFailure();
                throw new FFmpegNotSupportedException("ffmpeg not found");
            }
        };
        // The path also points at a file that does not exist.
        VideoConvert activity = open(new Intent().putExtra("path", clip.getPath() + ".missing").putExtra("ad", 1));
        assertEquals("Converter not supported on this device", ShadowToast.getTextOfLatestToast());
        // Clicked twice, Convert must each time show and then close the dialog, and no screen is
        // started.
        convert(activity);
        convert(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String run(String... command) throws Exception {
        // Same as in TrimmerTest: output is read from the merged stream and becomes the message
        // when the exit code is not zero.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
