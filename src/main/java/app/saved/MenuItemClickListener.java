package app.saved;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertController;

import com.zalratec.videotoaudio.R;
import com.zalratec.videotoaudio.VideoPlay;

import java.io.File;

/**
 * Handles delete, play, rename and share for the item at holder.position; every branch returns
 * false.
 */
public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PopupMenuClickListener holder;

    public MenuItemClickListener(PopupMenuClickListener holder) {
        this.holder = holder;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // Deletion waits for the Yes button in the confirmation dialog.
                File file = new File(holder.adapter.getItem(holder.position));

                b.b.a.l.a_2 builder = new b.b.a.l.a_2(holder.adapter.getContext());

                AlertController.a_2 params = builder.a;
                params.h = "Do you want to Delete?";
                params.r = true;
                params.i = "Yes";
                params.k = new DeleteConfirmListener(this, file);
                params.l = "No";
                params.n = new CancelClickListener(this);
                builder.a().show();

                return false;

            case R.id.play:
                Intent intent = new Intent(holder.adapter.getContext(), VideoPlay.class);
                intent.putExtra("path", holder.adapter.getItem(holder.position));
                intent.putExtra("ad", 1);
                holder.adapter.getContext().startActivity(intent);
                return false;

            case R.id.rename:

                File file1 = new File(holder.adapter.getItem(holder.position));
                // Rename uses the adapter's dialog with the same position.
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
