/*
 * Shows each video path as a row with its file name and a preview loaded by Glide. Each bound row
 * gets a VideoItemClickListener for its position. That listener reads videoMode and getItem from
 * this adapter when tapped.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.videotoaudio.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists video file paths and routes taps by videoMode.
 */
public class VideoAdapter extends ArrayAdapter<String> {
    public Context context;
    public int layoutResource;
    /**
     * Taken from the hosting fragment's "id" argument and read on each tap.
     */
    public int videoMode;

    private static class VideoViewHolder {
        TextView fileName;
        ImageView preview;

        private VideoViewHolder() {
        }
    }

    public VideoAdapter(Context context, int layoutResource, ArrayList<String> files, int videoMode) {
        super(context, layoutResource, files);
        this.context = context;
        this.layoutResource = layoutResource;
        this.videoMode = videoMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the list only recycles a row back into the
        // position it was built for.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder videoHoder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResource, parent, false);
            videoHoder = new VideoViewHolder();
            videoHoder.fileName = convertView.findViewById(R.id.file_name);
            videoHoder.preview = convertView.findViewById(R.id.image_preview);
            convertView.setTag(videoHoder);
        } else {
            videoHoder = (VideoViewHolder) convertView.getTag();
        }

        File file = new File((String) getItem(position));
        videoHoder.fileName.setText(file.getName());
        com.bumptech.glide.Glide.with(getContext()).load(file).into(videoHoder.preview);
        // Set again on every bind so the listener always carries the position being shown.
        convertView.setOnClickListener(new VideoItemClickListener(this, position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Three paths give 3 types, one per position. An empty list makes getCount() 0, and
        // ListView rejects fewer than 1 view type, so the base adapter's count is used instead.
        int count = getCount();
        return count > 0 ? count : super.getViewTypeCount();
    }
}
