package app.saved;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertController;

import com.zalratec.videotoaudio.MusicPlay;
import com.zalratec.videotoaudio.R;

import java.io.File;

/**
 * Handles the saved-song popup menu: delete, play, rename and share for the row the menu was
 * opened on.
 */
public class SavedMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SavedMenuOpenListener openListener;

    public SavedMenuItemListener(SavedMenuOpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Context context;
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // The file is resolved now, but the list entry is removed by position only after
                // the user confirms.
                File file = new File(openListener.adapter.songs.get(openListener.position).path);
                b.b.a.l.a_2 builder = new b.b.a.l.a_2(openListener.adapter.context);
                AlertController.a_2 messageParams = builder.a;
                messageParams.h = "Do you want to Delete?";
                // Flag r makes the confirmation dialog cancelable.
                messageParams.r = true;
                DeleteConfirmListener2 deleteConfirmListener = new DeleteConfirmListener2(this, file);
                AlertController.a_2 positiveParams = builder.a;
                positiveParams.i = "Yes";
                positiveParams.k = deleteConfirmListener;
                CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
                AlertController.a_2 negativeParams = builder.a;
                negativeParams.l = "No";
                negativeParams.n = cancelDialogListener;
                builder.a().show();
                // Returning false leaves the event unconsumed in every branch.
                return false;
            case R.id.play:
                intent = new Intent(openListener.adapter.context, MusicPlay.class);
                intent.putExtra("path", openListener.adapter.songs.get(openListener.position).path);
                intent.putExtra("title", openListener.adapter.songs.get(openListener.position).title);
                intent.putExtra("ad", 1);
                context = openListener.adapter.context;
                // Play and share set context and intent, then fall through to the common
                // startActivity below.
                break;
            case R.id.rename:
                SongAdapter songAdapter = openListener.adapter;
                songAdapter.showRenameDialog(new File(songAdapter.songs.get(openListener.position).path), openListener.position);
                return false;
            case R.id.share:
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("audio/*");
                intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(openListener.adapter.songs.get(openListener.position).path)));
                context = openListener.adapter.context;
                intent = Intent.createChooser(intent2, "Share audio using");
                break;
            default:
                return false;
        }
        context.startActivity(intent);
        return false;
    }
}
