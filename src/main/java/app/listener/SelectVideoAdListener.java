/*
 * Ads SDK initialization callback for SelectVideo that stores nothing and ignores the status, so
 * completion has no effect here.
 */
package app.listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.zalratec.videotoaudio.SelectVideo;

public class SelectVideoAdListener implements OnInitializationCompleteListener {
    public SelectVideoAdListener(SelectVideo selectVideo) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
