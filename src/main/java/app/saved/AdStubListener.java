package app.saved;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

/**
 * Accepts the callback and ignores the status.
 */
public class AdStubListener implements c.d.b.b.a.e.c_2 {
    public AdStubListener(Saved saved) {
    }

    @Override
    public void a(c.d.b.b.a.e.b_2 status) {
    }
}
