/*
 * A custom layout that draws a draggable handle and a text bubble beside a RecyclerView and keeps
 * the two in step. Dragging maps the touch y to an adapter position, scrolls the list there and
 * shows that item's section title in the bubble. When the list scrolls any other way, the scroll
 * listener moves the handle to match. The handle's selected state tells the listener that a drag
 * is in progress. The measured height is the track length that both directions scale against, and
 * setRecyclerView must be called before either direction works.
 */
package com.zalratec.videotoaudio.CutterMusic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.trim.ui.ScrollerAnimatorListener;
import app.trim.ui.SectionTextAdapter;

import com.zalratec.videotoaudio.R;

public class FastScroller extends LinearLayout {

    /**
     * One instance is created per scroller and registered on the list by setRecyclerView.
     */
    public final ScrollListener scrollListener = new ScrollListener();
    public TextView bubble;
    public View handle;
    public RecyclerView recyclerView;
    /**
     * Track length in pixels, taken from the last onSizeChanged. It stays 0 until the first
     * layout.
     */
    public int height;

    public FastScroller(Context context) {
        super(context);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the handle and bubble into this view. The bubble starts invisible and appears only
     * while dragging.
     */
    public final void init(Context context) {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.recyclerview_fastscroller, this, true);
        bubble = findViewById(R.id.fastscroller_bubble);
        handle = findViewById(R.id.fastscroller_handle);
        bubble.setVisibility(INVISIBLE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch left of the handle's x is not consumed, so it stays with views further
                // down the hierarchy.
                if (event.getX() < handle.getX()) {
                    return false;
                }

                // Cancels any fade still running so that two animators never drive the bubble's
                // alpha at once.
                if (bubbleAnimator != null) {
                    bubbleAnimator.cancel();
                }
                if (bubble.getVisibility() == INVISIBLE) {
                    bubble.setVisibility(VISIBLE);
                    if (bubbleAnimator != null) {
                        bubbleAnimator.cancel();
                    }
                    bubbleAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).setDuration(100);
                    bubbleAnimator.start();
                }
                // Selecting the handle makes ScrollListener.onScrolled return early, so the handle
                // follows the finger and not the list.
                handle.setSelected(true);
                float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;

            case MotionEvent.ACTION_MOVE:
                y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handle.setSelected(false);

                if (bubbleAnimator != null) {
                    bubbleAnimator.cancel();
                }
                // Fades the bubble out over 100 ms. The listener gets this scroller and can reach
                // the bubble and the animator field through the static accessors below.
                bubbleAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).setDuration(100);
                bubbleAnimator.addListener(new ScrollerAnimatorListener(this));
                bubbleAnimator.start();
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Bounds value to the range min to max. For example clamp(0, 100, 130) gives 100 and clamp(0,
     * 100, -5) gives 0. If max is below min, the result is max.
     */
    public final int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    public ObjectAnimator bubbleAnimator = null;

    public static TextView getBubble(FastScroller scroller) {
        return scroller.bubble;
    }

    public static void setBubbleAnimator(FastScroller scroller, ObjectAnimator animator) {
        scroller.bubbleAnimator = animator;
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (handle.isSelected()) {
                return;
            }
            // Scales the first visible position over the scrollable range. With itemCount 100, 10
            // visible and first position 45, that is 45/90*100 = 50, a proportion of 0.5, so the
            // handle sits at mid-track. Position 0 pins it to the top, and a last visible item at
            // the end pins it to the bottom.
            View firstVisibleView = FastScroller.this.recyclerView.getChildAt(0);
            int position = FastScroller.this.recyclerView.getChildAdapterPosition(firstVisibleView);
            int visibleRange = FastScroller.this.recyclerView.getChildCount();
            int lastPosition = position + visibleRange;
            int itemCount = FastScroller.this.recyclerView.getAdapter().getItemCount();

            int realPosition;
            if (position == 0) {
                realPosition = 0;
            } else if (lastPosition == itemCount) {
                realPosition = itemCount;
            } else {
                realPosition = (int) ((float) position / (float) (itemCount - visibleRange) * itemCount);
            }
            float proportion = (float) realPosition / (float) itemCount;
            setBubbleAndHandlePosition(height * proportion);
        }
    }

    /**
     * Centres the handle on y and puts the bubble's bottom edge at y, both clamped to the track.
     * With height 1000, handle 100, bubble 80 and y 990, the handle goes to 900 and the bubble to
     * 870, which keeps it half a handle above the bottom.
     */
    private void setBubbleAndHandlePosition(float y) {
        int bubbleHeight = bubble.getHeight();
        int handleHeight = handle.getHeight();
        handle.setY(clamp(0, height - handleHeight, (int) (y - handleHeight / 2)));
        bubble.setY(clamp(0, height - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float proportion;
            // Snaps to the first item when the handle is at the top, and to the last when the
            // handle's bottom is within 5 px of the track end. Clamping alone would make the
            // extremes hard to reach.
            if (handle.getY() == 0) {
                proportion = 0f;
            } else if (handle.getY() + handle.getHeight() >= height - 5) {
                proportion = 1f;
            } else {
                proportion = y / (float) height;
            }
            // With height 1000, y 250 and 200 items this gives 50. A proportion of 1 gives 200,
            // which is clamped to the last index, 199.
            int targetPos = clamp(0, itemCount - 1, (int) (proportion * (float) itemCount));

            // Only staggered-grid and linear layout managers are scrolled. With any other manager
            // only the bubble text changes.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);

            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
            }

            // The adapter must implement SectionTextAdapter, or this cast fails.
            String sectionText = ((SectionTextAdapter) recyclerView.getAdapter()).titleAt(targetPos);
            bubble.setText(sectionText);
        }
    }
}
