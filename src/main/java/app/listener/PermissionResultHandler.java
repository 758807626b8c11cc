/*
 * Turns the c_2 callbacks into navigation from First, using the mode a click listener stored
 * before the permission step.
 */
package app.listener;

import android.content.Intent;

import c.e.a.c_2;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.SavedFuntion.Saved;
import com.zalratec.videotoaudio.SelectVideo;

import java.util.List;

/**
 * Both outcome callbacks open the same screen. selectedMode 3 opens Saved, otherwise SelectVideo
 * with that mode id. b(List) does nothing.
 */
public class PermissionResultHandler implements c_2 {
    /**
     * selectedMode is read when a callback fires, not at construction; VideoMode1, VideoMode2 and
     * SavedMode listeners set it to 1, 2 or 3 beforehand.
     */
    public final First activity;
    public PermissionResultHandler(First first) {
        activity = first;
    }

    @Override
    public void a(List<String> list) {
        // Example: selectedMode 2 builds SelectVideo with id 2, then ad 1 is added to whichever
        // intent was chosen.
        activity.startActivity((activity.selectedMode == 3 ? new Intent(activity, Saved.class) : new Intent(activity, SelectVideo.class).putExtra("id", activity.selectedMode)).putExtra("ad", 1));
    }

    @Override
    public void b(List<String> list) {
    }

    @Override
    public void c(List<String> list) {
        activity.startActivity((activity.selectedMode == 3 ? new Intent(activity, Saved.class) : new Intent(activity, SelectVideo.class).putExtra("id", activity.selectedMode)).putExtra("ad", 1));

    }
}
