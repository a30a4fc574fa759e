package com.pelridor.xchat_core.manager.rtc;

/**
 * Listener an engine may take for the end of its login; no engine here reports one.
 */
public interface OnLoginCompletionListener {
}
