/*
 * Background task that samples evenly spaced square frames from the timeline's video, one for each
 * thumbnail slot across totalWidth. It hands the finished set to the timeline through
 * TimeLineView.postThumbnails.
 */
package trimmer.thumbnails;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LongSparseArray;

import app.converter.listener.trimmer.task.TaskRunner;

import com.zalratec.videotoaudio.videoTrimmer.view.TimeLineView;

import java.io.IOException;

public class ThumbnailLoader extends TaskRunner.BaseTask {
    public final TimeLineView timeLineView;
    public final int totalWidth;


    public ThumbnailLoader(TimeLineView timeLineView, String mediaName, long mediaSize, String mediaPath, int totalWidth) {
        super(mediaName, mediaSize, mediaPath);
        this.timeLineView = timeLineView;
        this.totalWidth = totalWidth;
    }

    @Override
    public void loadFrames() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            LongSparseArray frames = new LongSparseArray<Bitmap>();

            retriever.setDataSource(timeLineView.getContext(), TimeLineView.getVideoUri(timeLineView));
            String mediaDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is reported in milliseconds, frame times are in microseconds
            long duration = Integer.parseInt(mediaDuration) * 1000L;
            int thumbWidth = TimeLineView.getThumbSize(timeLineView);
            int thumbHeight = TimeLineView.getThumbSize(timeLineView);

            // The slot count rounds up to cover the width. For example, totalWidth 1000 with
            // 120-pixel thumbs gives ceil(8.33) = 9 slots. A 45 s video (45,000,000 µs) then gives
            // a frame every 5,000,000 µs, from 0 s to 40 s.
            int numThumbs = (int) Math.ceil(((float) totalWidth) / thumbWidth);
            long interval = duration / numThumbs;
            for (int i = 0; i < numThumbs; ++i) {
                // Each frame is the sync frame nearest to the requested time; if scaling fails,
                // the unscaled result is stored as it is.
                Bitmap bitmap = retriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keys are the slot indexes 0 to numThumbs-1.
                frames.put(i, bitmap);
            }
            retriever.release();
            TimeLineView.postThumbnails(timeLineView, frames);
        } catch (final Throwable e) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
