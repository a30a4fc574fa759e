package com.obdarel.sdk.pri_mini;

/** Reads values of the ROM's build properties. */
public class BuildPropReader {

    public static String get(String key) {
        return SystemProperties.get(key);
    }
}
