/*
 * An image marker that reports touches to a MarkerListener. A press gives it focus and sends
 * markerFocus, and each drag step sends markerMove with the finger's x in the parent's
 * coordinates.
 */
package app.trim.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A start or end marker over the waveform; dragging it reports where the finger is, in the
 * parent's pixels.
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void markerFocus(MarkerView marker);

        void markerMove(MarkerView marker, float x);
    }

    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so that requestFocus in onTouchEvent can take focus.
        setFocusable(true);
    }

    public void setListener(MarkerListener markerListener) {
        listener = markerListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Precondition: setListener must have been called before the first touch, since the
        // listener is used without a null check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            listener.markerFocus(this);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // event.getX() is relative to this view, and getX() adds the view's own left position.
            // A marker at 120 touched 8 pixels in reports 128.
            listener.markerMove(this, getX() + event.getX());
        }
        // Consuming every event, ACTION_DOWN included, makes the view keep receiving the MOVE
        // events of the same gesture.
        return true;
    }
}
