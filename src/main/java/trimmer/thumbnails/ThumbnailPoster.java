/*
 * Runnable that installs a finished thumbnail array on the timeline view and then invalidates the
 * view, so its next draw uses the new frames.
 */
package trimmer.thumbnails;

import android.util.LongSparseArray;

import com.zalratec.videotoaudio.videoTrimmer.view.TimeLineView;

public class ThumbnailPoster implements Runnable {
    public final TimeLineView timeLine;
    public final LongSparseArray frames;

    public ThumbnailPoster(TimeLineView timeLine, LongSparseArray frames) {
        this.timeLine = timeLine;
        this.frames = frames;
    }

    @Override
    public void run() {
        TimeLineView.setThumbnails(timeLine, frames);
        timeLine.invalidate();
    }
}
