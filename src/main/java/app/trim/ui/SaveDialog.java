package app.trim.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

/**
 * Boîte de dialogue de sauvegarder le fichier
 */
public class SaveDialog extends Dialog {

    // Drapeaux de format de fichier possibles
    public ArrayList<String> formats;
    public String defaultName;
    public EditText nameField;
    public int selectedFormat;

    public Message resultMessage;

    /**
     * Constructeur.
     *
     * @param context l'activité appelant
     * @param resource ressources (non utilisées)
     * @param name nom de fichier par défaut
     * @param message message à gérer et à soumettre
     */
    public SaveDialog(Context context, Resources resource, String name, Message message) {
        super(context);
        setContentView(R.layout.file_save);
        setTitle("Save As:");
        formats = new ArrayList<>();

        // Format labels. selectedFormat indexes this list, so 3 is "Ringtone".
        formats.add("Music");
        formats.add("Alarm");
        formats.add("Notification");
        formats.add("Ringtone");

        nameField = findViewById(R.id.filename);
        defaultName = name;
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, formats);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectedFormat = 3;
        // Prefills the name: "song" becomes "song Trim Audio".
        nameField.setText(defaultName + " Trim Audio");

        // définit les écouteurs de clic sur les boutons
        final Button save = findViewById(R.id.save);
        // saveListener and cancelListener are field initializers. They run before this constructor
        // body, so they are already non-null here.
        save.setOnClickListener(saveListener);
        final Button cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(cancelListener);
        // Set last; the save listener reads resultMessage only when clicked, after construction.
        resultMessage = message;
    }

    public View.OnClickListener saveListener = new SaveClickListener(this);

    public View.OnClickListener cancelListener = new CancelClickListener(this);

    public static Message getResultMessage(SaveDialog dialog) {
        return dialog.resultMessage;

    }

    public static EditText getNameField(SaveDialog dialog) {
        return dialog.nameField;
    }

}
