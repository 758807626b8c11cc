/*
 * Tests the video picker against a MediaStore provider holding three videos, two in a Camera
 * bucket and one in Movies. With "id" 1 the folder tab groups them, and a video tapped there opens
 * the Trimmer. With "id" 2 the All Video tab lists every video and filters them by path as the
 * search text changes; a tap opens VideoConvert. After each opening and UI change, idle moves the
 * main looper 100 ms so delayed list updates run. Both interstitials are loaded first, and the
 * "ad" extra 1 must be passed on to the next screen.
 */
package com.zalratec.videotoaudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.listener.AdManager;
import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;
import host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a video: the folder tab, the All Video tab with its search, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {
    /**
     * Robolectric's external storage directory, under which every test video is written.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        // Registered for "media" so the activity's MediaStore queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File clip = new File(root, "DCIM/Camera/Beach.mp4");
        clip.getParentFile().mkdirs();
        // Needs ffmpeg on the PATH. It renders a one-second 64x48 test pattern at 5 fps into
        // Beach.mp4; a non-zero exit fails setup.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=64x48:rate=5", "-pix_fmt", "yuv420p", clip.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // datetaken differs per video; the Camera folder is expected to list Beach.mp4 (3) before
        // beach2.mp4 (1).
        add(clip, "Camera", 3);
        add(new File(root, "Movies/party.mp4"), "Movies", 2);
        add(new File(root, "DCIM/Camera/beach2.mp4"), "Camera", 1);
        AdManager.loadFirstAd(RuntimeEnvironment.getApplication());
        AdManager.loadSecondAd(RuntimeEnvironment.getApplication());
    }

    /**
     * Copies the rendered clip to file when it is missing, so every row points at real content. It
     * then inserts a row with the path, bucket name and date.
     */
    private void add(File file, String folder, long taken) throws Exception {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Files.copy(new File(root, "DCIM/Camera/Beach.mp4").toPath(), file.toPath());
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("bucket_display_name", folder);
        row.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * id picks where a tap leads: 1 leads to the trimmer and 2 to the converter, as the two tests
     * show.
     */
    private SelectVideo open(int id) {
        SelectVideo activity = Robolectric.buildActivity(SelectVideo.class,
                new Intent().putExtra("id", id).putExtra("ad", 1)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Reads a TextView from the list child at position; children exist only for rows that have
     * been laid out.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void folderTabGroupsVideosByFolderAndATapOpensTheTrimmer() {
        SelectVideo activity = open(1);
        ListView folders = activity.findViewById(R.id.list);
        // Two buckets: Camera counting 2 videos and Movies counting 1.
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", text(folders, 0, R.id.folder_name));
        assertEquals("2", text(folders, 0, R.id.count));
        assertEquals("Movies", text(folders, 1, R.id.folder_name));
        assertEquals("1", text(folders, 1, R.id.count));

        // Clicking folder 0 hides the folder list and shows that folder's videos in list1.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        idle();
        ListView videos = activity.findViewById(R.id.list1);
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals(2, videos.getChildCount());
        assertEquals("beach2.mp4", text(videos, 1, R.id.file_name));
        videos.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Trimmer.class.getName(), next.getComponent().getClassName());
        // The path extra is the absolute file path, and ad 1 is passed through.
        assertEquals(new File(root, "DCIM/Camera/beach2.mp4").getPath(), next.getStringExtra("path"));
        assertEquals(1, next.getIntExtra("ad", 0));

        activity.findViewById(R.id.back).performClick();
        assertEquals(First.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allVideoSearchFiltersPathsIgnoringCaseAndATapOpensTheConverter() {
        SelectVideo activity = open(2);
        activity.tabLayout.getTabAt(1).select();
        idle();
        // The pager's second child is taken as the All Video page's view.
        View tab = activity.viewPager.getChildAt(1);
        ListView videos = tab.findViewById(R.id.list);
        SearchView search = tab.findViewById(R.id.search);
        // Before any query the adapter holds all three videos.
        assertEquals(3, videos.getAdapter().getCount());
        // "BEACH" matches Beach.mp4 and beach2.mp4 whatever the case.
        search.setQuery("BEACH", false);
        idle();
        assertEquals(2, videos.getChildCount());
        assertEquals("Beach.mp4", text(videos, 0, R.id.file_name));
        assertEquals("beach2.mp4", text(videos, 1, R.id.file_name));
        // "movies/" can only match the folder part of a path, so the filter looks at the whole
        // path, not just the name.
        search.setQuery("movies/", false);
        idle();
        assertEquals(1, videos.getChildCount());
        videos.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoConvert.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(root, "Movies/party.mp4").getPath(), next.getStringExtra("path"));
        assertEquals(1, next.getIntExtra("ad", 0));
        // An empty query brings back all three rows.
        search.setQuery("", false);
        idle();
        assertEquals(3, videos.getChildCount());

        // the tab's view made again, as its pager may, lists the same videos
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // commitNow applies each step at once, so page.getView() below is the newly made view.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(3, ((ListView) page.getView().findViewById(R.id.list)).getAdapter().getCount());
    }
}
