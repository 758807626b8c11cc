package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.Settings;

/**
 * Upgrade button of the upgrade dialog. Buys the "onetime" in-app product; the result goes to
 * Settings.PurchaseCallback.
 */
public class PurchaseClickListener implements View.OnClickListener {
    public final Settings activity;

    public PurchaseClickListener(Settings settings) {
        this.activity = settings;
    }

    @Override
    public void onClick(View view) {
        // Each click starts a new purchase flow with its own PurchaseCallback; "inapp" marks a
        // one-off product, not a subscription.
        Settings.getBillingClient(activity).a("inapp", "onetime", activity.new PurchaseCallback(null));
    }
}
