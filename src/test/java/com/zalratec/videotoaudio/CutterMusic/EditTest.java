/*
 * Drives the editor with Robolectric, using shadow media classes to serve generated PCM as decoded
 * audio, as AudioTrack output and as microphone input. One test loads a file, moves the selection
 * by marker drag and typed time, plays it and saves it. Other tests check the error alerts,
 * cancelling a slow load, and stopping or cancelling a recording. waitFor advances the main looper
 * while worker threads run, and most assertions come after it.
 */
package com.zalratec.videotoaudio.CutterMusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.trim.ui.MarkerView;
import app.trim.ui.SaveDialog;
import app.trim.ui.WaveformView;

import com.zalratec.videotoaudio.R;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    static final int RATE = 8000;

    /** Two seconds of 440 Hz: the first at amplitude 1000, the second at 20000. */
    static byte[] tone() {
        // 2 seconds of 16-bit mono at 8000 Hz: 8000 * 2 * 2 = 32000 bytes, little-endian like the
        // PCM the decoder shadow returns.
        ByteBuffer b = ByteBuffer.allocate(RATE * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < RATE * 2; i++) {
            b.putShort((short) ((i < RATE ? 1000 : 20000) * Math.sin(i * 2 * Math.PI * 440 / RATE)));
        }
        return b.array();
    }

    /** A song file whose audio track the media shadows serve as the given PCM. */
    static File song(String name, String mime, byte[] pcm, int rate) throws Exception {
        // The PCM is also the file's content, and the shadow extractor serves the same bytes as
        // the track for that path.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), pcm);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(f.getPath()), MediaFormat.createAudioFormat(mime, rate, 1), pcm);
        return f;
    }

    static Edit open(String path) {
        return Robolectric.buildActivity(Edit.class, new Intent().putExtra("FILE_PATH", path)).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20 s, moving the main looper forward 10 ms at a time so posted and
        // delayed UI work runs, and sleeping so worker threads can progress; the final assert
        // fails if the condition never became true.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean shown(Edit e) {
        return e.findViewById(R.id.edit_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadsMovesPlaysAndSavesTheSelection() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        byte[] pcm = tone();
        Edit e = open(song("song.mp3", "audio/mpeg", pcm, RATE).getPath());
        waitFor(() -> shown(e));
        assertFalse(Edit.getProgressDialog(e).isShowing());
        // 16000 frames at 8000 Hz give 2000 ms.
        assertEquals("8000 Hz, 2.00 seconds", Edit.getInfoView(e).getText().toString());
        // a rate whose quarter second is an odd number of bytes opens too
        Edit low = open(song("low.mp3", "audio/mpeg", pcm, 22050).getPath());
        waitFor(() -> shown(low));
        assertEquals("22050 Hz, 0.73 seconds", Edit.getInfoView(low).getText().toString());
        WaveformView w = Edit.getWaveformView(e);
        int width = w.getWidth();
        assertTrue(width > 100);
        // The first half was written at amplitude 1000 and the second half at 20000, so the levels
        // at a quarter and three quarters of the width must fall just under each.
        assertTrue(w.levelAt(width / 4) > 900 && w.levelAt(width / 4) <= 1000);
        assertTrue(w.levelAt(width * 3 / 4) > 19000 && w.levelAt(width * 3 / 4) <= 20000);

        // drag the start marker to a quarter of the width, type 1.5 s as the end
        MarkerView start = Edit.getStartMarker(e);
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width / 4f - start.getX(), 1, 0));
        // The start field follows the marker because it does not have focus.
        int startMs = w.pixelsToMillisecs(width / 4);
        assertEquals(String.format("%.2f", startMs / 1000.0), Edit.getStartText(e).getText().toString());
        EditText end = Edit.getEndText(e);
        // The end field is given focus first, so update() does not replace the typed text.
        end.requestFocus();
        end.setText("1.5");
        int endMs = w.pixelsToMillisecs(w.secondsToPixels(1.5));
        // The end marker's centre must fall exactly on the pixel for 1.5 s.
        assertEquals(w.secondsToPixels(1.5), (int) (Edit.getEndMarker(e).getX() + Edit.getEndMarker(e).getWidth() / 2f));

        // play sends the sound from the start marker on, and stops at the end marker
        List<byte[]> played = new ArrayList<>();
        // the first write waits until playing is checked, so a fast writer can't end the selection first
        CountDownLatch checked = new CountDownLatch(1);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            played.add(data);
            try {
                checked.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        });
        e.findViewById(R.id.edit_play).performClick();
        assertTrue(Edit.isPlaying(e));
        // Released only after playing is confirmed true, so the audio writer cannot reach the end
        // first.
        checked.countDown();
        waitFor(() -> !Edit.isPlaying(e));
        // At 8000 Hz with 2 bytes per frame, one ms is 16 bytes, so the first 64 bytes played must
        // be the 32 samples starting at startMs.
        assertArrayEquals(Arrays.copyOfRange(pcm, startMs * 16, startMs * 16 + 64), Arrays.copyOf(played.get(0), 64));

        // cancel writes nothing; save writes the selection and registers it
        File dir = new File(Environment.getExternalStorageDirectory(), "videotomp3/Trim Audio");
        e.findViewById(R.id.edit_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The folder does not exist because only saveAudio creates it, and cancelling never gets
        // that far.
        assertFalse(dir.exists());
        e.findViewById(R.id.edit_save).performClick();
        SaveDialog save = (SaveDialog) ShadowDialog.getLatestDialog();
        // The suggested name is the file title without its extension, followed by " Trim Audio".
        assertEquals("song Trim Audio", save.nameField.getText().toString());
        save.selectedFormat = 0;
        save.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Audio Saved!", ShadowToast.getTextOfLatestToast());
        File out = new File(dir, "song Trim Audio.wav");
        byte[] saved = Files.readAllBytes(out.toPath());
        // The first 44 bytes are the standard PCM WAV header; the rest must be exactly the
        // selected bytes.
        assertArrayEquals(Arrays.copyOfRange(pcm, startMs * 16, endMs * 16), Arrays.copyOfRange(saved, 44, saved.length));
        try (Cursor c = e.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "duration", "mime_type", "is_music", "is_ringtone"}, "_data = ?", new String[]{out.getPath()}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("song Trim Audio", c.getString(0));
            // At 8000 Hz, ms convert to frames (8 per ms) and back without rounding, so the stored
            // length is exactly endMs - startMs.
            assertEquals(endMs - startMs, c.getInt(1));
            assertEquals("audio/wav", c.getString(2));
            // Format 0 sets is_music and leaves is_ringtone clear.
            assertEquals(1, c.getInt(3));
            assertEquals(0, c.getInt(4));
        }
    }

    @Test
    public void unsupportedOrMissingFilesShowErrors() throws Exception {
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), new byte[]{1, 2, 3});
        Edit e = open(notes.getPath());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // A file with an unsupported type shows "Error txt", and OK closes the editor.
        assertEquals("Error txt", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(e.isFinishing());

        Edit missing = open(new File(notes.getParent(), "gone.mp3").getPath());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A missing file shows the generic message and puts the exception text in the info view,
        // and the panel stays hidden.
        assertTrue(Edit.getInfoView(missing).getText().toString().startsWith("java.io.FileNotFoundException"));
        assertFalse(shown(missing));
    }

    @Test
    public void cancellingTheLoadClosesTheEditor() throws Exception {
        CountDownLatch decoding = new CountDownLatch(1);
        // The decoder blocks on the latch, so the load is still running when the dialog is
        // cancelled; releasing it afterwards lets the load end and close the editor.
        ShadowMediaCodec.addDecoder("audio/x-slow", new ShadowMediaCodec.CodecConfig(512, 512, (in, out) -> {
            try {
                decoding.await();
            } catch (InterruptedException ignored) {
            }
            out.put(in);
        }));
        Edit e = open(song("slow.mp3", "audio/x-slow", tone(), RATE).getPath());
        Edit.getProgressDialog(e).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        decoding.countDown();
        waitFor(e::isFinishing);
        assertFalse(shown(e));
    }

    @Test
    public void recordingStopOpensItAndCancelCloses() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Samples alternate between 10000 and -10000, since every even byte position
                // divisible by 4 gets the positive value; the 5 ms sleep paces the reads.
                ByteBuffer b = ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN);
                while (b.remaining() > 1) {
                    b.putShort((short) (b.position() % 4 == 0 ? 10000 : -10000));
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        Edit e = open("record");
        // The timer text appears once recording has begun.
        waitFor(() -> Edit.getTimerView(e).getText().length() > 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(e));
        assertFalse(e.isFinishing());
        assertTrue(Edit.getAudioFile(e).getNumFrames() > 0);
        // The level near the start equals the recorded peak of 10000.
        assertEquals(10000, Edit.getWaveformView(e).levelAt(10));

        Edit cancelled = open("record");
        waitFor(() -> Edit.getTimerView(cancelled).getText().length() > 0);
        // The negative button is Cancel: the editor closes without ever showing the panel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(cancelled::isFinishing);
        assertFalse(shown(cancelled));
    }
}
