/*
 * Builds the folder screen. It queries the external video store newest first and groups each
 * video's path under its bucket name in the static folders list. That list is then shown through
 * FolderAdapter. FolderItemClickListener reads the same static list by position to fill the second
 * list view, so the list must be loaded before a tap reads it.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

public class FolderFragment extends androidx.fragment.app.Fragment {
    /**
     * Static and shared with FolderItemClickListener; each onCreateView clears and refills it.
     */
    public static ArrayList<FolderInfo> folders = new ArrayList<>();
    public ListView folderList;
    /**
     * Set on each comparison in the grouping loop; true means the current row's bucket equals
     * folders.get(i).
     */
    public boolean matched;
    public ListView videoList;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
        this.folderList = inflate.findViewById(R.id.list);
        this.videoList = inflate.findViewById(R.id.list1);
        folders.clear();
        // A match left over from an earlier load would point into the cleared list.
        this.matched = false;
        // Only path and bucket name are fetched. Sorting by datetaken DESC puts folders in the
        // order of their newest video and keeps each folder's paths newest first.
        Cursor query = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
        int pathColumn = query.getColumnIndexOrThrow("_data");
        int bucketColumn = query.getColumnIndexOrThrow("bucket_display_name");
        // Index of the folder the current row matched; it is read only when matched is true.
        int i = 0;
        // Group video paths by their bucket (folder) name
        while (query.moveToNext()) {
            String string = query.getString(pathColumn);
            int i2 = 0;
            // Scans folders for one whose name equals this row's bucket. Rows (x, Camera), (y,
            // Download), (z, Camera) give [Camera: x, z] and [Download: y].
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
                    // Appends by replacing the folder's paths with a copy that has the new path
                    // added.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.addAll(((FolderInfo) folders.get(i)).paths);
                    arrayList.add(string);
                    ((FolderInfo) folders.get(i)).paths = arrayList;
                    break;
                }
                // Reached when no existing folder matched: a new folder starts with this row's
                // path.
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
        try {
            // If building the adapter throws, for example when getContext() returns null, the
            // folder list is left without an adapter.
            this.folderList.setAdapter(new FolderAdapter(getContext(), R.layout.folder_row, folders));
        } catch (Exception unused2) {
        }
        this.folderList.setOnItemClickListener(new FolderItemClickListener(this));
        return inflate;
    }
}
