/*
 * Starts MusicPlay for the song at a fixed position, passing its path and title plus "ad" set to
 * 1.
 */
package app.saved;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.MusicPlay;

public class OpenPlayerListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public OpenPlayerListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MusicPlay.class);
        // The position is captured when the listener is made, so songs must still hold that index
        // when the tap arrives.
        intent.putExtra("path", adapter.songs.get(this.position).path);
        intent.putExtra("title", adapter.songs.get(this.position).title);
        intent.putExtra("ad", 1);
        this.adapter.context.startActivity(intent);
    }
}
