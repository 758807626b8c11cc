package app.listener;

import com.zalratec.videotoaudio.Settings;

import e.a.a.a.l;

/**
 * Billing configuration of Settings. Holds no working licence key: the key is empty.
 */
public class LicenseKeyProvider implements l.a_2 {
    /**
     * Kept but not read by a().
     */
    public final Settings activity;

    public LicenseKeyProvider(Settings settings) {
        this.activity = settings;
    }

    @Override
    public String a() {
        return "";
    }
}
