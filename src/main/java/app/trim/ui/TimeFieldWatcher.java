/*
 * Turns text typed into the editor's start or end time field into a marker position, converting
 * seconds to waveform pixels and refreshing the display.
 */
package app.trim.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalratec.videotoaudio.CutterMusic.Edit;

/**
 * Surveillance de saisie de temps
 * Listener pour les événements de texte.
 */
public class TimeFieldWatcher implements TextWatcher {
    public final Edit editor;

    public TimeFieldWatcher(Edit cutter) {
        editor = cutter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a focused field is applied, so text placed in an unfocused field moves no marker.
        if (Edit.getStartText(editor).hasFocus()) {
            try {
                // For example "12.5" becomes secondsToPixels(12.5); empty or non-numeric text
                // throws NumberFormatException and leaves the marker unchanged.
                Edit.setStartPos(editor, Edit.getWaveformView(editor).secondsToPixels(Double.parseDouble(Edit.getStartText(editor).getText().toString())));
                Edit.updateDisplay(editor);
            } catch (NumberFormatException e) {
                // saisie invalide ignorée
            }
        }
        if (Edit.getEndText(editor).hasFocus()) {
            try {
                // The end field takes the same steps, setting the end marker instead.
                Edit.setEndPos(editor, Edit.getWaveformView(editor).secondsToPixels(Double.parseDouble(Edit.getEndText(editor).getText().toString())));
                Edit.updateDisplay(editor);
            } catch (NumberFormatException e) {
                // saisie invalide ignorée
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
