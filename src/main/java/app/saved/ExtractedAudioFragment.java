/*
 * Builds the extracted-audio tab: it inflates a list with a fast scroller, fills a Song list from
 * the files in the Extracted Audio folder on external storage, and hands that list to a
 * SongAdapter. Each Song gets only the file name and absolute path, and its other fields are
 * empty. The list is built synchronously inside onCreateView, so it reflects the folder as it was
 * when the view was created.
 */
package app.saved;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.data.Song;

import com.zalratec.videotoaudio.CutterMusic.FastScroller;
import com.zalratec.videotoaudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ExtractedAudioFragment extends androidx.fragment.app.Fragment {
    
    public SongAdapter songAdapter;

    public ArrayList<Song> songs;

    public RecyclerView recyclerView;

    public FastScroller fastScroller;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_saved_musiccutter, viewGroup, false);
        // Installing a default-built VM policy replaces the process-wide one, which switches off
        // StrictMode VM checks such as file-Uri exposure for the whole app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        this.songs = new ArrayList<>();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.fastScroller = (FastScroller) view.findViewById(R.id.fast_scroller);
        this.fastScroller.setRecyclerView(this.recyclerView);
        this.songAdapter = new SongAdapter(getContext(), this.songs);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.songAdapter);

        File dir_path = new File(Environment.getExternalStorageDirectory().toString() + "/videotomp3/Extracted Audio/");
        if(dir_path.exists()) {
            try {
                // If the directory cannot be listed, listFiles returns null and the resulting
                // exception is swallowed, which leaves the list empty.
                for (File file : dir_path.listFiles()) {
                    Song song = new Song("", file.getName(), "", "", "", file.getAbsolutePath(), "", "");
                    this.songs.add(song);
                }
            }
            catch (Exception e) {
            }
        }

        // Reverses whatever order listFiles gave, and that order is not guaranteed to be sorted.
        Collections.reverse(this.songs);
        this.songAdapter.songs = this.songs;
        this.songAdapter.notifyDataSetChanged();
        return view;
    }
}
