/*
 * Robolectric tests drive the song-list screen against a media store that holds one internal and
 * twenty external songs, added before each test. Each test opens the screen through open(), which
 * builds the activity with an "ad" extra of 1 and drains the main looper. Helpers then read rows
 * from its recycler view, dispatch touches and answer its permission requests. The tests cover
 * storage-state error dialogs, list order and formatting, the fast scroller, search, the preview
 * dialog's player, and whether each permission result starts a screen.
 */
package com.zalratec.videotoaudio.CutterMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listener.AdManager;
import app.listener.data.IntentKeys;

import com.zalratec.videotoaudio.R;

import host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicCutterTest {
    /**
     * Tests grant these on the application before open() when they need the list loaded. The
     * permission test leaves them ungranted at first, so the screen has to ask.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();

    /** One internal song "Zip" and twenty external ones "Asong".."Tsong". */
    @Before
    public void songs() {
        // Mounted storage is the default, so open() reaches the list rather than the error dialog.
        // The storage test sets other states case by case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the provider under the "media" authority, so the inserts below and the
        // screen's queries both go to it. It must run before any add().
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // 185500 ms is 185 whole seconds, which the list test expects as "3:05".
        add(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Zip", 185500);
        // 'A' through 'T' inclusive is twenty letters, so with "Zip" the list holds 21 rows.
        for (char c = 'A'; c <= 'T'; c++) {
            // 3000 ms appears as "0:03" in the preview dialog.
            add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c + "song", 3000);
        }
        AdManager.loadFirstAd(app);
    }

    /**
     * The "_data" path "/music/" + title is what a row click passes on as FILE_PATH. It is also
     * the key under which the preview test registers media info.
     */
    void add(android.net.Uri uri, String title, int duration) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", "By " + title);
        v.put("duration", duration);
        v.put("_data", "/music/" + title);
        v.put("album_id", 7);
        app.getContentResolver().insert(uri, v);
    }

    MusicCutter open() {
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        MusicCutter cutter = Robolectric.buildActivity(MusicCutter.class, new Intent().putExtra("ad", 1)).setup().get();
        // Runs the tasks already posted to the main looper, so the list is filled before callers
        // assert on it.
        idle(0);
        return cutter;
    }

    /**
     * Advances the paused main looper's clock by ms and runs everything that falls due. Timed
     * updates in the screen depend on this, for example the 1100 ms playback tick.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the drawable was created from, so icons can be compared with
     * R.drawable ids.
     */
    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static View row(MusicCutter cutter, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // call this only for rows on screen.
        return cutter.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(MusicCutter cutter) {
        return cutter.recyclerView.getAdapter().getItemCount();
    }

    static void touch(View v, int action, float x, float y) {
        // Uses a down time of 0, the current uptime and meta state 0. Idling afterwards runs
        // whatever the touch posted.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        idle(0);
    }

    /** Answers the last request, of this code, with one result for all; gives what that started. */
    static Intent answer(MusicCutter cutter, int code, int result) {
        // The request code is asserted first, so each call answers only the request the test
        // expects.
        ShadowActivity.PermissionsRequest request = shadowOf(cutter).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        // Clearing first means the returned intent is only what the result handler started, or
        // null if it started nothing.
        shadowOf(cutter).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission gets the same result: -1 is PERMISSION_DENIED and 0 is
        // PERMISSION_GRANTED.
        Arrays.fill(results, result);
        cutter.onRequestPermissionsResult(code, request.requestedPermissions, results);
        idle(0);
        return shadowOf(cutter).getNextStartedActivity();
    }

    static Intent opened(Intent intent, Class<?> screen) {
        // Returns the intent so callers can read its extras. A null intent fails here with a
        // NullPointerException instead of an assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void storageProblemsShowAnErrorThatClosesTheScreen() {
        // Each pair holds a storage state and a word its error message must contain.
        String[][] cases = {{Environment.MEDIA_SHARED, "USB"}, {Environment.MEDIA_REMOVED, "SD Card"},
                {Environment.MEDIA_MOUNTED_READ_ONLY, "read-only"}};
        for (String[] c : cases) {
            ShadowEnvironment.setExternalStorageState(c[0]);
            MusicCutter cutter = open();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains(c[1]));
            // The positive button is what closes the screen in every case.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertTrue(cutter.isFinishing());
        }
    }

    @Test
    public void listsInternalThenExternalSongsSearchesScrollsAndOpensEdit() {
        shadowOf(app).grantPermissions(STORAGE);
        MusicCutter cutter = open();
        // One internal song plus twenty external songs.
        assertEquals(21, count(cutter));
        View first = row(cutter, 0);
        assertEquals("Zip", text(first, R.id.song_name));
        assertEquals("By Zip", text(first, R.id.artist_name));
        assertEquals("3:05", text(first, R.id.song_duration));
        assertEquals(R.drawable.default_artt, icon(first.findViewById(R.id.album_art_image_view)));
        // The internal song comes first, so row 1 is the first external song.
        assertEquals("Asong", text(row(cutter, 1), R.id.song_name));

        FastScroller scroller = cutter.fastScroller;
        // One pixel right of the handle's left edge, so the touch lands in the handle's column.
        float x = scroller.handle.getX() + 1;
        // Half the height of 21 rows is 10.5, which maps to row 10, "Jsong". The bubble shows its
        // first letter.
        touch(scroller, MotionEvent.ACTION_DOWN, x, scroller.height / 2f);
        assertEquals("J", scroller.bubble.getText().toString());
        assertEquals(10, ((LinearLayoutManager) cutter.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // The bottom edge maps to the last row, "Tsong".
        touch(scroller, MotionEvent.ACTION_MOVE, x, scroller.height);
        assertEquals("T", scroller.bubble.getText().toString());
        touch(scroller, MotionEvent.ACTION_UP, x, scroller.height);
        // 200 ms after the touch ends, the bubble is hidden.
        idle(200);
        assertEquals(View.INVISIBLE, scroller.bubble.getVisibility());

        ((SearchView) cutter.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("p", false);
        idle(0);
        assertEquals(2, count(cutter));
        assertEquals("Psong", text(row(cutter, 1), R.id.song_name));
        // Row 0 is still "Zip" after filtering, and clicking it starts Edit with its stored path.
        row(cutter, 0).performClick();
        assertEquals("/music/Zip", opened(shadowOf(cutter).getNextStartedActivity(), Edit.class).getStringExtra("FILE_PATH"));
    }

    @Test
    public void previewPlaysPausesSeeksCompletesAndReleasesOnCancel() {
        shadowOf(app).grantPermissions(STORAGE);
        // Without this registered info the shadow player has nothing to prepare for that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/Asong"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MusicCutter cutter = open();
        // Row 1 is "Asong", whose 3000 ms duration the dialog shows as its total.
        row(cutter, 1).findViewById(R.id.overflow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("0:03", text(root, R.id.tv_song_total_duration));
        ImageView play = root.findViewById(R.id.bt_play);
        play.performClick();
        assertTrue(cutter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(play));
        // 1100 ms of playback shows as "0:01", in whole seconds.
        idle(1100);
        assertEquals("0:01", text(root, R.id.tv_song_current_duration));
        play.performClick();
        assertFalse(cutter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon(play));

        SeekBar seek = root.findViewById(R.id.seek_song_progressbar);
        // Two thirds of the bar's width on a 3000 ms song is 2000 ms. The seek only takes effect
        // once the touch ends.
        touch(seek, MotionEvent.ACTION_DOWN, seek.getWidth() * 2 / 3f, 1);
        touch(seek, MotionEvent.ACTION_UP, seek.getWidth() * 2 / 3f, 1);
        assertEquals(2000, cutter.mediaPlayer.getCurrentPosition());
        assertEquals("0:02", text(root, R.id.tv_song_current_duration));

        // Playing 1500 ms from 2000 ms passes the 3000 ms end, so completion puts the play icon
        // back.
        play.performClick();
        idle(1500);
        assertEquals(R.drawable.ic_play_arrow, icon(play));
        // Cancel releases the player, leaving it in the END state, and closes the dialog.
        root.findViewById(R.id.cancel).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cutter.mediaPlayer).getState());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionResultsLoadRecordAndAssignOnlyWhenGranted() {
        MusicCutter cutter = open();
        // Without granted permissions, open() itself issues request 45. A denial starts nothing
        // and leaves the list empty.
        assertNull(answer(cutter, 45, -1));
        assertEquals(0, count(cutter));
        // The permissions are granted on the application before the granted answer, so both agree.
        shadowOf(app).grantPermissions(STORAGE);
        answer(cutter, 45, 0);
        assertEquals(21, count(cutter));

        // The record menu item asks with code 46. Denied, it starts nothing. Granted, it opens
        // Edit with FILE_PATH "record".
        shadowOf(cutter).clickMenuItem(R.id.menu_record);
        assertNull(answer(cutter, 46, -1));
        assertEquals("record", opened(answer(cutter, 46, 0), Edit.class).getStringExtra("FILE_PATH"));

        // Row 0: internal "Zip" (id 1); row 2: external "Bsong" (id 2).
        String[] uris = {"content://media/internal/audio/media/1", "content://media/external/audio/media/2"};
        // i = 0 long-clicks row 0 and i = 1 long-clicks row 2. Each asks with code 47, and a grant
        // opens Contact with that row's content URI.
        for (int i = 0; i < 2; i++) {
            row(cutter, i * 2).performLongClick();
            assertNull(answer(cutter, 47, -1));
            assertEquals(uris[i], opened(answer(cutter, 47, 0), Contact.class).getStringExtra(IntentKeys.EXTRA_URI));
        }
    }
}
