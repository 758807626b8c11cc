package app.trim.ui;

import android.view.View;

/**
 * Listener pour bouton de sauvegarde
 */
public class SaveClickListener implements View.OnClickListener {
    public final SaveDialog dialog;

    /**
     * Constructeur.
     *
     * @param currentDialog boîte de dialogue
     */
    public SaveClickListener(SaveDialog currentDialog) {
        dialog = currentDialog;
    }

    @Override
    public void onClick(View view) {
        // Cliqué Enregistrer, soumettre le résultat et disparaître
        SaveDialog.getResultMessage(dialog).obj = SaveDialog.getNameField(dialog).getText();
        SaveDialog.getResultMessage(dialog).sendToTarget();
        dialog.dismiss();
    }
}
