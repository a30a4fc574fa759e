/*
 * One static AtomicReference to a string, null until something sets it.
 */
package com.obdarel.sdk.pri_mini;

import java.util.concurrent.atomic.AtomicReference;

public class StaticCache {
    public static final AtomicReference<String> holder = new AtomicReference<>();
}
