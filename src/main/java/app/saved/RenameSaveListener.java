/*
 * Applies the rename typed into the dialog built by SavedFileAdapter. It keeps the file's
 * extension and parent folder and shows whether renameTo succeeded, then starts Saved and closes
 * the dialog.
 */
package app.saved;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

import java.io.File;

public class RenameSaveListener implements View.OnClickListener {
    public final SavedFileAdapter adapter;
    public final EditText editName;
    public final File file;
    public final Dialog dialog;

    public RenameSaveListener(SavedFileAdapter adapter, EditText editText, File file, Dialog dialog) {
        this.adapter = adapter;
        this.editName = editText;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String trim = this.editName.getText().toString().trim();
        // Blank input returns early, so the dialog stays open for another try.
        if (trim.isEmpty()) {
            Toast.makeText(this.adapter.getContext(), "Enter Valid File Name", Toast.LENGTH_SHORT).show();
            return;
        }
        String substring = "";
        // 46 is the character '.', so this finds the last dot in the file's own name.
        int lastIndexOf = this.file.getName().lastIndexOf(46);
        // Requiring an index above 0 means both a leading dot, as in ".nomedia", and a missing dot
        // give an empty extension.
        if (lastIndexOf > 0) {
            substring = this.file.getName().substring(lastIndexOf + 1);
        }
        // Example: "/out/clip.mp4" with the input "a b" becomes "/out/a b.mp4"; a file with no
        // extension ends in a bare dot.
        StringBuilder sb = new StringBuilder();
        sb.append(this.file.getParent());
        sb.append("/");
        sb.append(trim);
        sb.append(".");
        sb.append(substring);
        // The toast tells whether renameTo moved the file.
        Toast.makeText(this.adapter.getContext(), this.file.renameTo(new File(sb.toString())) ? "File Renamed " + substring : "File Not Renamed", Toast.LENGTH_SHORT).show();
        // Saved is started on success and failure alike, before the dialog is dismissed.
        this.adapter.getContext().startActivity(new Intent(this.adapter.getContext(), Saved.class).putExtra("ad", 1));
        this.dialog.dismiss();
    }
}
