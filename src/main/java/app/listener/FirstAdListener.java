/*
 * Ads SDK initialization callback for First: the First argument is not stored and
 * onInitializationComplete ignores the status, so completion has no effect.
 */
package app.listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.zalratec.videotoaudio.First;

public class FirstAdListener implements OnInitializationCompleteListener {
    public FirstAdListener(First first) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
