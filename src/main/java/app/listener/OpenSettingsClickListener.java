/*
 * Click handler on First that starts Settings with ad extra 1; First is not finished, so back
 * returns to it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.Settings;

public class OpenSettingsClickListener implements View.OnClickListener {
    public final First activity;
    public OpenSettingsClickListener(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Settings.class).putExtra("ad", 1));
    }
}
