package app.listener;

import c.d.b.b.a.e.b_2;
import c.d.b.b.a.e.c_2;

import com.zalratec.videotoaudio.First;

/**
 * Ad status callback. The status is ignored.
 */
public class FirstAdListener implements c_2 {
    public FirstAdListener(First first) {
    }

    @Override
    public void a(b_2 status) {

    }
}
