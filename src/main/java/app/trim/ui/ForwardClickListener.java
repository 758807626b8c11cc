package app.trim.ui;

import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.Edit;
import com.zalratec.videotoaudio.R;

/**
 * Listener du bouton d'avance rapide : avance de 5 s pendant la lecture,
 * sinon sélectionne le marqueur de fin.
 */
public class ForwardClickListener implements View.OnClickListener {
    public final Edit editor;

    /**
     * Constructeur.
     *
     * @param cutter l'activité d'édition
     */
    public ForwardClickListener(Edit cutter) {
        editor = cutter;
    }

    /**
     * @param view widget source
     */
    @Override
    public void onClick(View view) {
        // While playing, this button seeks ahead; otherwise it selects the end marker. The two
        // cases never both run on one click.
        if (Edit.isPlaying(editor)) {
            int newPos = Edit.getPlayer(editor).getCurrentPosition() + 5000;
            // Jump 5000 ms ahead, but never past the play end. A position of 58000 gives 63000,
            // which is clamped to an end of 60000.
            if (newPos > Edit.getPlayEnd(editor)) {
                newPos = Edit.getPlayEnd(editor);
            }
            Edit.getPlayer(editor).seekTo(newPos);
        } else {
            // When idle, the end marker takes focus and shows its selected image, and the start
            // marker goes back to its plain image.
            Edit.getEndMarker(editor).requestFocus();
            Edit.getEndMarker(editor).setImageResource(R.drawable.end_dragger_selected);
            Edit.getStartMarker(editor).setImageResource(R.drawable.start_dragger);
            editor.markerFocus(Edit.getEndMarker(editor));
        }
    }
}
