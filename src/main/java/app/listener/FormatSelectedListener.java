/*
 * Copies the format spinner's chosen item into VideoConvert.formatValue whenever the selection
 * changes.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * The format spinner: its item ("mp3" or "ogg") becomes the output format.
 */
public class FormatSelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoConvert converter;

    public FormatSelectedListener(VideoConvert convert) {
        this.converter = convert;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item's toString is stored as it is, so the spinner text is exactly what the
        // converter reads later. A cleared selection leaves the last value in place.
        converter.formatValue = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
