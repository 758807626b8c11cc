package app.saved;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.app.Activity;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, preferring the market: scheme.
 */
public class RateAppClickListener implements View.OnClickListener {

    public final Activity savedActivity;

    public RateAppClickListener(Activity activity) {
        this.savedActivity = activity;
    }

    
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + this.savedActivity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(1208483840);
        try {
            this.savedActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            this.savedActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.savedActivity.getPackageName())));
        }
    }
}
