/*
 * Renames a file from the text entered in a dialog while keeping its old extension. It reports the
 * outcome in a toast, then reopens the Saved screen and closes the dialog.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

import java.io.File;

public class RenameDialogListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final EditText editName;
    public final File file;
    public final Dialog dialog;

    public RenameDialogListener(SongAdapter adapter, EditText editText, File file, Dialog dialog) {
        this.adapter = adapter;
        this.editName = editText;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = this.editName.getText().toString().trim();
        // An empty or all-space entry shows a toast and leaves the dialog open, since dismiss runs
        // only in the else branch.
        if (name.isEmpty()) {
            Toast.makeText(this.adapter.context, "Enter Valid File Name", Toast.LENGTH_SHORT).show();
        } else {
            String ext = "";
            // 46 is '.', searched in the file's own name.
            int lastIndexOf = this.file.getName().lastIndexOf(46);
            // A dot at index 0, as in ".hidden", does not count as an extension start, and a
            // missing dot gives -1; both leave ext empty.
            if (lastIndexOf > 0) {
                ext = this.file.getName().substring(lastIndexOf + 1);
            }
            // Example: "/music/song.mp3" renamed to "track" becomes "/music/track.mp3". A file
            // with no extension gets a trailing dot, as in "track.".
            StringBuilder sb = new StringBuilder();
            sb.append(this.file.getParent());
            sb.append("/");
            sb.append(name);
            sb.append(".");
            sb.append(ext);
            // Tells whether renameTo moved the file.
            Toast.makeText(this.adapter.context, this.file.renameTo(new File(sb.toString())) ? "File Renamed " + ext : "File Not Renamed", Toast.LENGTH_SHORT).show();
            Context context = this.adapter.context;
            // Saved is started whether or not the rename worked.
            context.startActivity(new Intent(context, Saved.class).putExtra("ad", 1));
            this.dialog.dismiss();
        }
    }
}
