/*
 * Writes SDK messages and stack traces to the Android log under one tag. Messages and traces go at
 * debug level, errors at warning level.
 */
package com.obdarel.sdk.pri_mini;

import android.util.Log;

/** The SDK's log, under the tag "pri_mini". */
public class Logger {
    private static final String TAG = "pri_mini";

    public static void logMessage(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logTrace(Throwable t) {
        Log.d(TAG, Log.getStackTraceString(t));
    }

    public static void logError(Throwable t) {
        Log.w(TAG, t);
    }
}
