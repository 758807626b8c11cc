/*
 * Fires the manifest's launch intent into Slash four times. It checks that the "times" counter
 * climbs 1, 2, 3 and then stays at 3, and that First starts not at once but within 500 ms of
 * main-looper time. It then opens First, prints the visible texts of its view tree, and saves a
 * drawn screenshot to target/home.png. NATIVE graphics mode makes Robolectric draw real pixels, so
 * the bitmap has content.
 */
package com.zalratec.videotoaudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start job: the launcher from the manifest, its splash, the launch counter and home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensHomeAndCountsLaunchesUpToThree() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalratec.videotoaudio");
        // The counter value after each launch; the fourth launch shows the cap at 3.
        int[] expected = {1, 2, 3, 3};
        for (int times : expected) {
            Activity splash = Robolectric.buildActivity(Slash.class, launch).setup().get();
            assertEquals(times, splash.getSharedPreferences("times", 0).getInt("times", 0));
            // Nothing has started until the looper moves forward.
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(First.class.getName(), next.getComponent().getClassName());
        }
        Activity home = Robolectric.buildActivity(First.class).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Showing: " + home.getClass().getSimpleName() + "\nTexts:" + texts);
        View root = home.getWindow().getDecorView();
        // setup has laid out the decor view, so its size sets the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, along with its whole subtree. It
     * appends each non-empty TextView text as " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
