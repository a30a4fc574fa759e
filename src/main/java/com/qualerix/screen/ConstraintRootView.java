/*
 * Root ConstraintLayout that turns horizontal swipes into drag events for an attached DragHandler,
 * and acts as a plain ConstraintLayout when none is set. A gesture becomes a drag when three
 * things hold. Its horizontal travel from touch-down passes the touch slop, that travel exceeds
 * the vertical travel, and the handler does not ask to ignore it. From then on the view keeps the
 * gesture and reports each move's horizontal delta. On release or cancel it reports the horizontal
 * velocity in pixels per second.
 */
package com.qualerix.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root layout of a room screen that reports horizontal drags across it to a ScreenClearHelper,
 * which slides the screen's overlay views out of the way (clear screen) and back.
 */
public class ConstraintRootView extends ConstraintLayout {

    /** Receives the horizontal drags on the view. */
    interface DragHandler {
        /** Whether a drag starting now should be left to the children. */
        boolean ignoreDrag();

        void onDrag(float dx);

        void onDragEnd(float velocityX);
    }

    /**
     * Minimum travel in px before a move can count as a drag, taken from the platform's scaled
     * touch slop.
     */
    private final int touchSlop;
    private DragHandler dragHandler;
    private float downX;
    private float downY;
    /**
     * X of the previously reported position; onDrag deltas are measured from here, not from downX,
     * so each one is an increment.
     */
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public ConstraintRootView(Context context) {
        this(context, null);
    }

    public ConstraintRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setDragHandler(DragHandler dragHandler) {
        this.dragHandler = dragHandler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragHandler == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, so a drag never carries over from the previous
                // gesture.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Example with a slop of 8: a move of dx 20, dy 5 starts a drag, while dx 20, dy
                // 25 does not and stays with the children. lastX is reset so the first onDrag
                // excludes the slop distance.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && !dragHandler.ignoreDrag()) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        // Once dragging is set, the layout intercepts: children get ACTION_CANCEL and the rest of
        // the gesture goes to onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragHandler == null) {
            return super.onTouchEvent(event);
        }
        // Same test as the intercept, for gestures no child took; their moves come straight here
        // without passing onInterceptTouchEvent.
        if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && !dragHandler.ignoreDrag()) {
                dragging = true;
                lastX = event.getX();
            }
        }
        if (!dragging) {
            // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view even when the
            // layout is not clickable, so a later move can still become a drag.
            return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragHandler.onDrag(event.getX() - lastX);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give px per second, the scale of ScreenClearHelper's fling
                // threshold.
                velocityTracker.computeCurrentVelocity(1000);
                dragHandler.onDragEnd(velocityTracker.getXVelocity());
                // The tracker lives for one drag only and is obtained again at the next.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
