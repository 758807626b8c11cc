package app.saved;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Only shows a toast; nothing is sent from here.
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final Activity savedActivity;

    public FeedbackClickListener(Activity activity) {
        this.savedActivity = activity;
    }

    
    public void onClick(View view) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.savedActivity.getApplicationContext(), "Feedback Sent!", 0).show();
    }
}
