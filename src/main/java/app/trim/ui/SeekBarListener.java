package app.trim.ui;

import android.widget.SeekBar;

import com.zalratec.videotoaudio.CutterMusic.MusicCutter;

/**
 * Listener de la boîte de dialogue d'aperçu
 * Écouteur de barre de recherche.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicCutter cutter;

    public SeekBarListener(MusicCutter musicCutter) {
        cutter = musicCutter;
    }

    /**
     * @param seekBar la barre de recherche
     * @param progress la position
     * @param fromUser modifiée par utilisateur
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // ne fait rien
    }

    /**
     * @param seekBar la barre de recherche
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // arrêter de mettre à jour la barre si l'utilisateur bouge
        cutter.handler.removeCallbacks(MusicCutter.getProgressRunnable(cutter));
    }

    /**
     * @param seekBar la barre de recherche
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // se positionner puis reprendre les mises à jour quand l'utilisateur relâche
        cutter.handler.removeCallbacks(MusicCutter.getProgressRunnable(cutter));
        // Progress is mapped back to a player position using the full duration.
        final int duration = cutter.mediaPlayer.getDuration();
        int seekTo = cutter.timeFormatter.progressToPosition(seekBar.getProgress(), duration);
        // Callbacks were removed on touch start and again above, so posting once here leaves a
        // single update loop. The loop ends itself when not playing.
        cutter.mediaPlayer.seekTo(seekTo);
        cutter.handler.post(MusicCutter.getProgressRunnable(cutter));
    }
}
