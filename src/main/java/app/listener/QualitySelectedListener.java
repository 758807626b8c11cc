/*
 * Turns the chosen bitrate item into the ffmpeg bitrate string kept in VideoConvert.bitrateValue.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * The bitrate spinner: "320kbps" becomes the ffmpeg bitrate "320k", and so on.
 */
public class QualitySelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoConvert converter;

    public QualitySelectedListener(VideoConvert convert) {
        this.converter = convert;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // replace removes every "bps", so "128kbps" becomes "128k". An item without that text
        // passes through unchanged, and a cleared selection keeps the previous value.
        converter.bitrateValue = parent.getItemAtPosition(position).toString().replace("bps", "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
