// Stand-in for Qiniu's log helper (Qiniu 8.x not served): writes to android.util.Log.
package com.qiniu.android.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
