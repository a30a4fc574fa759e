package com.qualerix.screen;

/**
 * Events of a ClearScreenHelper, as ScreenClearListener under the names its callers use.
 */
public interface OnClearScreenListener {
    void onClearEnd();

    void onSlide(int value);

    boolean isTouchConsumed();

    void onRecovery();
}
