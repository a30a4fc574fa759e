// Stand-in for the NetEase NIM high-availability log helper (part of the native NIM SDK, not served): writes to android.util.Log.
package com.netease.nim.highavailable;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
