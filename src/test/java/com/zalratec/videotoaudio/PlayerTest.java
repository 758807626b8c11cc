/*
 * Robolectric tests cover the audio and video player screens. music() registers either a 61500 ms
 * media info or an IOException for the path, then builds MusicPlay with a title, path and ad 1.
 * The tests check the display, playing, pausing, seeking, completion and failed loads, and that
 * back returns to Saved with ad 2. The video test follows one player through start, the
 * confirmation dialog, preparing and release on pause.
 */
package com.zalratec.videotoaudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.listener.AdManager;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import fm.jiecao.jcvideoplayer_lib.*;

import java.io.IOException;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Jobs 8 and 9: the audio and video players opened from Saved. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Before
    public void loadAds() {
        // Loads the first ad before each test, since every screen here is opened with an "ad"
        // extra.
        AdManager.loadFirstAd(RuntimeEnvironment.getApplication());
    }

    static MusicPlay music(String path, boolean loads) {
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path));
        // 61500 ms is 61 whole seconds, shown as "1:01".
        if (loads) ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(61500, 0));
        else ShadowMediaPlayer.addException(source, new IOException());
        return Robolectric.buildActivity(MusicPlay.class,
                new Intent().putExtra("title", "a.mp3").putExtra("path", path).putExtra("ad", 1)).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void assertShows(MusicPlay play, int icon, String current) {
        // Joins the icon's resource id and the current time into one string, so one assertion
        // checks both.
        assertEquals(icon + current, shadowOf(play.playButton.getDrawable()).getCreatedFromResId() + "" + play.currentDurationText.getText());
    }

    static void assertOpensSaved(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Joins the class name and the "ad" extra, so one assertion checks Saved with ad 2.
        assertEquals(Saved.class.getName() + 2, next.getComponent().getClassName() + next.getIntExtra("ad", 0));
    }

    @Test
    public void musicPlaysPausesSeeksToWholeSecondsAndCompletes() {
        MusicPlay play = music("/a.mp3", true);
        assertEquals("a.mp3 1:01", play.titleText.getText() + " " + play.totalDurationText.getText());
        assertShows(play, R.drawable.ic_play_arrow, "0:00");

        play.playButton.performClick();
        // 2500 ms of playback shows as "0:02", cut down to whole seconds.
        idle(2500);
        assertTrue(play.mediaPlayer.isPlaying());
        assertShows(play, R.drawable.ic_pause, "0:02");

        play.playButton.performClick();
        // Progress 2500 lands on 0:15, and the bar is then reset to 2439. That is 15000 of 61500
        // ms expressed on a 10000-step scale, so the seek is cut to a whole second.
        play.seekBar.setProgress(2500);
        // Calls the listener's start and stop directly, as a drag would, while playback is paused.
        shadowOf(play.seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(play.seekBar);
        shadowOf(play.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(play.seekBar);
        // A second paused at the new position leaves the time and the play icon unchanged.
        idle(1000);
        assertShows(play, R.drawable.ic_play_arrow, "0:15");
        assertEquals(2439, play.seekBar.getProgress());

        play.playButton.performClick();
        // 50000 ms is more than the 46.5 s left after 0:15, so playback completes: play icon, time
        // 1:01.
        idle(50000);
        assertShows(play, R.drawable.ic_play_arrow, "1:01");

        // Back opens Saved with ad 2 and finishes the screen. The on-screen back button does the
        // same.
        play.onBackPressed();
        assertOpensSaved(play);
        assertTrue(play.isFinishing());
        play.backButton.performClick();
        assertOpensSaved(play);
    }

    @Test
    public void musicThatCannotLoadSaysSo() {
        // As on a device, a player left idle by a failed source reports a zero duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("idle"), new ShadowMediaPlayer.MediaInfo(0, 0));
        // Every new player gets the "idle" source with its zero duration.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
        MusicPlay play = music("/bad.mp3", false);
        // The failed load shows its message in a snackbar.
        idle(100);
        assertEquals("Cannot load audio file", ((TextView) play.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void videoPlaysThePathAndPauseReleasesIt() {
        String path = "/sdcard/videotomp3/Trim Video/v.mp4";
        ActivityController<VideoPlay> controller = Robolectric.buildActivity(VideoPlay.class,
                new Intent().putExtra("path", path).putExtra("ad", 1)).setup();
        JCVideoPlayerStandard player = controller.get().findViewById(R.id.videoplayer);
        // The player's url is the path extra, unchanged.
        assertEquals(path, player.url);

        player.startButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // After 100 ms the player is preparing and registered as the current one.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertSame(player, JCVideoPlayerManager.getCurrentJcvd());

        // Pausing the activity puts the player back to normal and clears the current player.
        controller.pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertNull(JCVideoPlayerManager.getCurrentJcvd());
        controller.get().onBackPressed();
        assertOpensSaved(controller.get());
    }
}
