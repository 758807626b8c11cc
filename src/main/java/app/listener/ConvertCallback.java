package app.listener;

import android.widget.Toast;

import c.c.a.a.c_2;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * Load callback of the ffmpeg runner in VideoConvert. When ffmpeg can't be loaded it tells the user.
 */
public class ConvertCallback extends c_2 {
    public final VideoConvert activity;

    public ConvertCallback(VideoConvert convert) {
        this.activity = convert;
    }

    @Override
    public void a(String message) {
        Toast.makeText(activity, "Converter not supported on this device", Toast.LENGTH_LONG).show();
    }
}
