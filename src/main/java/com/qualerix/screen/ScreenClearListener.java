package com.qualerix.screen;

/**
 * Events of a ScreenClearHelper.
 */
public interface ScreenClearListener {
    /** The overlay views are out of the screen. */
    void onClearEnd();

    /** The overlay views moved; offset is how far they are out, 0 to the screen width. */
    void onTranslate(int offset);

    /** True while a drag must not clear the screen (another view uses the gesture). */
    boolean isInterceptTouch();

    /** The overlay views are back in place. */
    void onRecovery();
}
