/*
 * Turns a list of FolderInfo entries into rows that show each folder's name and how many video
 * paths it holds. getView inflates the given layout only for a new row. It caches the row's two
 * text views in a holder stored as the view tag, then refills them on every bind. Every row
 * reports view type 0.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<FolderInfo> {
    public Context context;
    public int layoutResource;

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    private static class FolderViewHolder {
        TextView count;
        TextView folderName;

        private FolderViewHolder() {
        }
    }

    public FolderAdapter(Context context, int layoutResource, ArrayList<FolderInfo> categories) {
        super(context, layoutResource, categories);
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FolderViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layoutResource, parent, false);
            holder = new FolderViewHolder();
            holder.count = view.findViewById(R.id.count);
            holder.folderName = view.findViewById(R.id.folder_name);
            view.setTag(holder);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }

        // Concatenating with "" passes a String, because setText(int) would treat the count as a
        // string resource id.
        holder.count.setText("" + getItem(position).paths.size());
        holder.folderName.setText(getItem(position).name);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so rows recycle and an empty list is accepted.
        return 1;
    }
}
