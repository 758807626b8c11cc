/*
 * Click handler on SelectVideo that starts First with ad extra 2, not the 1 the First buttons
 * send; SelectVideo itself is not finished here.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.SelectVideo;

public class BackToFirstClickListener implements View.OnClickListener {
    public final SelectVideo activity;

    public BackToFirstClickListener(SelectVideo selectVideo) {
        this.activity = selectVideo;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, First.class).putExtra("ad", 2));
    }
}
