package app.trim.ui;

import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Listener du bouton de fin : place la fin à la position de lecture.
 */
public class EndMarkerClickListener implements View.OnClickListener {
    public final Edit editor;

    /**
     * Constructeur.
     *
     * @param cutter l'activité d'édition
     */
    public EndMarkerClickListener(Edit cutter) {
        editor = cutter;
    }

    /**
     * @param view widget source
     */
    @Override
    public void onClick(View view) {
        if (Edit.isPlaying(editor)) {
            // Same as the start button, in pixels. After the redraw, onEndPosChanged is also
            // called, which the start button never does.
            Edit.setEndPos(editor, Edit.getWaveformView(editor).millisecsToPixels(Edit.getPlayer(editor).getCurrentPosition()));
            Edit.updateDisplay(editor);
            Edit.onEndPosChanged(editor);
        }
    }
}
