/*
 * Click handler that calls finishAffinity on the stored activity, finishing it and the activities
 * below it in the task that share its affinity.
 */
package app.saved;

import android.app.Activity;
import android.view.View;

public class ExitClickListener implements View.OnClickListener {

    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    
    public void onClick(View view) {
        this.activity.finishAffinity();
    }
}
