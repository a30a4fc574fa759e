/*
 * Copies text to the system clipboard as a plain-text clip with a null label. A null context or a
 * missing clipboard service makes the call do nothing.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The system clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void clipboardCopyText(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
