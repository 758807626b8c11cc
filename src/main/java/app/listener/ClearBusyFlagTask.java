/*
 * Runnable that, when run, sets First's backPressedOnce back to false and holds no other state.
 */
package app.listener;

import com.zalratec.videotoaudio.First;

public class ClearBusyFlagTask implements Runnable {
    public final First first;

    public ClearBusyFlagTask(First first) {
        this.first = first;
    }

    @Override
    public void run() {
        first.backPressedOnce = false;
    }
}
