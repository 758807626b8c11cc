/*
 * Formats the stored timer seconds as minutes and zero-padded seconds: 125.3 gives 2 minutes and a
 * remainder of 5.3, shown as "2:05.30".
 */
package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.Edit;

public class TimeLabelRunnable implements Runnable {
    public final PlaybackProgressListener owner;

    public TimeLabelRunnable(PlaybackProgressListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        int numMinutes = (int) (Edit.getTimerSeconds(owner.editor) / 60.0);
        Edit.getTimerView(owner.editor).setText(
                String.format("%d:%05.2f",
                        numMinutes,
                        (float) (Edit.getTimerSeconds(owner.editor) - 60 * numMinutes)));
    }
}
