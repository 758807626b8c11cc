/*
 * Builds the saved-video tab: it collects the absolute paths of the files in the Trim Video folder
 * into a static list and shows them in a ListView through a SavedFileAdapter using the video row
 * layout.
 */
package app.saved;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalratec.videotoaudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedVideoFragment extends androidx.fragment.app.Fragment {
    /**
     * Static, so every instance shares one list; onCreateView clears and refills it each time the
     * view is built.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    public ListView listView;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);

        listView = (ListView) view.findViewById(R.id.list);

        arrayList.clear();

        File dir_path = new File(Environment.getExternalStorageDirectory().toString() + "/videotomp3/Trim Video");
        if(dir_path.exists()) {
            try {
                // A null from listFiles is caught here and leaves the list empty.
                for (File file : dir_path.listFiles()) {
                    arrayList.add(file.getAbsolutePath());
                }
            }
            catch (Exception e) {
            }
        }

        Collections.reverse(arrayList);

        SavedFileAdapter savedFileAdapter = new SavedFileAdapter(getContext(), R.layout.video_row_saved, arrayList, 0);
        this.listView.setAdapter(savedFileAdapter);
        return view;
    }
}
