/*
 * Static logging front end: every overload feeds one private method. That method puts in the
 * default tag when the tag is null and joins the message with the throwable's stack trace. It
 * prints the result to logcat at the given priority and passes the same text to the LogHelper
 * singleton. Overloads that take only a message use the fixed default tag.
 */
package com.qualerix.library_utils.log;

import android.util.Log;

/**
 * App logger: every line goes to logcat and into today's log file (see LogHelper), which
 * buffers lines and writes them out in batches and on flushToDisk().
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "LogUtil";

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    /**
     * String.valueOf turns a null msg into the text "null", while a null String message becomes an
     * empty line.
     */
    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, String.valueOf(msg), null);
    }

    public static void d(String tag, Throwable t) {
        log(Log.DEBUG, tag, null, t);
    }

    public static void d(String tag, String msg, Throwable t) {
        log(Log.DEBUG, tag, msg, t);
    }

    public static void i(String msg) {
        log(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, Object msg) {
        log(Log.INFO, tag, String.valueOf(msg), null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable t) {
        log(Log.WARN, tag, null, t);
    }

    public static void e(String msg) {
        log(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, String.valueOf(msg), null);
    }

    public static void e(String tag, Throwable t) {
        log(Log.ERROR, tag, null, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    /**
     * Writes the buffered lines to the log file now.
     */
    public static void flushToDisk() {
        LogHelper.getInstance().flush();
    }

    private static void log(int priority, String tag, String msg, Throwable t) {
        // A null tag falls back to DEFAULT_TAG, so neither logcat nor the file receives a null
        // tag.
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        String text = msg == null ? "" : msg;
        // With a throwable, the stack trace follows the message on a new line, or stands alone
        // when the message is null or empty; e.g. msg "load" plus an exception gives "load", a
        // newline, then the trace.
        if (t != null) {
            text = text.isEmpty() ? Log.getStackTraceString(t) : text + '\n' + Log.getStackTraceString(t);
        }
        // Logcat and the LogHelper buffer get the identical text, so the file matches what logcat
        // shows.
        Log.println(priority, tag, text);
        LogHelper.getInstance().append(priority, tag, text);
    }
}
