/*
 * Opens the tapped video in another screen, chosen by the adapter's videoMode, and passes along
 * the video's path.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;
import com.zalratec.videotoaudio.VideoConvert;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context;
        Intent intent;
        // videoMode 1 selects Trimmer; any other value opens VideoConvert.
        if (this.adapter.videoMode == 1) {
            context = this.adapter.getContext();
            intent = new Intent(this.adapter.getContext(), Trimmer.class);
        } else {
            context = this.adapter.getContext();
            intent = new Intent(this.adapter.getContext(), VideoConvert.class);
        }
        // Both branches share this call. The extras carry the tapped item's path, read from the
        // adapter by the stored position, plus "ad" set to 1.
        context.startActivity(intent.putExtra("path", (String) this.adapter.getItem(this.position)).putExtra("ad", 1));
    }
}
