/*
 * Receives the ads SDK's initialization-complete callback for VideoConvert and takes no action on
 * it. Its constructor keeps nothing from its argument.
 */
package app.listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.zalratec.videotoaudio.VideoConvert;

public class ConvertAdListener implements OnInitializationCompleteListener {
    public ConvertAdListener(VideoConvert convert) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
