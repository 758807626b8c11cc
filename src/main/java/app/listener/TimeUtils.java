/*
 * Converts between seek bar progress and playback milliseconds, and formats times for display.
 */
package app.listener;

// Seek bar progress runs on a 0..10000 scale
public class TimeUtils {
    public int progressToPosition(int progress, int duration) {
        // duration is cut to whole seconds first: progress 2500 of 125400 ms gives 31000.
        return ((int) (progress / 10000.0d * (duration / 1000))) * 1000;
    }

    public int positionToProgress(long position, long duration) {
        return Double.valueOf((((double) position) / ((double) duration)) * 10000.0d).intValue();
    }

    public String formatTime(long millis) {

        int hours = (int) (millis / 3600000);
        long remaining = millis %  3600000;
        int minutes = (int) remaining / 60000;
        int millisInMinute = (int) remaining % 60000;
        int seconds = millisInMinute / 1000;
        // Minutes are not zero-padded: 3725000 ms gives 1:2:05 and 65000 ms gives 1:05.
        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

}
