package app.listener;

import c.d.b.b.a.e.b_2;
import c.d.b.b.a.e.c_2;

import com.zalratec.videotoaudio.SelectVideo;

/**
 * Ad status callback. The status is ignored.
 */
public class SelectVideoAdListener implements c_2 {
    public SelectVideoAdListener(SelectVideo selectVideo) {
    }

    @Override
    public void a(b_2 status) {
    }
}
