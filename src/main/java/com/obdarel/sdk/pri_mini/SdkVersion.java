/*
 * Holds a single constant integer, value, set to 92.
 */
package com.obdarel.sdk.pri_mini;

public class SdkVersion {
    public static final int value = 92;
}
