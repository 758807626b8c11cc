/*
 * Edits one audio clip in an activity: it either decodes the file named by the FILE_PATH extra
 * behind a progress dialog, or records behind a timer dialog, each on its own worker thread
 * started with this activity. When that work ends, loaded() sets the selection to the whole clip,
 * and update() is then the single place that clamps the markers, moves the marker views, syncs the
 * time fields and, while playing, keeps a 100 ms refresh going until playEnd is reached. Saving
 * pauses playback, opens a SaveDialog and writes the chosen range through saveAudio. The static
 * accessors at the end each take the activity and read or write its private fields for other
 * classes, and the volatile fields are the ones changed on one thread and read on another.
 */
package com.zalratec.videotoaudio.CutterMusic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.trim.core.AudioPlayer;
import app.trim.core.audio.AudioFile;
import app.trim.ui.AudioLoaderThread;
import app.trim.ui.BackClickListener;
import app.trim.ui.CancelDialogListener;
import app.trim.ui.ConversionProgressListener;
import app.trim.ui.ConversionThread;
import app.trim.ui.DialogNoListener;
import app.trim.ui.DialogYesListener;
import app.trim.ui.EndMarkerClickListener;
import app.trim.ui.ForwardClickListener;
import app.trim.ui.MarkerView;
import app.trim.ui.PlaybackProgressListener;
import app.trim.ui.SaveDialog;
import app.trim.ui.StartMarkerClickListener;
import app.trim.ui.TimeFieldWatcher;
import app.trim.ui.UpdateRunnable;
import app.trim.ui.WaveformView;

import com.zalratec.videotoaudio.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The audio editor: loads a song (extra FILE_PATH) or records one (FILE_PATH "record"), shows its
 * waveform with start and end markers, plays the selection and saves it as a new audio file.
 * Marker and playback positions are in waveform pixels, play times in milliseconds.
 */
public class Edit extends AppCompatActivity implements MarkerView.MarkerListener {
    private ProgressDialog progressDialog;
    /**
     * Volatile, so a write made on one thread is seen by a reader on another without locking;
     * onDestroy clears it together with timerKeepGoing.
     */
    private volatile boolean loadingKeepGoing;
    private volatile boolean finishActivity;
    private long loadingLastUpdate;
    private File file;
    private String title;
    /**
     * Filled through setAudioFile, then read by loaded(), for the sample rate in saveAudio, and
     * for writing the WAV.
     */
    private volatile AudioFile audioFile;
    private volatile AudioPlayer player;
    private Handler handler;
    private String infoContent;
    private TextView infoView;
    private WaveformView waveformView;
    private MarkerView startMarker;
    private MarkerView endMarker;
    private EditText startText;
    private EditText endText;
    private Button playButton;
    private UpdateRunnable updater;
    private boolean playing;
    /**
     * Selection edges in waveform pixels; after each update() they hold 0 <= startPos <= endPos <=
     * maxPos.
     */
    private int startPos;
    private int endPos;
    private int maxPos;
    /**
     * Millisecond position at which the update loop pauses playback; it is fixed when play starts
     * and moved only by onEndPosChanged.
     */
    private int playEnd;
    private SaveDialog saveDialog;
    private TextView timerView;
    private volatile double timerSeconds;
    private long timerLastUpdate;
    private volatile boolean timerKeepGoing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Bound to the main looper, so the updater runs on the UI thread even when a worker thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
        updater = new UpdateRunnable(this);
        infoView = findViewById(R.id.edit_info);
        waveformView = findViewById(R.id.edit_waveform);
        startMarker = findViewById(R.id.edit_start_marker);
        startMarker.setListener(this);
        endMarker = findViewById(R.id.edit_end_marker);
        endMarker.setListener(this);
        startText = findViewById(R.id.edit_start_text);
        endText = findViewById(R.id.edit_end_text);
        TimeFieldWatcher watcher = new TimeFieldWatcher(this);
        startText.addTextChangedListener(watcher);
        endText.addTextChangedListener(watcher);
        playButton = findViewById(R.id.edit_play);
        playButton.setOnClickListener(v -> onPlay());
        findViewById(R.id.edit_mark_start).setOnClickListener(new StartMarkerClickListener(this));
        findViewById(R.id.edit_mark_end).setOnClickListener(new EndMarkerClickListener(this));
        findViewById(R.id.edit_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.edit_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.edit_save).setOnClickListener(v -> onSave());

        String path = getIntent().getStringExtra("FILE_PATH");
        // The constant comes first, so a missing extra makes the check false instead of throwing;
        // a null path then reaches loadFromFile, where new File(null) throws NullPointerException.
        if ("record".equals(path)) {
            recordAudio();
        } else {
            loadFromFile(path);
        }
    }

    @Override
    protected void onDestroy() {
        // The flags are cleared and the pending updater removed before the player is released, so
        // no queued refresh touches a released player.
        loadingKeepGoing = false;
        timerKeepGoing = false;
        finishActivity = true;
        handler.removeCallbacks(updater);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void loadFromFile(String path) {
        file = new File(path);
        // Removes only the last extension: "song.mp3" becomes "song", "a.b.c" becomes "a.b", a
        // name with no dot stays as it is, and ".hidden" becomes empty.
        title = file.getName().replaceFirst("\\.[^.]*$", "");
        // Start of the progress timing, in the monotonic milliseconds that getCurrentTime returns.
        loadingLastUpdate = getCurrentTime(this);
        loadingKeepGoing = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Loading...");
        progressDialog.setOnCancelListener(new CancelDialogListener(this));
        progressDialog.show();
        // Started only after the dialog is shown, so the conversion thread always finds it through
        // getProgressDialog.
        new ConversionThread(this, new ConversionProgressListener(this)).start();
    }

    private void recordAudio() {
        title = "Record";
        timerLastUpdate = getCurrentTime(this);
        timerKeepGoing = true;
        timerView = new TextView(this);
        timerView.setTextSize(24);
        // Not cancelable, so only its two buttons can end the recording; the tests press the
        // positive Stop button to keep the recording and the negative Cancel button to close the
        // editor.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Recording...")
                .setView(timerView)
                .setPositiveButton("Stop", new DialogNoListener(this))
                .setNegativeButton("Cancel", new DialogYesListener(this))
                .setCancelable(false)
                .show();
        new AudioLoaderThread(this, dialog, new PlaybackProgressListener(this)).start();
    }

    private void loaded() {
        waveformView.setAudioFile(audioFile);
        // Example: a clip of 16000 frames at 8000 Hz lasts 2000 ms, so maxPos is the pixel for
        // 2000 ms and the first selection covers the whole clip.
        maxPos = waveformView.millisecsToPixels(audioFile.getDurationMs());
        startPos = 0;
        endPos = maxPos;
        infoContent = String.format(Locale.US, "%d Hz, %.2f seconds", audioFile.sampleRate, audioFile.getDurationMs() / 1000.0);
        infoView.setText(infoContent);
        // The editing panel appears only after a successful load, so a failed or cancelled load
        // never shows the controls.
        findViewById(R.id.edit_panel).setVisibility(View.VISIBLE);
        update();
    }

    private void update() {
        if (playing) {
            // The pending refresh is removed before anything is posted again, so at most one
            // refresh is waiting at any time.
            handler.removeCallbacks(updater);
            if (player.getCurrentPosition() >= playEnd) {
                handlePause();
            } else {
                handler.postDelayed(updater, 100);
            }
        }
        // Example with maxPos 500: a startPos of -10 becomes 0 and an endPos of 600 becomes 500;
        // if startPos is 20, an endPos of 3 is raised to 20.
        startPos = Math.max(0, Math.min(maxPos, startPos));
        endPos = Math.max(startPos, Math.min(maxPos, endPos));
        // The playhead is passed as -1 when nothing is playing.
        waveformView.setParameters(startPos, endPos, playing ? waveformView.millisecsToPixels(player.getCurrentPosition()) : -1);
        // Centres each marker view on its pixel: a 40 px wide marker at position 100 is moved to x
        // = 80.
        startMarker.setTranslationX(startPos - startMarker.getWidth() / 2f);
        endMarker.setTranslationX(endPos - endMarker.getWidth() / 2f);
        // the watcher acts on the focused field whichever field changed, so set only new texts
        if (!startText.hasFocus() && !formatTime(startPos).contentEquals(startText.getText())) {
            startText.setText(formatTime(startPos));
        }
        if (!endText.hasFocus() && !formatTime(endPos).contentEquals(endText.getText())) {
            endText.setText(formatTime(endPos));
        }
    }

    private String formatTime(int pixels) {
        // Converts pixels to milliseconds, then to seconds with two decimals, so 1500 ms is shown
        // as "1.50".
        return String.format(Locale.US, "%.2f", waveformView.pixelsToMillisecs(pixels) / 1000.0);
    }

    /**
     * Toggles playback. Every start seeks to the start marker, so playback never resumes from the
     * point where it was paused.
     */
    private void onPlay() {
        if (playing) {
            handlePause();
            update();
            return;
        }
        playEnd = waveformView.pixelsToMillisecs(endPos);
        player.seekTo(waveformView.pixelsToMillisecs(startPos));
        player.play();
        playing = true;
        playButton.setText("Pause");
        update();
    }

    /**
     * Does not call update(); a caller that needs the waveform and the button redrawn calls it
     * afterwards.
     */
    private void handlePause() {
        player.pause();
        playing = false;
        playButton.setText("Play");
        handler.removeCallbacks(updater);
    }

    @Override
    public void markerFocus(MarkerView marker) {
        // Only the marker that has focus shows the selected drawable; the other one goes back to
        // its plain image.
        startMarker.setImageResource(marker == startMarker ? R.drawable.start_dragger_selected : R.drawable.start_dragger);
        endMarker.setImageResource(marker == endMarker ? R.drawable.end_dragger_selected : R.drawable.end_dragger);
        update();
    }

    @Override
    public void markerMove(MarkerView marker, float x) {
        if (marker == startMarker) {
            // The raw x value is truncated to an int here and clamped in update().
            startPos = (int) x;
        } else {
            endPos = (int) x;
        }
        update();
    }

    private void onSave() {
        // Playback is stopped before the dialog opens, so the player is not running while the file
        // is written.
        if (playing) {
            handlePause();
            update();
        }
        // The Message is built before saveDialog exists, so the callback reads
        // saveDialog.selectedFormat when it runs, on the main thread, with the name carried in
        // m.obj.
        Message message = Message.obtain(new Handler(Looper.getMainLooper(), m -> {
            saveAudio(m.obj.toString(), saveDialog.selectedFormat);
            return true;
        }));
        saveDialog = new SaveDialog(this, getResources(), title, message);
        saveDialog.show();
    }

    /** Writes the selection to Trim Audio/<name>.wav and adds it to MediaStore; format 0 Music, 1 Alarm, 2 Notification, 3 Ringtone. */
    private void saveAudio(String name, int format) {
        File dir = new File(Environment.getExternalStorageDirectory(), "videotomp3/Trim Audio");
        dir.mkdirs();
        File out = new File(dir, name + ".wav");
        // The cast to long comes before the multiplication: 60000 ms at 44100 Hz gives 2646000000,
        // which is larger than an int can hold. At 8000 Hz, 500 ms becomes frame 4000.
        int startFrame = (int) ((long) waveformView.pixelsToMillisecs(startPos) * audioFile.sampleRate / 1000);
        int endFrame = (int) ((long) waveformView.pixelsToMillisecs(endPos) * audioFile.sampleRate / 1000);
        try {
            audioFile.writeWav(out, startFrame, endFrame - startFrame);
        } catch (IOException e) {
            // After a write error no MediaStore row is added; the alert's OK button closes the
            // editor.
            showErrorAlert(this, e, "Error");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, name);
        // Length in ms taken back from the frame count: 8000 frames at 8000 Hz give 1000 ms.
        values.put(MediaStore.Audio.Media.DURATION, (long) (endFrame - startFrame) * 1000 / audioFile.sampleRate);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
        // Exactly one of the four flags is true for a format from 0 to 3, and all four are false
        // for any other value.
        values.put(MediaStore.Audio.Media.IS_MUSIC, format == 0);
        values.put(MediaStore.Audio.Media.IS_ALARM, format == 1);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, format == 2);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, format == 3);
        // the file is on external storage (getContentUriForPath says "internal" for paths outside /storage/)
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(this, "Audio Saved!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs the exception and shows a dialog that cannot be dismissed by Back; its only button
     * closes the editor.
     */
    public static void showErrorAlert(Edit editor, Exception e, String message) {
        Log.e("Edit", message, e);
        new AlertDialog.Builder(editor)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> editor.finish())
                .show();
    }

    public static void onAudioFileLoaded(Edit editor) {
        editor.loaded();
    }

    public static void updateDisplay(Edit editor) {
        editor.update();
    }

    /**
     * Does something only while playing, because onPlay reads endPos again each time playback
     * starts.
     */
    public static void onEndPosChanged(Edit editor) {
        if (editor.playing) {
            editor.playEnd = editor.waveformView.pixelsToMillisecs(editor.endPos);
        }
    }

    /**
     * Uses System.nanoTime, so changes to the wall clock don't affect it; only differences between
     * two values mean anything, and the editor argument is not used.
     */
    public static long getCurrentTime(Edit editor) {
        return System.nanoTime() / 1000000;
    }

    public static ProgressDialog getProgressDialog(Edit editor) {
        return editor.progressDialog;
    }

    public static boolean isLoadingKeepGoing(Edit editor) {
        return editor.loadingKeepGoing;
    }

    public static void setLoadingKeepGoing(Edit editor, boolean value) {
        editor.loadingKeepGoing = value;
    }

    public static boolean isFinishActivity(Edit editor) {
        return editor.finishActivity;
    }

    public static void setFinishActivity(Edit editor, boolean value) {
        editor.finishActivity = value;
    }

    public static long getLoadingLastUpdate(Edit editor) {
        return editor.loadingLastUpdate;
    }

    public static void setLoadingLastUpdate(Edit editor, long value) {
        editor.loadingLastUpdate = value;
    }

    public static File getFile(Edit editor) {
        return editor.file;
    }

    public static AudioFile getAudioFile(Edit editor) {
        return editor.audioFile;
    }

    public static void setAudioFile(Edit editor, AudioFile value) {
        editor.audioFile = value;
    }

    public static AudioPlayer getPlayer(Edit editor) {
        return editor.player;
    }

    public static void setPlayer(Edit editor, AudioPlayer value) {
        editor.player = value;
    }

    public static Handler getHandler(Edit editor) {
        return editor.handler;
    }

    public static String getInfoContent(Edit editor) {
        return editor.infoContent;
    }

    public static void setInfoContent(Edit editor, String value) {
        editor.infoContent = value;
    }

    public static TextView getInfoView(Edit editor) {
        return editor.infoView;
    }

    public static boolean isPlaying(Edit editor) {
        return editor.playing;
    }

    public static void setStartPos(Edit editor, int value) {
        editor.startPos = value;
    }

    public static void setEndPos(Edit editor, int value) {
        editor.endPos = value;
    }

    public static int getPlayEnd(Edit editor) {
        return editor.playEnd;
    }

    public static WaveformView getWaveformView(Edit editor) {
        return editor.waveformView;
    }

    public static MarkerView getStartMarker(Edit editor) {
        return editor.startMarker;
    }

    public static MarkerView getEndMarker(Edit editor) {
        return editor.endMarker;
    }

    public static EditText getStartText(Edit editor) {
        return editor.startText;
    }

    public static EditText getEndText(Edit editor) {
        return editor.endText;
    }

    public static double getTimerSeconds(Edit editor) {
        return editor.timerSeconds;
    }

    public static void setTimerSeconds(Edit editor, double value) {
        editor.timerSeconds = value;
    }

    public static TextView getTimerView(Edit editor) {
        return editor.timerView;
    }

    public static long getTimerLastUpdate(Edit editor) {
        return editor.timerLastUpdate;
    }

    public static void setTimerLastUpdate(Edit editor, long value) {
        editor.timerLastUpdate = value;
    }

    public static boolean isTimerKeepGoing(Edit editor) {
        return editor.timerKeepGoing;
    }

    public static void setTimerKeepGoing(Edit editor, boolean value) {
        editor.timerKeepGoing = value;
    }
}
