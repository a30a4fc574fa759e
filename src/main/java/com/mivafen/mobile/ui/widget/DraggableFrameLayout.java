/*
 * Moves the frame by touch while taps still reach its children. Both touch handlers share the down
 * point, the frame's start position and the dragging flag. onInterceptTouchEvent records the down
 * point and takes over the gesture once the finger passes the touch slop. onTouchEvent then moves
 * the frame by the finger's offset, clamped to the parent. A release without a drag calls
 * onSingleTap.
 */
package com.mivafen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the user can drag inside its parent. Taps still reach the children; a move
 * beyond the touch slop drags the frame instead.
 */
public class DraggableFrameLayout extends FrameLayout {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * Set once a move passes the slop on either axis, and cleared on down, up and cancel.
     */
    private boolean dragging;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because a child that consumes the down keeps the event from
                // onTouchEvent, so the later move still needs this origin.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and the frame's
        // onTouchEvent gets the following moves.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                // Returning true on down keeps the gesture coming to this frame when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Example: start x 100, down raw x 50, current raw x 80 gives x 130.
                    moveTo(startX + event.getRawX() - downRawX, startY + event.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                // A cancel only ends the drag and never counts as a tap.
                if (!wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onSingleTap();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Keeps the frame inside its parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Example: a parent 1000 wide and a frame 200 wide keep x in 0..800. A frame wider
            // than its parent is pinned at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    /** A tap that did not drag; by default it clicks the frame. */
    protected void onSingleTap() {
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
