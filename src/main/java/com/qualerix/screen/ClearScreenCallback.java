package com.qualerix.screen;

/**
 * Events of a ClearScreenHelper, as ScreenClearListener under the names its callers use.
 */
public interface ClearScreenCallback {
    void onScreenCleared();

    void onSlide(int dragX);

    boolean shouldIgnoreTouch();

    void onScreenRestored();
}
