/*
 * Click handler that opens the First activity from the stored activity, passing integer extras
 * chkk=1 and ad=2, and leaves the current screen running.
 */
package app.saved;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;

public class OpenFirstClickListener implements View.OnClickListener {

    public final Activity activity;

    public OpenFirstClickListener(Activity activity) {
        this.activity = activity;
    }

    
    public void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, First.class).putExtra("chkk", 1).putExtra("ad", 2));

    }
}
