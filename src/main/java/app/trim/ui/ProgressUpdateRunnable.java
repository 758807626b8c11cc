package app.trim.ui;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;

/**
 * Mettre à jour la barre de progression pendant l'écoute de la musique
 * Exécutable pour les mises à jour de la barre de progression.
 */
public class ProgressUpdateRunnable implements Runnable {
    public final MusicCutter cutter;

    public ProgressUpdateRunnable(MusicCutter musicCutter) {
        cutter = musicCutter;
    }

    /**
     * Rafraîchit la barre de progression au fur et à mesure de la lecture.
     */
    @Override
    public void run() {
        // Refreshes once, then reschedules every 100 ms only while playing, so a pause or
        // completion ends the loop.
        MusicCutter.refreshPlayback(cutter);
        if (cutter.mediaPlayer.isPlaying()) {
            // schedule another update
            cutter.handler.postDelayed(this, 100);
        }
    }

}
