/*
 * Empty ads-initialization callback: the constructor discards its Saved argument and
 * onInitializationComplete ignores the status, so finishing initialization starts no further work.
 */
package app.saved;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalratec.videotoaudio.SavedFuntion.Saved;

public class AdStubListener implements OnInitializationCompleteListener {
    public AdStubListener(Saved saved) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
