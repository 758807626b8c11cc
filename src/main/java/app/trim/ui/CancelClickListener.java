package app.trim.ui;

import android.view.View;

/**
 * Listener pour le bouton d'annulation
 */
public class CancelClickListener implements View.OnClickListener {
    /**
     * Cancel only dismisses. The result message is never sent, so its handler hears nothing.
     */
    public final SaveDialog dialog;

    /**
     * Constructeur.
     *
     * @param currentDialog boîte de dialogue
     */
    public CancelClickListener(SaveDialog currentDialog) {
        dialog = currentDialog;
    }

    /**
     * @param view widget source
     */
    @Override
    public void onClick(View view) {
        // Cliqué Annuler, disparaître
        dialog.dismiss();
    }
}
