/*
 * Drives the Saved activity under Robolectric against a MediaStore provider registered for the
 * "media" authority. It checks what each of the three tabs lists, where a row tap or a row's
 * overflow menu leads, the rating prompt after a conversion, and where back goes. Each test writes
 * files under videotomp3 with file and opens the activity with open, which drains the main looper
 * so the lists are filled. The test then reads the current page's first row with row and name. The
 * menu and answer helpers also idle the looper after each click, so posted work is done before the
 * asserts run.
 */
package com.zalratec.videotoaudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;

import app.listener.AdManager;
import app.listener.data.IntentKeys;
import app.saved.SavedMusicFragment;
import com.google.android.gms.ads.InterstitialAd;
import com.zalratec.videotoaudio.CutterMusic.FastScroller;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Job 7: the Saved screen's tabs, rows, row menu, rating prompt and back. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest {
    /** The MediaStore stand-in, keeping each cursor it hands out. */
    public static class KeptCursors extends MediaStoreProvider {
        /**
         * Every cursor returned from query, in order, so a test can check afterwards that each one
         * was closed.
         */
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same object is kept and returned, so a close made by the activity is seen here.
            cursors.add(super.query(uri, projection, selection, args, order));
            return cursors.get(cursors.size() - 1);
        }
    }

    KeptCursors store;

    @Before
    public void setUp() {
        // Set before the provider and activity run, so code that checks the storage state sees it
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Keeps the provider instance so tests can read the cursors it handed out.
        store = Robolectric.setupContentProvider(KeptCursors.class, "media");
        // Loads the first interstitial so screens opened with an "ad" extra have one to show; the
        // rating test counts its shows.
        AdManager.loadFirstAd(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates a 10486-byte file under videotomp3, making parent folders first. 10486 / 1048576 is
     * about 0.0100, which the first test expects shown as "0.01 mb".
     */
    File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "videotomp3/" + path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[10486]);
        return f;
    }

    /**
     * setup runs create, start and resume; idling afterwards runs work posted while loading, so
     * rows exist on return.
     */
    static Saved open(Intent intent) {
        Saved saved = Robolectric.buildActivity(Saved.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return saved;
    }

    /**
     * Pager page fragments are tagged "android:switcher:<pager id>:<position>", so the selected
     * tab's fragment is found by that tag. A page holds either a recycler_view or a list;
     * whichever exists is used, and its first child is returned, which is null when the list is
     * empty.
     */
    static ViewGroup row(Saved saved) {
        View page = saved.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + saved.viewPager.getCurrentItem()).getView();
        ViewGroup list = page.findViewById(R.id.recycler_view);
        return (ViewGroup) (list != null ? list : (ViewGroup) page.findViewById(R.id.list)).getChildAt(0);
    }

    /**
     * A row shows its title in song_name or, lacking that view, in file_name; the text of
     * whichever is present is returned.
     */
    static String name(ViewGroup row) {
        TextView song = row.findViewById(R.id.song_name);
        return (song != null ? song : (TextView) row.findViewById(R.id.file_name)).getText().toString();
    }

    @Test
    public void tabsListTheirFoldersAndRowsOpenThePlayers() throws Exception {
        // The cut file also gets a store row with title "Cut" and is_alarm 1, so the third tab
        // shows that title and its song type comes out as IntentKeys.ALARM.
        File cut = file("Trim Audio/c.mp3");
        ContentValues row = new ContentValues();
        row.put("_data", cut.getCanonicalPath());
        row.put("title", "Cut");
        row.put("is_ringtone", 0);
        row.put("is_alarm", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        File[] files = {file("Extracted Audio/a.mp3"), file("Trim Video/v.mp4"), cut};
        // Expected first-row text per tab: tabs 0 and 1 show file names, tab 2 shows the store
        // title.
        String[] names = {"a.mp3", "v.mp4", "Cut"};
        Saved saved = null;
        for (int tab = 0; tab < 3; tab++) {
            saved = open(new Intent().putExtra("i", tab).putExtra("ad", 1));
            assertEquals(tab, saved.tabLayout.getSelectedTabPosition());
            ViewGroup shown = row(saved);
            assertEquals(names[tab], name(shown));
            shown.performClick();
            Intent player = shadowOf(saved).getNextStartedActivity();
            // Path and ad extra are joined into one string, so both are checked at once, e.g.
            // ".../Extracted Audio/a.mp3" + 1. Wrapping the extra in a File normalises its form
            // before comparing.
            assertEquals(files[tab].getPath() + 1, new File(player.getStringExtra("path")).getPath() + player.getIntExtra("ad", 0));
            assertEquals((tab == 1 ? VideoPlay.class : MusicPlay.class).getName(), player.getComponent().getClassName());
            // Only the music tabs are checked for a title extra, a size line and a fast scroller.
            if (tab != 1) {
                assertEquals(names[tab], player.getStringExtra("title"));
                assertEquals("0.01 mb", ((TextView) shown.findViewById(R.id.artist_name)).getText().toString());
                FastScroller scroller = ((View) shown.getParent().getParent()).findViewById(R.id.fast_scroller);
                // A touch just right of the scroller's handle, at y 1, must show the bubble with
                // the first letter of the top row's name, e.g. "C" for "Cut".
                scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, scroller.handle.getX() + 1, 1, 0));
                assertEquals(names[tab].substring(0, 1), scroller.bubble.getText().toString());
            }
        }
        // saved is the last opened activity, the third tab's; the first song of its first fragment
        // must carry ALARM from the inserted row.
        assertEquals(IntentKeys.ALARM, ((SavedMusicFragment) saved.getSupportFragmentManager().getFragments().get(0)).songs.get(0).type);
        // Every cursor handed out over all three openings must be closed by now.
        for (Cursor cursor : store.cursors) assertTrue(cursor.isClosed());
        // The back button and the back key each start First, so two started intents are read.
        saved.backButton.performClick();
        saved.onBackPressed();
        for (int i = 0; i < 2; i++) assertEquals(First.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingIsAskedOnceAfterAConversionThenTheInterstitialShows() {
        Intent intent = new Intent().putExtra("intent", true).putExtra("ad", 1);
        // shown keeps counting across openings, so the value before opening is the baseline.
        int shown = InterstitialAd.shown;
        open(intent);
        Dialog rate = ShadowDialog.getLatestDialog();
        // First opening after a conversion: the rating dialog shows and no interstitial is shown.
        assertTrue(rate.isShowing() && shown == InterstitialAd.shown);

        rate.dismiss();
        // The interstitial is loaded again before the second opening.
        AdManager.loadFirstAd(RuntimeEnvironment.getApplication());
        open(intent);
        // No new dialog was made, so the rating is asked only once; this time the interstitial
        // count rises by one.
        assertSame(rate, ShadowDialog.getLatestDialog());
        assertEquals(shown + 1, InterstitialAd.shown);
    }

    @Test
    public void menuPlaysSharesRenamesAndDeletesOnBothKindsOfList() throws Exception {
        // One audio file and one video file, one for each tab tested.
        File[] files = {file("Extracted Audio/a.mp3"), file("Trim Video/v.mp4")};
        for (int tab = 0; tab < 2; tab++) {
            Saved saved = open(new Intent().putExtra("i", tab));
            menu(saved, R.id.play);
            assertEquals((tab == 1 ? VideoPlay.class : MusicPlay.class).getName(),
                    shadowOf(saved).getNextStartedActivity().getComponent().getClassName());

            menu(saved, R.id.share);
            Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.fromFile(files[tab]), send.getParcelableExtra(Intent.EXTRA_STREAM));

            menu(saved, R.id.rename);
            Dialog rename = ShadowDialog.getLatestDialog();
            // Saving before any name is typed must toast and leave both the dialog and the file as
            // they were.
            rename.findViewById(R.id.save).performClick();
            assertEquals("Enter Valid File Name", ShadowToast.getTextOfLatestToast());
            assertTrue(rename.isShowing() && files[tab].exists());
            ((EditText) rename.findViewById(R.id.edit)).setText(" b ");
            rename.findViewById(R.id.save).performClick();
            File renamed = new File(files[tab].getParent(), "b" + files[tab].getName().substring(1));
            assertTrue(renamed.exists() && !files[tab].exists());

            // A rename starts Saved again; that intent, given the tab, is opened so the list shows
            // the new name.
            saved = open(shadowOf(saved).getNextStartedActivity().putExtra("i", tab));
            assertEquals(renamed.getName(), name(row(saved)));
            menu(saved, R.id.delete);
            // The negative answer keeps the file; the positive one below deletes it and empties
            // the list, so row returns null.
            answer(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(renamed.exists());
            menu(saved, R.id.delete);
            answer(AlertDialog.BUTTON_POSITIVE);
            assertFalse(renamed.exists());
            assertNull(row(saved));
        }
    }

    /**
     * Opens the first row's overflow popup, fires the given item as if it were chosen, and idles
     * so its work finishes.
     */
    static void menu(Saved saved, int item) {
        row(saved).findViewById(R.id.overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one button of the latest AlertDialog, here the delete confirmation, then idles.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
