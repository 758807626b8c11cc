package app.trim.ui;

import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Listener du bouton de début : place le début à la position de lecture.
 */
public class StartMarkerClickListener implements View.OnClickListener {
    public final Edit editor;

    /**
     * Constructeur.
     *
     * @param cutter l'activité d'édition
     */
    public StartMarkerClickListener(Edit cutter) {
        editor = cutter;
    }

    /**
     * @param view widget source
     */
    @Override
    public void onClick(View view) {
        if (Edit.isPlaying(editor)) {
            // Acts only during playback. The player position in milliseconds is converted to
            // waveform pixels, the unit the start position is stored in.
            Edit.setStartPos(editor, Edit.getWaveformView(editor).millisecsToPixels(Edit.getPlayer(editor).getCurrentPosition()));
            Edit.updateDisplay(editor);
        }
    }
}
