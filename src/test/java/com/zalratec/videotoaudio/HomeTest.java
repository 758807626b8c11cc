/*
 * Robolectric tests cover the home screen's rows, its storage permission flow, its ads, the rating
 * dialog shared with Saved, and the timed back-to-exit dialog. click() presses a view and returns
 * the next started intent. answer() replies to the platform permission request by feeding a result
 * intent back to the activity that started it. sweep() waits with real sleeps until the rating
 * dialog reports its star animation done. Shared preferences "converted" and "times" are preset in
 * some tests to pick the ad and rating paths.
 */
package com.zalratec.videotoaudio;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import app.listener.AdManager;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.google.android.gms.ads.AdView;
import com.zalratec.videotoaudio.CutterMusic.MusicCutter;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

/** Home: rows, storage permission, ads, the rate dialog and the back window. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The order is write then read, because answer() compares the requested names with this exact
     * array.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * STORE is the store path suffix used in the share text and in the market and web URIs. EXTRA
     * is the prefix of the NAMES and RESULTS extras on the platform's permission request intent
     * and its result.
     */
    static final String STORE = "details?id=com.zalratec.videotoaudio", EXTRA = "android.content.pm.extra.REQUEST_PERMISSIONS_";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the click starts nothing.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Waits out the star sweep, the UI thread busy in stretches. */
    static RatingBar sweep(Dialog d, BooleanSupplier done) throws Exception {
        // Each round sleeps 700 ms of real time and then runs the looper's pending tasks. The loop
        // only ends once the supplier reports true, with no time limit.
        do {
            Thread.sleep(700);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean());
        // Once the sweep is over, the item view must be hidden.
        assertEquals(View.GONE, d.findViewById(R.id.item).getVisibility());
        return d.findViewById(R.id.rating_bar);
    }

    /** Answers the platform's permission dialog. */
    static void answer(Activity a, int result) {
        // The permission request shows up as a started activity, and its names must match STORAGE.
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertArrayEquals(STORAGE, ask.getStringArrayExtra(EXTRA + "NAMES"));
        // Both permissions get the same result, returned with RESULT_OK.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(EXTRA + "NAMES", STORAGE)
                .putExtra(EXTRA + "RESULTS", new int[] {result, result}));
    }

    @Test
    public void homeRowsOpenTheirScreensAndTheInterstitialShows() {
        shadowOf(app).grantPermissions(STORAGE);
        // Marks the first conversion as done. Without this, the storage test expects firstAd not
        // to be loaded.
        app.getSharedPreferences("converted", 0).edit().putBoolean("first", false).commit();
        First first = Robolectric.buildActivity(First.class).setup().get();
        assertEquals("000000000000", OneSignal.projectNumber);
        assertTrue(((AdView) first.findViewById(R.id.adView)).loaded);
        // The trimmer row passes id 1. The next assertion folds the class name and id 2 into one
        // string.
        assertEquals(1, click(first, R.id.videotrimmer).getIntExtra("id", 0));
        Intent i = click(first, R.id.videotoaudio);
        assertEquals(SelectVideo.class.getName() + 2, target(i) + i.getIntExtra("id", 0));
        assertEquals(Saved.class.getName(), target(click(first, R.id.saved)));
        assertEquals(MusicCutter.class.getName(), target(click(first, R.id.musiccutter)));
        assertEquals(Settings.class.getName(), target(click(first, R.id.setting)));
        // Share sends plain ACTION_SEND text containing the store link.
        i = click(first, R.id.share);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + STORE));
        // Back home with ad 2: the interstitial shows, then both load again.
        int shown = InterstitialAd.shown;
        // Opening home with ad 2 shows the interstitial once, and both ads are loaded again.
        Robolectric.buildActivity(First.class, new Intent(app, First.class).putExtra("ad", 2)).setup();
        assertEquals(shown + 1, InterstitialAd.shown);
        assertTrue(AdManager.firstAd.isLoaded() && AdManager.secondAd.isLoaded());
    }

    @Test
    public void storageIsAskedFirstDenialOpensNothingGrantOpensTheScreen() {
        First first = Robolectric.buildActivity(First.class).setup().get();
        assertFalse(AdManager.firstAd.isLoaded()); // no interstitial request before the first conversion
        first.findViewById(R.id.saved).performClick();
        // A denied answer starts no screen, and a later click asks again.
        answer(first, PERMISSION_DENIED);
        assertNull(shadowOf(first).getNextStartedActivity());
        first.findViewById(R.id.saved).performClick();
        answer(first, PERMISSION_GRANTED);
        assertEquals(Saved.class.getName(), target(shadowOf(first).getNextStartedActivity()));
        // MainActivity asks during setup without a click. A grant opens Trimmer, and a denial
        // opens nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(main, PERMISSION_DENIED);
        assertNull(shadowOf(main).getNextStartedActivity());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(main, PERMISSION_GRANTED);
        assertEquals(Trimmer.class.getName(), target(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void secondLaunchAndFirstSavedAskForARatingThatCountsOnlyAfterTheSweep() throws Exception {
        // With the count preset to 2, launching raises it to 3 and shows the rating dialog.
        app.getSharedPreferences("times", 0).edit().putInt("times", 2).commit();
        First first = Robolectric.buildActivity(First.class).setup().get();
        assertEquals(3, app.getSharedPreferences("times", 0).getInt("times", 0));
        Dialog d = ShadowDialog.getLatestDialog();
        // Exit is hidden in the rating dialog, whereas the back dialog shows it.
        assertEquals(View.GONE, d.findViewById(R.id.exit).getVisibility());
        ((RatingBar) d.findViewById(R.id.rating_bar)).setRating(5); // during the sweep: ignored
        RatingBar bar = sweep(d, () -> first.reviewDone);
        // The rating of 5 set during the sweep started nothing.
        assertNull(shadowOf(first).getNextStartedActivity());
        // A rating of 3 reveals the item view, whose send button shows a toast.
        bar.setRating(3);
        assertEquals(View.VISIBLE, d.findViewById(R.id.item).getVisibility());
        d.findViewById(R.id.send).performClick();
        assertEquals("Feedback Sent!", ShadowToast.getTextOfLatestToast());
        // A rating of 4 opens the market URI.
        bar.setRating(4);
        assertEquals(Uri.parse("market://" + STORE), shadowOf(first).getNextStartedActivity().getData());
        // No store app: Rate falls back to the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE));
        // Only the web intent resolves. With activity checks on, an unresolvable start throws, so
        // Rate's market intent fails and the web page opens instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("web", "browser"));
        shadowOf(app).checkActivities(true);
        d.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(first).getNextStartedActivity().getData());
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        // Asked once; the star button asks again.
        Robolectric.buildActivity(First.class).setup();
        assertSame(d, ShadowDialog.getLatestDialog());
        // The star button opens a fresh rating dialog.
        first.findViewById(R.id.star).performClick();
        assertNotSame(d, ShadowDialog.getLatestDialog());
        // Saved's copy, after the first conversion.
        Saved saved = Robolectric.buildActivity(Saved.class, new Intent(app, Saved.class).putExtra("intent", true)).setup().get();
        // Activity checks are still on, so a rating of 4 in Saved also ends on the web page.
        sweep(ShadowDialog.getLatestDialog(), () -> saved.hasReviewed).setRating(4);
        assertEquals(web.getData(), shadowOf(saved).getNextStartedActivity().getData());
    }

    @Test
    public void backTwiceWithinTwoSecondsOffersExit() {
        First first = Robolectric.buildActivity(First.class).setup().get();
        // The first back press only shows a toast.
        first.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the next press counts as a first press again, so no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        first.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // This press comes 1500 ms after the last one, inside two seconds, so the dialog opens
        // with exit visible. Exit finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        first.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.exit).getVisibility());
        d.findViewById(R.id.exit).performClick();
        assertTrue(first.isFinishing());
    }
}
