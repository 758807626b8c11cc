/*
 * Opens the privacy policy page when its row is tapped. It starts, from the Settings activity,
 * whichever app handles a VIEW intent for a web address.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The privacy policy row: opens the policy page (a placeholder address).
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Settings settings;

    public PrivacyPolicyClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://example.com/privacy-policy")));
    }
}
