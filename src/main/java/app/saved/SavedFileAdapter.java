/*
 * Lists saved file paths as rows with a name, a Glide preview and an overflow button, and hosts
 * the rename dialog. The dialog's buttons are handled by separate listener classes. getView
 * attaches a play listener to the row and a popup listener to the overflow icon, each holding this
 * adapter and the row's position. RenameSaveListener later reads the adapter's context when a
 * rename is saved.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zalratec.videotoaudio.R;

import java.io.File;
import java.util.ArrayList;

public class SavedFileAdapter extends ArrayAdapter<String> {
    public Context context;
    public int layoutResource;
    public ArrayList<String> files;

    public SavedFileAdapter(Context context, int layoutResource, ArrayList<String> files, int mediaType) {
        super(context, layoutResource, files);
        this.context = context;
        this.layoutResource = layoutResource;
        this.files = files;
    }

    private static class ViewHolder {
        TextView fileName;
        ImageView preview;
        ImageView overflow;
    }

    /**
     * Static entry point that forwards to showRenameDialog on the given adapter.
     */
    public static void openRenameDialog(SavedFileAdapter adapter, File file, int position) {
        adapter.showRenameDialog(file, position);
    }

    /**
     * Builds a rename dialog with no title that cannot be canceled, so the back key does not close
     * it; its buttons do.
     */
    public final void showRenameDialog(File file, int position) {
        final Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCancelable(false);
        // Starts from a copy of the window's current attributes so that only width and height
        // change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText edit_name = (EditText) dialog.findViewById(R.id.edit);
        AppCompatButton cancel = (AppCompatButton) dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        AppCompatButton save = (AppCompatButton) dialog.findViewById(R.id.save);
        // Save hands the entered text, the file and the dialog to RenameSaveListener, which
        // dismisses the dialog only after a non-empty name.
        save.setOnClickListener(new RenameSaveListener(this, edit_name, file, dialog));

        dialog.show();
        // The attributes are applied after show(), once the dialog's window is on screen.
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled row only returns to its own position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.fileName = (TextView) convertView.findViewById(R.id.file_name);
            viewHolder.preview = (ImageView) convertView.findViewById(R.id.image_preview);
            viewHolder.overflow = (ImageView) convertView.findViewById(R.id.overflow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        File file = new File(getItem(position));
        viewHolder.fileName.setText(file.getName());
        com.bumptech.glide.Glide.with(getContext()).load(file).into(viewHolder.preview);
        // Both listeners are recreated on each bind with the current position.
        convertView.setOnClickListener(new PlayVideoClickListener(this, position));
        viewHolder.overflow.setOnClickListener(new PopupMenuClickListener(this, position));

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Four files give 4 types. An empty list makes getCount() 0, and ListView requires at
        // least 1 view type, so the base count is returned instead.
        int count = getCount();
        return count > 0 ? count : super.getViewTypeCount();

    }

}
