/*
 * Builds the all-videos screen. It queries the external video store newest first and groups paths
 * by bucket into the static folders list. Those groups are flattened into one path list for a
 * VideoAdapter, and the search box is wired to a SearchQueryListener. The search listener reads
 * the static folders list directly, so it filters whatever the latest onCreateView loaded.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoFragment extends androidx.fragment.app.Fragment {
    /**
     * Static so SearchQueryListener can read it; it is cleared and refilled on each onCreateView.
     */
    public static ArrayList<FolderInfo> folders = new ArrayList<>();
    public boolean matched;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);
        folders.clear();
        // A match left over from an earlier load would point into the cleared list.
        this.matched = false;
        // Fetches only path and bucket name. Newest-first order decides both folder order and path
        // order within a folder.
        Cursor query = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
        int pathColumn = query.getColumnIndexOrThrow("_data");
        int bucketColumn = query.getColumnIndexOrThrow("bucket_display_name");
        // Index of the folder the current row matched; it is read only when matched is true.
        int i = 0;
        // Group video paths by their bucket (folder) name
        while (query.moveToNext()) {
            String string = query.getString(pathColumn);
            int i2 = 0;
            // A linear scan for a folder with this row's bucket. Rows (x, Camera), (y, Download),
            // (z, Camera) give [Camera: x, z] and [Download: y].
            while (true) {
                if (i2 < folders.size()) {
                    try {
                        if (!folders.get(i2).name.equals(query.getString(bucketColumn))) {
                            this.matched = false;
                            i2++;
                            continue;
                        }
                        this.matched = true;
                        i = i2;
                    } catch (Exception unused) {
                        i2++;
                        continue;
                    }
                }
                if (this.matched) {
                    // Appends by swapping in a copy of the folder's paths with this path added.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(((FolderInfo) folders.get(i)).paths);
                    arrayList.add(string);
                    ((FolderInfo) folders.get(i)).paths = arrayList;
                    break;
                }
                // No folder matched, so a new one is created that holds this path.
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add(string);
                FolderInfo folderInfo = new FolderInfo();
                folderInfo.name = query.getString(bucketColumn);
                folderInfo.paths = arrayList2;
                folders.add(folderInfo);
                break;
            }
        }
        query.close();
        for (int i3 = 0; i3 < folders.size(); i3++) {
            for (int i4 = 0; i4 < ((FolderInfo) folders.get(i3)).paths.size(); i4++) {
            }
        }
        // Flattens folder by folder, so the list is grouped by folder rather than ordered strictly
        // by date. With the rows above it reads x, z, y.
        ArrayList<String> arrayList3 = new ArrayList<>();
        Iterator<FolderInfo> it = folders.iterator();
        while (it.hasNext()) {
            Iterator<String> it2 = it.next().paths.iterator();
            while (it2.hasNext()) {
                arrayList3.add(it2.next());
            }
        }
        ListView listView = inflate.findViewById(R.id.list);
        try {
            // If building the adapter throws, for example with no arguments bundle, the list has
            // no adapter, but the search box is still wired below.
            listView.setAdapter(new VideoAdapter(getContext(), R.layout.video_row, arrayList3, getArguments().getInt("id")));
        } catch (Exception unused2) {
        }
        ((SearchView) inflate.findViewById(R.id.search)).setOnQueryTextListener(new SearchQueryListener(this, listView));
        return inflate;
    }


}
