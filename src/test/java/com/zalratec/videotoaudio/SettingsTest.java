/*
 * Tests the Settings activity: each row's click target, the rating dialog, and the purchase dialog
 * with the static paid flag on e.a.a.a.e_2 off and then on. click, sweep and target are helpers
 * shared from HomeTest. Pro state is read from the "pro" boolean in the "prefs" preferences.
 */
package com.zalratec.videotoaudio;

import static com.zalratec.videotoaudio.HomeTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.listener.AdManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: rows, review dialog, purchase (unpaid, paid) and back home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Opened from home, which loaded the interstitials. */
    Settings open() {
        AdManager.loadFirstAd(app);
        AdManager.loadSecondAd(app);
        return Robolectric.buildActivity(Settings.class, new Intent(app, Settings.class).putExtra("ad", 1)).setup().get();
    }

    /**
     * Reads "pro" from "prefs"; it is false when never written.
     */
    boolean pro() {
        return app.getSharedPreferences("prefs", 0).getBoolean("pro", false);
    }

    @Test
    public void rowsOpenTheirPagesAndBackGoesHome() throws Exception {
        Settings s = open();
        // click returns the started intent: share is a SEND, and more, web and policy are VIEW
        // intents.
        assertEquals(Intent.ACTION_SEND, click(s, R.id.share).getAction());
        for (int row : new int[] {R.id.more, R.id.web, R.id.policy}) {
            assertEquals(Intent.ACTION_VIEW, click(s, row).getAction());
        }
        // Rate starts no activity; it opens a dialog whose exit view is hidden.
        assertNull(click(s, R.id.rate));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.exit).getVisibility());
        RatingBar bar = HomeTest.sweep(d, () -> s.reviewed);
        // Two stars reveal the feedback item, and send toasts; five stars start a market: link
        // instead.
        bar.setRating(2);
        assertEquals(View.VISIBLE, d.findViewById(R.id.item).getVisibility());
        d.findViewById(R.id.send).performClick();
        assertEquals("Feedback Sent!", ShadowToast.getTextOfLatestToast());
        bar.setRating(5);
        assertEquals("market", shadowOf(s).getNextStartedActivity().getScheme());
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        s.onActivityResult(77, -1, null); // no such purchase flow: only logged
        Intent button = click(s, R.id.back);
        s.onBackPressed();
        for (Intent home : new Intent[] {button, shadowOf(s).getNextStartedActivity()}) {
            // Both intents must go to First with chkk 1 and ad 2, checked as one joined string
            // ending in "12".
            assertEquals(First.class.getName() + 1 + 2, HomeTest.target(home) + home.getIntExtra("chkk", 0) + home.getIntExtra("ad", 0));
        }
    }

    @Test
    public void upgradeShowsThePriceAndTheRefusedPurchaseLeavesProOff() {
        Settings s = open();
        s.findViewById(R.id.buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("₹700.00 (Lifetime)", ((TextView) d.findViewById(R.id.price)).getText().toString());
        // With paid off, upgrading leaves pro false and keeps buy visible.
        d.findViewById(R.id.upgrade).performClick();
        assertFalse(pro());
        assertEquals(View.VISIBLE, s.findViewById(R.id.buy).getVisibility());
    }

    @Test
    public void aPaidPurchaseMakesProWhichHidesBuyBannerAndInterstitials() {
        // paid is static, so it is reset in finally; it does not stay on even when the assertion
        // fails.
        e.a.a.a.e_2.paid = true;
        try {
            assertEquals(View.GONE, open().findViewById(R.id.buy).getVisibility());
        } finally {
            e.a.a.a.e_2.paid = false;
        }
        assertTrue(pro());
        app.getSharedPreferences("converted", 0).edit().putBoolean("first", false).commit();
        First first = Robolectric.buildActivity(First.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.adView).getVisibility());
        // With pro on, neither interstitial has been loaded.
        assertFalse(AdManager.firstAd.isLoaded() || AdManager.secondAd.isLoaded());
    }
}
