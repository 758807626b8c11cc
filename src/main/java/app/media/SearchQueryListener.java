/*
 * Filters the video list as the search text changes, rebuilding its VideoAdapter from every path
 * in VideoFragment.folders.
 */
package app.media;

import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final VideoFragment fragment;
    public final ListView videoList;

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }

    public SearchQueryListener(VideoFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.videoList = listView;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ArrayList<String> matches = new ArrayList<>();
        Iterator<FolderInfo> it = VideoFragment.folders.iterator();
        while (it.hasNext()) {
            Iterator<String> it2 = it.next().paths.iterator();
            while (it2.hasNext()) {
                String path = it2.next();
                if (path.toLowerCase().contains(query.toLowerCase())) {
                    matches.add(path);
                }
            }
        }
        try {
            this.videoList.setAdapter(new VideoAdapter(this.fragment.getContext(), R.layout.video_row, matches, this.fragment.getArguments().getInt("id")));
        } catch (Exception unused) {
        }
        // Returning false reports the text change as not handled here.
        return false;
    }
}
