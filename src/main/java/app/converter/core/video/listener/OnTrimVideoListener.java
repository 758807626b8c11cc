package app.converter.core.video.listener;

import android.net.Uri;

/**
 * Told by the trimmer view when a cut starts, is written, fails or is cancelled.
 */
public interface OnTrimVideoListener {
    void onTrimStarted();

    /**
     * Receives the URI of the file the cut was written to.
     */
    void onTrimFinished(Uri uri);

    void onTrimError(String message);

    void onCancel();
}
