package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.SelectVideo;
import com.zalratec.videotoaudio.VideoConvert;

/**
 * The back button: opens SelectVideo with id=2 and ad=2, as the back key does.
 */
public class SelectVideoClickListener implements View.OnClickListener {
    public final VideoConvert converter;

    public SelectVideoClickListener(VideoConvert convert) {
        this.converter = convert;
    }

    @Override
    public void onClick(View view) {
        converter.startActivity(new Intent(converter, SelectVideo.class).putExtra("id", 2).putExtra("ad", 2));
    }
}
