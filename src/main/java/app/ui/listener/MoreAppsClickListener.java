package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The more apps row: opens the developer's store page (placeholder name), with the http link
 * when no app handles market:.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final Settings settings;

    public MoreAppsClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Needs a store app for market: links; without one startActivity throws
        // ActivityNotFoundException and the catch opens the web page instead.
        try {
            settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Developer")));
        } catch (ActivityNotFoundException e) {
            settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=Developer")));
        }
    }
}
