/*
 * Reads the display width in pixels from the system resources on every access and never caches it.
 */
package com.netease.nim.uikit.common.util.sys

import android.content.res.Resources

/**
 * Screen size in pixels.
 */
object ScreenUtil {

    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels
}
