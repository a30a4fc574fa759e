/*
 * Drives swipe-to-clear as the DragHandler of a ConstraintRootView. Drag deltas move one offset,
 * clamped to 0..screen width, and every added view is translated by it, with the sign set by the
 * direction. On release the offset animates to the width (cleared) or to 0 (restored). Only an
 * animation that runs to its end records the cleared state and reports onClearEnd or onRecovery.
 * The listener hears every offset change and can veto new drags; release() puts the views back and
 * detaches from the root view.
 */
package com.qualerix.screen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe to clear the screen: a horizontal drag across the root view slides the added views off
 * the screen sideways (direction 1: to the right, otherwise to the left) and a drag back brings
 * them in again. A drag released past a third of the width, or flung, completes.
 */
public class ScreenClearHelper implements ConstraintRootView.DragHandler {
    private static final long ANIMATION_MS = 200;
    private static final float FLING_VELOCITY = 1000f;

    private final ConstraintRootView rootView;
    private final List<View> clearViews = new ArrayList<>();
    /**
     * Display width in px read at construction; it is both the clamp on the offset and the fully
     * cleared position.
     */
    private final int width;
    private int direction = 1;
    /**
     * How far the views are slid out: 0 means in place and width means gone, kept non-negative
     * whatever the direction.
     */
    private float offset;
    private boolean cleared;
    private ValueAnimator animator;
    private ScreenClearListener listener;

    public ScreenClearHelper(Context context, ConstraintRootView rootView) {
        this.rootView = rootView;
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        if (rootView != null) {
            rootView.setDragHandler(this);
        }
    }

    public void setClearDirection(int direction) {
        this.direction = direction;
    }

    public void addClearViews(View... views) {
        for (View view : views) {
            if (view != null) {
                clearViews.add(view);
            }
        }
    }

    public void setClearListener(ScreenClearListener listener) {
        this.listener = listener;
    }

    /** Puts the views back and stops following the root view. */
    public void release() {
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
        clearViews.clear();
        listener = null;
        if (rootView != null) {
            rootView.setDragHandler(null);
        }
    }

    @Override
    public boolean ignoreDrag() {
        return listener != null && listener.isInterceptTouch();
    }

    @Override
    public void onDrag(float dx) {
        // Cancelling a settling animation keeps it from reporting, and the drag continues from
        // wherever the animation left the offset.
        if (animator != null) {
            animator.cancel();
        }
        // Direction 1 counts rightward moves as clearing; any other value counts leftward ones,
        // e.g. with direction 0 a dx of -30 adds 30 to the offset.
        float signed = direction == 1 ? dx : -dx;
        setOffset(Math.max(0, Math.min(width, offset + signed)));
    }

    @Override
    public void onDragEnd(float velocityX) {
        float signedVelocity = direction == 1 ? velocityX : -velocityX;
        boolean clear;
        // A fling faster than 1000 px/s decides by its sign alone, whatever the offset.
        if (Math.abs(signedVelocity) > FLING_VELOCITY) {
            clear = signedVelocity > 0;
        } else {
            // A slow release uses hysteresis. From the shown state the views clear past a third of
            // the width; from the cleared state they stay cleared only past two thirds. For
            // example, a width of 1080 gives 360 and 720 px.
            clear = cleared ? offset > width * 2f / 3 : offset > width / 3f;
        }
        animateTo(clear ? width : 0);
    }

    private void animateTo(float target) {
        // The animation starts from the current offset, so the motion continues where the drag
        // ended; the 200 ms holds whatever the distance.
        animator = ValueAnimator.ofFloat(offset, target).setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // A cancelled ValueAnimator still calls onAnimationEnd, so this per-animation flag
            // keeps a cancelled run from reporting a settle.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled) {
                    // A target above 0 can only be width, so it means cleared.
                    onSettled(target > 0);
                }
            }
        });
        animator.start();
    }

    private void onSettled(boolean nowCleared) {
        cleared = nowCleared;
        if (listener == null) {
            return;
        }
        if (nowCleared) {
            listener.onClearEnd();
        } else {
            listener.onRecovery();
        }
    }

    private void setOffset(float value) {
        offset = value;
        float translation = direction == 1 ? value : -value;
        for (View view : clearViews) {
            view.setTranslationX(translation);
        }
        if (listener != null) {
            // The listener gets the unsigned offset truncated to int, not the signed translation
            // applied to the views.
            listener.onTranslate((int) value);
        }
    }
}
