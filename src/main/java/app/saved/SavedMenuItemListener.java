/*
 * Handles the saved-audio popup menu for one row. Delete asks for confirmation, play and share
 * start an activity, and rename opens the adapter's dialog. The row comes from the
 * SavedMenuOpenListener that built this listener, and the handled items read its adapter and
 * position.
 */
package app.saved;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.zalratec.videotoaudio.MusicPlay;
import com.zalratec.videotoaudio.R;

import java.io.File;

public class SavedMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SavedMenuOpenListener openListener;

    public SavedMenuItemListener(SavedMenuOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context;
        Intent intent;
        // Play and share fall through to the shared startActivity call below; delete and rename
        // return early.
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // The File is made now, so the confirmation acts on the path the row had when the
                // item was picked.
                File file = new File(openListener.adapter.songs.get(openListener.position).path);
                AlertDialog.Builder builder = new AlertDialog.Builder(openListener.adapter.context);
                builder.setMessage("Do you want to Delete?");
                // The confirmation dialog is cancelable.
                builder.setCancelable(true);
                DeleteConfirmListener2 deleteConfirmListener = new DeleteConfirmListener2(this, file);
                builder.setPositiveButton("Yes", deleteConfirmListener);
                CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
                builder.setNegativeButton("No", cancelDialogListener);
                // Nothing is deleted here; DeleteConfirmListener2 does the work only if Yes is
                // pressed.
                builder.create().show();
                return false;
            case R.id.play:
                intent = new Intent(openListener.adapter.context, MusicPlay.class);
                intent.putExtra("path", openListener.adapter.songs.get(openListener.position).path);
                intent.putExtra("title", openListener.adapter.songs.get(openListener.position).title);
                intent.putExtra("ad", 1);
                context = openListener.adapter.context;
                break;
            case R.id.rename:
                SongAdapter songAdapter = openListener.adapter;
                songAdapter.showRenameDialog(new File(songAdapter.songs.get(openListener.position).path), openListener.position);
                return false;
            case R.id.share:
                // Sends the file as an audio stream through a system chooser titled "Share audio
                // using".
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("audio/*");
                // Uri.fromFile gives a file: URI built from the stored path.
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(openListener.adapter.songs.get(openListener.position).path)));
                context = openListener.adapter.context;
                intent = Intent.createChooser(shareIntent, "Share audio using");
                break;
            default:
                return false;
        }
        context.startActivity(intent);
        // Every path returns false, reporting the menu click as not consumed.
        return false;
    }
}
