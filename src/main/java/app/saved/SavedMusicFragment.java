/*
 * Builds the saved-music tab. For each file in the Trim Audio folder it looks up the MediaStore
 * audio rows whose _data equals the file's canonical path, and turns every matching row into a
 * Song for a SongAdapter shown in a fast-scrolled list. Files that MediaStore has not indexed
 * produce no rows and so are not listed. Each Song also carries a type chosen from the ringtone,
 * alarm and notification flags.
 */
package app.saved;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.data.IntentKeys;
import app.listener.data.Song;

import com.zalratec.videotoaudio.CutterMusic.FastScroller;
import com.zalratec.videotoaudio.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class SavedMusicFragment extends androidx.fragment.app.Fragment {
    
    public SongAdapter songAdapter;
    public ArrayList<Song> songs;
    public RecyclerView recyclerView;
    public FastScroller fastScroller;
    

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_saved_musiccutter, viewGroup, false);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A default-built VM policy replaces the process-wide one, which turns off StrictMode VM
        // checks for the whole app.
        StrictMode.setVmPolicy(builder.build());
        this.songs = new ArrayList<>();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.fastScroller = (FastScroller) view.findViewById(R.id.fast_scroller);
        this.fastScroller.setRecyclerView(this.recyclerView);
        this.songAdapter = new SongAdapter(getContext(), this.songs);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.songAdapter);

        File dir_path = new File(Environment.getExternalStorageDirectory().toString() + "/videotomp3/Trim Audio/");
        if(dir_path.exists()) {
            try {
                // A null from listFiles, or a null cursor, throws inside this loop and the outer
                // catch swallows it, so the remaining files are skipped and only the songs already
                // added are shown.
                for (File child : dir_path.listFiles()) {
                    try {
                        // The canonical form resolves symlinks and relative segments so the path
                        // can match MediaStore's stored path; an IOException here skips only this
                        // file.
                        String canonicalPath = child.getCanonicalPath();

                        final Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                                "_id",
                                "title",
                                "artist",
                                "duration",
                                "album",
                                "_data",
                                "is_ringtone",
                                "is_alarm",
                                "is_notification",
                                "is_music",
                                "album_id"
                        }, "_data = ?", new String[]{canonicalPath}, "");
                        // Projection indexes: 0 id, 1 title, 2 artist, 3 duration, 4 album, 5 data
                        // path, 6 to 8 the ringtone, alarm and notification flags, 9 is_music, 10
                        // album id.
                        while (cursor.moveToNext()) {

                            String type;
                            try {
                                // Flags are tested in the order ringtone, alarm, notification: for
                                // example, is_ringtone "0" with is_alarm "1" gives ALARM, and all
                                // three "0" gives MUSIC. A null flag makes equalsIgnoreCase throw,
                                // and the catch then picks RINGTONE.
                                if (cursor.getString(6).equalsIgnoreCase("1")) {
                                    type = IntentKeys.RINGTONE;
                                } else if (cursor.getString(7).equalsIgnoreCase("1")) {
                                    type = IntentKeys.ALARM;
                                } else if (cursor.getString(8).equalsIgnoreCase("1")) {
                                    type = IntentKeys.NOTIFICATION;
                                } else {
                                    type = IntentKeys.MUSIC;
                                }
                            } catch (Exception e) {
                                type = IntentKeys.RINGTONE;
                            }

                            // Arguments are passed in the order id, title, artist, duration,
                            // album, path, album id, type; index 9 is not passed.
                            Song song = new Song(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(10), type);

                            this.songs.add(song);
                        }
                        cursor.close();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) {
            }
        }
        // Reverses the order in which songs were added, which follows the unsorted order of
        // listFiles.
        Collections.reverse(this.songs);
        this.songAdapter.songs = this.songs;
        this.songAdapter.notifyDataSetChanged();
        return view;
    }
}
