package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The review dialog's Rate button: opens this app's store page, with the http link when no app
 * handles market:.
 */
public class ReviewRateClickListener implements View.OnClickListener {
    public final Settings settings;

    public ReviewRateClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + settings.getPackageName()));
        intent.addFlags(1208483840);
        try {
            settings.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + settings.getPackageName())));
        }
    }
}
