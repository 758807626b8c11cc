/*
 * Handles the popup menu for each row of the saved-video list, reading the row's path through the
 * holder's adapter and position. Delete opens a confirmation whose Yes button is a
 * DeleteConfirmListener. Play and share start activities, and rename hands off to the adapter's
 * rename dialog.
 */
package app.saved;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.zalratec.videotoaudio.R;
import com.zalratec.videotoaudio.VideoPlay;

import java.io.File;

public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PopupMenuClickListener holder;

    public MenuItemClickListener(PopupMenuClickListener holder) {
        this.holder = holder;
    }

    /**
     * Every branch returns false, so the click is never reported as consumed; unknown item ids
     * fall through to the final return.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                File file = new File(holder.adapter.getItem(holder.position));

                AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.getContext());

                builder.setMessage("Do you want to Delete?");
                builder.setCancelable(true);
                // The File is fixed here, so the confirmation deletes the path chosen when the
                // menu item was picked.
                builder.setPositiveButton("Yes", new DeleteConfirmListener(this, file));
                builder.setNegativeButton("No", new CancelClickListener(this));
                builder.create().show();

                return false;

            case R.id.play:
                Intent intent = new Intent(holder.adapter.getContext(), VideoPlay.class);
                intent.putExtra("path", holder.adapter.getItem(holder.position));
                intent.putExtra("ad", 1);
                holder.adapter.getContext().startActivity(intent);
                return false;

            case R.id.rename:

                File file1 = new File(holder.adapter.getItem(holder.position));
                holder.adapter.showRenameDialog(file1, holder.position);


                return false;

            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(holder.adapter.getItem(holder.position))));
                holder.adapter.getContext().startActivity(Intent.createChooser(share, "Share video using"));
                break;
        }
        return false;
    }
}
