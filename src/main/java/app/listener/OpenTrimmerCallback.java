/*
 * Implements c_2 for MainActivity: a and c both start Trimmer with no extras, while b ignores its
 * list, so only two of the three callbacks lead anywhere.
 */
package app.listener;

import android.content.Intent;

import c.e.a.c_2;

import com.zalratec.videotoaudio.MainActivity;
import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

import java.util.List;

public class OpenTrimmerCallback implements c_2 {
    public final MainActivity activity;
    public OpenTrimmerCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The list argument is not read; any call opens Trimmer.
     */
    @Override
    public void a(List<String> list) {
        activity.startActivity(new Intent(activity, Trimmer.class));
    }

    @Override
    public void b(List<String> list) {
    }

    @Override
    public void c(List<String> list) {
        activity.startActivity(new Intent(activity, Trimmer.class));
    }
}
