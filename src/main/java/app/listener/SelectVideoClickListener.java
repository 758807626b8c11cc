package app.listener;

import android.view.View;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * The back button: does what the back key does (SelectVideo with id=2 and ad=2).
 */
public class SelectVideoClickListener implements View.OnClickListener {
    public final VideoConvert converter;

    public SelectVideoClickListener(VideoConvert convert) {
        this.converter = convert;
    }

    @Override
    public void onClick(View view) {
        // Same path as the back key, so both leave this screen the same way.
        converter.onBackPressed();
    }
}
