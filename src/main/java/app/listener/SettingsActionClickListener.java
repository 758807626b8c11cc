/*
 * Opens the upgrade dialog whenever the buy row is tapped. It calls the static
 * Settings.showUpgradeDialog with the Settings activity this listener was built with.
 */
package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * The buy row: opens the upgrade dialog.
 */
public class SettingsActionClickListener implements View.OnClickListener {
    public final Settings settings;

    public SettingsActionClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        Settings.showUpgradeDialog(settings);
    }
}
