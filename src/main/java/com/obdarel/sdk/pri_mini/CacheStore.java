/*
 * Holds one shared static map from string keys to byte arrays.
 */
package com.obdarel.sdk.pri_mini;

import java.util.HashMap;

public class CacheStore {
    public static HashMap<String, byte[]> cache;
}
