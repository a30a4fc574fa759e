package com.obdarel.sdk.pri_mini;

/**
 * Android system properties, and the CPU facts read once from /sys.
 */
public class SystemProperties {
    /** Highest CPU frequency in kHz; -1 until read. */
    public static long cpuMaxFreq = -1L;
    /** Number of CPUs; null until counted. */
    public static Integer cpuCount = null;

    /** The property's value, "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Throwable t) {
            return "";
        }
    }
}
