/*
 * Adapts ScreenClearHelper to the two listener interfaces its callers use, and gives its setters
 * the callers' names. setMode and setClearMode both set the clear direction. setClearViews adds to
 * the views already registered rather than replacing them. Each listener setter installs a
 * ScreenClearListener that forwards every event one to one. The helper keeps a single listener, so
 * whichever setter runs last replaces the other.
 */
package com.qualerix.screen;

import android.content.Context;
import android.view.View;

/**
 * ScreenClearHelper under the names the room fragments use.
 */
public class ClearScreenHelper extends ScreenClearHelper {

    public ClearScreenHelper(Context context, ConstraintRootView rootView) {
        super(context, rootView);
    }

    public void setMode(int direction) {
        setClearDirection(direction);
    }

    public void setClearMode(int direction) {
        setClearDirection(direction);
    }

    public void setClearViews(View[] views) {
        addClearViews(views);
    }

    public void setCallback(ClearScreenCallback callback) {
        setClearListener(new ScreenClearListener() {
            @Override
            public void onClearEnd() {
                callback.onScreenCleared();
            }

            @Override
            public void onTranslate(int offset) {
                callback.onSlide(offset);
            }

            @Override
            public boolean isInterceptTouch() {
                // Returning true makes the helper's ignoreDrag true, so a new swipe is left to the
                // root view's children instead of clearing the screen.
                return callback.shouldIgnoreTouch();
            }

            @Override
            public void onRecovery() {
                callback.onScreenRestored();
            }
        });
    }

    public void setOnClearScreenListener(OnClearScreenListener listener) {
        setClearListener(new ScreenClearListener() {
            @Override
            public void onClearEnd() {
                listener.onClearEnd();
            }

            @Override
            public void onTranslate(int offset) {
                listener.onSlide(offset);
            }

            @Override
            public boolean isInterceptTouch() {
                return listener.isTouchConsumed();
            }

            @Override
            public void onRecovery() {
                listener.onRecovery();
            }
        });
    }
}
