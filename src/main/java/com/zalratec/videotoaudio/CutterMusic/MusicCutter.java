/*
 * Lists audio files from two MediaStore queries, lets the user filter them by search text, and
 * offers per-song actions: a preview dialog with playback and a seek bar, opening the Edit screen,
 * recording, and passing the song to Contact as a ringtone. songs is the same list object the
 * adapter holds, so every reload changes it in place. Actions that need a runtime permission store
 * their state, request the permission with their own code, and resume in
 * onRequestPermissionsResult. showPreviewDialog fills the player and view fields that
 * updatePlaybackProgress and the helper listeners read. Interstitial ads are shown and reloaded on
 * every onStart.
 */
package com.zalratec.videotoaudio.CutterMusic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.AdManager;
import app.listener.TimeUtils;
import app.trim.ui.PlayClickListener;
import app.trim.ui.PreviewCancelListener;
import app.trim.ui.PreviewCompletionListener;
import app.trim.ui.ErrorDialogListener;
import app.trim.ui.ProgressUpdateRunnable;
import app.trim.ui.SeekBarListener;
import app.trim.ui.SongAdapter;
import app.listener.data.ContactRepository;
import app.listener.data.IntentKeys;
import app.listener.data.Song;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MusicCutter extends AppCompatActivity implements androidx.appcompat.widget.SearchView.OnQueryTextListener {

    public SearchView searchView;

    public RecyclerView recyclerView;
    public SongAdapter adapter;
    public Toolbar toolbar;
    public ArrayList<Song> songs;
    public MediaPlayer mediaPlayer;
    /**
     * The handler and runnable are kept on the activity. The helper classes reach the runnable
     * through getProgressRunnable.
     */
    public Handler handler = new Handler();
    public Runnable progressRunnable = new ProgressUpdateRunnable(this);
    /**
     * Carries the tapped index across the asynchronous permission request, from assignToContact to
     * the code 47 result.
     */
    public int selectedPosition;
    public TimeUtils timeFormatter;                         // formats playback times and progress
    public AppCompatSeekBar progressBar;

    public TextView currentDurationText;
    public TextView totalDurationText;
    public FloatingActionButton playButton;
    public FastScroller fastScroller;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Clears and refills the shared list in place, querying with flag true and then false, the
        // same order loadSongs uses.
        songs.clear();
        songs.addAll(ContactRepository.querySongs(this.getApplicationContext(), true, newText));
        songs.addAll(ContactRepository.querySongs(this.getApplicationContext(), false, newText));
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_options, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // The search item appears only when hasPermission reports access. After a grant, case 45
        // calls invalidateOptionsMenu, which runs this again.
        if (ContactRepository.hasPermission(MusicCutter.this,false)){
            menu.findItem(R.id.menu_search).setVisible(true);
        }
        else {
            menu.findItem(R.id.menu_search).setVisible(false);
        }
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared, unmounted and read-only storage each show an error and return before
        // setContentView, so no views, list or adapter exist in those cases.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_SHARED)) {
            showError("Sorry, Ringdroid can\\'t run while your handset " +
                    "is mounted as a USB device.");
            return;
        } else if (!status.equals(Environment.MEDIA_MOUNTED)
                && !status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            showError("Sorry, Ringdroid can\\'t run unless" +
                    " you have an SD Card inserted.");
            return;
        } else if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            showError("Sorry, the SD Card is mounted" +
                    " as read-only and Ringdroid requires it to be writable.");
            return;
        }

        setContentView(R.layout.activity_music_cutter);

        // Installs a VM policy built with no detect or penalty options.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        songs = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        fastScroller = findViewById(R.id.fast_scroller);

        // The scroller reads the adapter only when a scroll happens, so linking it before
        // setAdapter is fine.
        fastScroller.setRecyclerView(recyclerView);
        adapter = new SongAdapter(this, songs);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
        ContactRepository.scanMedia(this.getApplicationContext());

        // The list loads here only if access already exists. Otherwise case 45 of
        // onRequestPermissionsResult loads it after a later grant.
        if (ContactRepository.hasPermission(MusicCutter.this, false)){
            loadSongs();
        }
        else {
            ContactRepository.hasPermission(MusicCutter.this, true);
        }
    }

    /**
     * Appends without clearing, so it relies on songs being empty, as it is after onCreate.
     */
    public final void loadSongs() {
        songs.addAll(ContactRepository.querySongs(this.getApplicationContext(), true, null));
        songs.addAll(ContactRepository.querySongs(this.getApplicationContext(), false, null));
        adapter.songs = songs;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the recording editor started in case 46. On RESULT_OK its result
        // intent is passed on as this activity's result. Other codes and other results are
        // ignored.
        switch (requestCode) {
            case 1:
                if (resultCode != RESULT_OK) {
                    return;
                }
                setResult(RESULT_OK, intent);
        }
    }

    public void showPreviewDialog(View view, int position) {

        // Reads the path from the current list, so position must index into songs as it stands
        // now.
        final String path = songs.get(position).path;
        final Dialog dialog = new Dialog(MusicCutter.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogmusic);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        progressBar = dialog.findViewById(R.id.seek_song_progressbar);
        playButton = dialog.findViewById(R.id.bt_play);
        progressBar.setProgress(0);
        // The seek bar runs from 0 to 10000. updatePlaybackProgress sets it from
        // timeFormatter.positionToProgress.
        progressBar.setMax(10000);
        currentDurationText = dialog.findViewById(R.id.tv_song_current_duration);
        totalDurationText = dialog.findViewById(R.id.tv_song_total_duration);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));

        AppCompatButton cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new PreviewCancelListener(this,dialog));

        // If the source cannot be set or prepared, a toast says so and no dialog opens.
        try {
            // The player is prepared synchronously, so the duration is known before the first
            // progress update.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.prepare();
        } catch (Exception e) {
            Toast.makeText(this, "Cannot load audio file", Toast.LENGTH_SHORT).show();
            mediaPlayer.release();
            return;
        }

        // Created only after a successful prepare. updatePlaybackProgress needs it, together with
        // the player and view fields set above.
        timeFormatter = new TimeUtils();
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));

        // Fills in the position, total duration and seek bar before the dialog appears.
        updatePlaybackProgress();

        dialog.show();
        // The size is applied after show, making the dialog full width with height wrapping its
        // content.
        dialog.getWindow().setAttributes(lWindowParams);
    }

    /**
     * Works only after showPreviewDialog has set the player, the formatter and the three views,
     * because it reads all of them without checks.
     */
    public final void updatePlaybackProgress() {
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();

        currentDurationText.setText(timeFormatter.formatTime(currentDuration));
        totalDurationText.setText(timeFormatter.formatTime(totalDuration));

        int progress = timeFormatter.positionToProgress(currentDuration, totalDuration);
        progressBar.setProgress(progress);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_record) {
            // Code 46 resumes in onRequestPermissionsResult, which opens the editor in recording
            // mode.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 46);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void assignToContact(int position) {
        selectedPosition = position;
        // Code 47 resumes in onRequestPermissionsResult, which reads selectedPosition.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 47);
    }

    public void editSong(int position) {

        Intent interCutter = new Intent(getApplicationContext(), Edit.class);
        // Edit gets the song path under "FILE_PATH". Case 46 uses the same key with the value
        // "record".
        interCutter.putExtra("FILE_PATH", songs.get(position).path);
        startActivity(interCutter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results are compared with 0, the value of PERMISSION_GRANTED. An empty
        // grantResults array, as when a request is interrupted, leads to no action in any case.
        final Map<String, Integer> perms = new HashMap<>();
        switch (requestCode) {
            case 45:
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                        // After a storage grant, this loads the songs, shows the list and
                        // scroller, and rebuilds the menu so the search item appears.
                        loadSongs();
                        fastScroller.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        invalidateOptionsMenu();
                    }
                }
                break;

            case 46:
                perms.put(Manifest.permission.RECORD_AUDIO, 0);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.RECORD_AUDIO) == 0) {
                        try {
                            Intent intent = new Intent(MusicCutter.this, Edit.class);
                            intent.putExtra("FILE_PATH", "record");
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {
                            Log.e("Ringdroid", "Couldn't start editor");
                        }
                    }
                }
                break;

            case 47:
                perms.put(Manifest.permission.READ_CONTACTS, 0);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.READ_CONTACTS) == 0) {
                        // Uses the index saved by assignToContact. Internal songs get an
                        // internal-table content URI, external songs an external-table one, and
                        // any other type falls back to the internal table.
                        final int position = selectedPosition;
                        Intent intent = new Intent(MusicCutter.this, Contact.class);
                        Uri uri;
                        if (songs.get(position).type.equalsIgnoreCase(IntentKeys.TYPE_INTERNAL)) {
                            uri = getSongUri(position);
                            intent.putExtra(IntentKeys.EXTRA_URI, String.valueOf(uri));
                            startActivity(intent);
                        } else if (songs.get(position).type.equalsIgnoreCase(IntentKeys.TYPE_EXTERNAL)) {
                            // The song id must be numeric, or Long.parseLong throws
                            // NumberFormatException.
                            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(songs.get(position).id));
                            intent.putExtra(IntentKeys.EXTRA_URI, String.valueOf(uri));
                            startActivity(intent);
                        } else {
                            uri = getSongUri(position);
                            intent.putExtra(IntentKeys.EXTRA_URI, String.valueOf(uri));
                            startActivity(intent);
                        }
                    }
                }
        }
    }

    /**
     * Static accessors let the helper classes reach the runnable and the progress refresh.
     */
    public static Runnable getProgressRunnable(MusicCutter cutter) {
        return cutter.progressRunnable;
    }

    public static void refreshPlayback(MusicCutter cutter) {
        cutter.updatePlaybackProgress();
    }

    /**
     * For example, id "42" gives the internal audio content URI with /42 appended.
     */
    public final Uri getSongUri(int position) {

        return ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, Long.parseLong(songs.get(position).id));
    }

    /**
     * The dialog cannot be cancelled, so only the OK button, handled by ErrorDialogListener,
     * dismisses it.
     */
    public final void showError(CharSequence message) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage(message).setPositiveButton("OK", new ErrorDialogListener(this))
                .setCancelable(false).show();
    }

    /**
     * super is not called, so Back does not finish this screen directly. It starts First with the
     * extra "ad" set to 2.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, First.class).putExtra("ad", 2));
    }

    public void showInterstitialAds() {
        // An "ad" extra of 1 shows the first ad and 2 shows the second, each only if it has
        // loaded. Both ads are then loaded again whatever the value.
        if (getIntent().getIntExtra("ad", 0) == 1) {
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        } else if (getIntent().getIntExtra("ad", 0) == 2) {
            if (AdManager.getInstance().secondAd.isLoaded()) {
                AdManager.getInstance().secondAd.show();
            }
        }
        AdManager.getInstance().loadFirstAd(MusicCutter.this);
        AdManager.getInstance().loadSecondAd(MusicCutter.this);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, on every start of the activity and not only the first.
        showInterstitialAds();
        super.onStart();
    }
}
