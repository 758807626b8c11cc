package app.listener;

import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * Load callback of the ffmpeg runner in VideoConvert. When ffmpeg can't be loaded it tells the user.
 */
public class ConvertCallback extends LoadBinaryResponseHandler {
    public final VideoConvert activity;

    public ConvertCallback(VideoConvert convert) {
        this.activity = convert;
    }

    /**
     * Only the failure case is overridden; the other load callbacks keep
     * LoadBinaryResponseHandler's behaviour.
     */
    @Override
    public void onFailure() {
        Toast.makeText(activity, "Converter not supported on this device", Toast.LENGTH_LONG).show();
    }
}
