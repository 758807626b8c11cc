package app.listener;

import c.d.b.b.a.e.b_2;
import c.d.b.b.a.e.c_2;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * Ad status callback. The status is ignored.
 */
public class ConvertAdListener implements c_2 {
    public ConvertAdListener(VideoConvert convert) {
    }

    @Override
    public void a(b_2 status) {
    }
}
