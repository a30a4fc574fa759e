package com.pelridor.xchat_core.manager.rtc;

/**
 * Reports how many faces the beauty renderer tracks in the local camera frame.
 */
public interface OnTrackCountChangeListener {
    void onStatus(int count);
}
