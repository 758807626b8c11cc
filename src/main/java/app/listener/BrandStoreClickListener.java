package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The web row: opens the maker's web site (a placeholder address).
 */
public class BrandStoreClickListener implements View.OnClickListener {
    public final Settings settings;

    public BrandStoreClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Needs an app that handles VIEW for web links, such as a browser.
        settings.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://example.com/")));
    }
}
