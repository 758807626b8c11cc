/*
 * Switches the folder screen from the folder list to a video list for the tapped folder.
 */
package app.media;

import android.view.View;
import android.widget.AdapterView;

import com.zalratec.videotoaudio.R;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final FolderFragment fragment;

    public FolderItemClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.folderList.setVisibility(View.GONE);
        this.fragment.videoList.setVisibility(View.VISIBLE);
        try {
            this.fragment.videoList.setAdapter(new VideoAdapter(this.fragment.getContext(), R.layout.video_row, FolderFragment.folders.get(i).paths, this.fragment.getArguments().getInt("id")));
        } catch (Exception unused) {
        }
    }
}
