/*
 * Click handler on First that starts MusicCutter with ad extra 1, the same value the other First
 * launchers here send; First stays underneath.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;
import com.zalratec.videotoaudio.First;

public class OpenCutterClickListener implements View.OnClickListener {
    public final First activity;
    public OpenCutterClickListener(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MusicCutter.class).putExtra("ad", 1));
    }
}
