/*
 * Row click handler for the saved-file list: it starts VideoPlay through the adapter's context,
 * with the row's path under "path" and an "ad" extra of 1. The position is fixed when the row is
 * bound.
 */
package app.saved;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.VideoPlay;

public class PlayVideoClickListener implements View.OnClickListener {

    public final int position;
    public final SavedFileAdapter adapter;

    public PlayVideoClickListener(SavedFileAdapter savedFileAdapter, int itemPos) {
        this.adapter = savedFileAdapter;
        this.position = itemPos;
    }

    
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), VideoPlay.class);
        intent.putExtra("path", this.adapter.getItem(this.position));
        intent.putExtra("ad", 1);
        this.adapter.getContext().startActivity(intent);
    }
}
