/*
 * Shows or hides VideoConvert's advanced options row each time the mode spinner's selection
 * changes.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.videotoaudio.VideoConvert;

/**
 * The mode spinner: "Basic" hides the advanced row, "Advanced" shows it.
 */
public class BitrateSelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoConvert converter;

    public BitrateSelectedListener(VideoConvert convert) {
        this.converter = convert;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is matched with equals against the exact literal, so any other item takes the
        // GONE branch. GONE also frees the row's layout space, where INVISIBLE would only hide it.
        if ("Advanced".equals(parent.getItemAtPosition(position))) {
            converter.advancedLayout.setVisibility(View.VISIBLE);
        } else {
            converter.advancedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
