/*
 * Draws an AudioFile's peak levels as one vertical line per pixel column. Columns inside the
 * selection use the highlight paint, and a red line marks the play position. Callers set the sound
 * with setAudioFile and the pixel positions with setParameters, and both redraw. Conversions
 * between ms and pixels scale the sound's whole duration to the view's width, so they change
 * whenever the width does.
 */
package app.trim.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.trim.core.audio.AudioFile;

/**
 * Draws a sound's levels across the view's width, the selection between the markers
 * highlighted and the play position as a line. Positions are in pixels from the left.
 */
public class WaveformView extends View {
    private final Paint plain = new Paint();
    private final Paint selected = new Paint();
    private final Paint playLine = new Paint();
    private AudioFile file;
    private int start;
    private int end;
    /**
     * -1 means no play line is drawn.
     */
    private int playback = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plain.setColor(Color.GRAY);
        selected.setColor(Color.rgb(0x15, 0x65, 0xC0));
        playLine.setColor(Color.RED);
    }

    public void setAudioFile(AudioFile audioFile) {
        file = audioFile;
        invalidate();
    }

    public void setParameters(int startPos, int endPos, int playbackPos) {
        start = startPos;
        end = endPos;
        playback = playbackPos;
        invalidate();
    }

    private int width() {
        // Clamped to 1 so conversions do not divide by zero before layout gives the view a width.
        return Math.max(1, getWidth());
    }

    private int duration() {
        // Clamped to 1 so an empty sound does not divide by zero. Calling this before setAudioFile
        // fails, because file is read without a check.
        return Math.max(1, file.getDurationMs());
    }

    public int millisecsToPixels(int ms) {
        // Scales linearly: at 1000 px wide and 20000 ms, 5000 ms maps to 250 px. The long cast
        // keeps ms × width from overflowing.
        return (int) ((long) ms * width() / duration());
    }

    public int secondsToPixels(double seconds) {
        return millisecsToPixels((int) (seconds * 1000));
    }

    public int pixelsToMillisecs(int pixels) {
        // The inverse scaling: at the same sizes, 250 px maps back to 5000 ms.
        return (int) ((long) pixels * duration() / width());
    }

    /** Loudest sample (0..32768) of the stretch of sound under column x. */
    public int levelAt(int x) {
        int n = file.levels.length;
        // Maps the column to the level entries it covers. With 2000 levels over 1000 px, x = 300
        // reads entries 600 and 601.
        int from = x * n / width();
        // At least one entry is read even when levels are fewer than columns. With 4 levels over
        // 1000 px, x = 300 reads entry 1 alone. The upper bound stays within the array.
        int to = Math.min(n, Math.max(from + 1, (x + 1) * n / width()));
        int level = 0;
        for (int i = from; i < to; i++) {
            level = Math.max(level, file.levels[i]);
        }
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (file == null) {
            return;
        }
        int mid = getHeight() / 2;
        for (int x = 0; x < getWidth(); x++) {
            // Scales the peak to half the height, so 32768 reaches the top and bottom edges.
            int h = levelAt(x) * mid / 32768;
            // The +1 draws at least a one-pixel line for silent columns. Columns from start up to,
            // but not including, end get the highlight.
            canvas.drawLine(x, mid - h, x, mid + h + 1, x >= start && x < end ? selected : plain);
        }
        if (playback >= 0) {
            canvas.drawLine(playback, 0, playback, getHeight(), playLine);
        }
    }
}
