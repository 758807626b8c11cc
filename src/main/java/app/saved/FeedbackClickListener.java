/*
 * Click handler whose only action is a short "Feedback Sent!" toast shown through the application
 * context; nothing else happens on click.
 */
package app.saved;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class FeedbackClickListener implements View.OnClickListener {

    public final Activity activity;

    public FeedbackClickListener(Activity activity) {
        this.activity = activity;
    }

    
    public void onClick(View view) {
        Toast.makeText(this.activity.getApplicationContext(), "Feedback Sent!", Toast.LENGTH_SHORT).show();
    }
}
