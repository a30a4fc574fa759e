package com.obdarel.sdk.pri_mini;

import android.content.Context;

/** The application context the SDK works with, set when it starts. */
public class AppContextHolder {
    public static Context appContext;
}
