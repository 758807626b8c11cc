package app.converter.core.video.listener;

/**
 * Told by the trimmer view once its video is ready to play.
 */
public interface OnHgLVideoListener {
    /**
     * Runs after the trimmer's video is prepared, so playback controls can start from here.
     */
    void onVideoPrepared();
}
