/*
 * Click handler calling finishAffinity on First, which closes it and the activities below it
 * sharing its affinity.
 */
package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.First;

public class ExitClickListener2 implements View.OnClickListener {
    public final First activity;
    public ExitClickListener2(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
