/*
 * Click handler that only shows a short "Feedback Sent!" toast through the application context and
 * takes no other action.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.zalratec.videotoaudio.First;

public class FeedbackClickListener2 implements View.OnClickListener {
    public final First activity;
    public FeedbackClickListener2(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity.getApplicationContext(), "Feedback Sent!", Toast.LENGTH_SHORT).show();
    }
}
