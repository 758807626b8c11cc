// Stand-in for the AndExoPlayer library's player view (not served here), over the platform VideoView.
// setSource plays a file; pausePlayer() pauses; stopPlayer() stops and releases.
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class AndExoPlayerView extends FrameLayout {
    public final VideoView a;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new VideoView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(String path) {
        a.setVideoPath(path);
        a.start();
    }

    public void pausePlayer() {
        a.pause();
    }

    public void stopPlayer() {
        a.stopPlayback();
    }
}
