/*
 * Draws a strip of video thumbnails. Loading starts from setVideo and again from onSizeChanged,
 * but only once both the URI and a non-zero size are known; it hands a ThumbnailLoader with the
 * file's name, length, path and the view width to TaskRunner. The static helpers let that work
 * read the thumbnail size, post results to the UI thread and store them for onDraw.
 */
package com.zalratec.videotoaudio.videoTrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import app.converter.listener.trimmer.task.TaskRunner;

import java.io.File;

import trimmer.thumbnails.ThumbnailLoader;
import trimmer.thumbnails.ThumbnailPoster;

/**
 * Strip of square thumbnails, as high as the view, loaded off the main thread once the view knows
 * its size and its video.
 */
public class TimeLineView extends View {

    public Uri mVideoUri;
    public LongSparseArray<Bitmap> mBitmapList;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        mVideoUri = uri;
        loadThumbnails();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        loadThumbnails();
    }

    public void loadThumbnails() {
        if (mVideoUri != null && getWidth() > 0 && getHeight() > 0) {
            File file = new File(mVideoUri.getPath());
            // Each size change starts a new load, because the strip depends on the width.
            TaskRunner.execute(new ThumbnailLoader(this, file.getName(), file.length(), file.getPath(), getWidth()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmapList == null) {
            return;
        }
        for (int i = 0; i < mBitmapList.size(); i++) {
            Bitmap bitmap = mBitmapList.valueAt(i);
            if (bitmap != null) {
                // The key of each bitmap is its slot: slot i is drawn at x = i times the view
                // height, so slots are as wide as the view is high.
                canvas.drawBitmap(bitmap, mBitmapList.keyAt(i) * getHeight(), 0, null);
            }
        }
    }

    public static Uri getVideoUri(TimeLineView view) {
        return view.mVideoUri;
    }

    public static int getThumbSize(TimeLineView view) {
        // Thumbnail edge length is the view height, which matches the slot width used in onDraw.
        return view.getHeight();
    }

    public static void postThumbnails(TimeLineView view, LongSparseArray frames) {
        view.post(new ThumbnailPoster(view, frames));
    }

    public static void setThumbnails(TimeLineView view, LongSparseArray frames) {
        view.mBitmapList = frames;
    }
}
