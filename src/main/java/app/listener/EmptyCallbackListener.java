package app.listener;

import com.zalratec.videotoaudio.Settings;

import e.a.a.a.l;

/**
 * Billing purchases listener of Settings. Does nothing when the purchases change.
 */
public class EmptyCallbackListener implements l.c_2 {
    public final Settings activity;

    public EmptyCallbackListener(Settings settings) {
        this.activity = settings;
    }

    /**
     * Purchase updates are ignored; the result of a purchase arrives through
     * Settings.PurchaseCallback.
     */
    @Override
    public void a() {
    }
}
