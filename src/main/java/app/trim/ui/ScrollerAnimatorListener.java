/*
 * Hides the fast scroller's bubble and drops its animator reference when the animation ends or is
 * cancelled.
 */
package app.trim.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zalratec.videotoaudio.CutterMusic.FastScroller;

public class ScrollerAnimatorListener extends AnimatorListenerAdapter {
    public final FastScroller scroller;

    public ScrollerAnimatorListener(FastScroller fastScroller){
        super();
        scroller=fastScroller;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // INVISIBLE keeps the bubble's layout space, and clearing the animator leaves the same
        // state whichever way the animation stops.
        FastScroller.getBubble(scroller).setVisibility(View.INVISIBLE);
        FastScroller.setBubbleAnimator(scroller,null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FastScroller.getBubble(scroller).setVisibility(View.INVISIBLE);
        FastScroller.setBubbleAnimator(scroller,null);
    }
}
