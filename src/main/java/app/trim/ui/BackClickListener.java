/*
 * Forwards a click on the back button to the editor's onBackPressed, so the button and the system
 * back key share one path.
 */
package app.trim.ui;

import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/*
 * Listener du bouton retour : appelle onBackPressed().
 */
public class BackClickListener implements View.OnClickListener {
    public final Edit editor;

    public BackClickListener(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void onClick(View view) {
        editor.onBackPressed();
    }
}
