package com.qualerix.androidx.international.utils

import android.content.Context
import android.view.View

object LayoutDirectionUtils {

    @JvmStatic
    fun isRtl(context: Context): Boolean {

        // True when the configuration is RTL, as applyLocale sets for a right-to-left locale such
        // as Arabic.
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}

/** Whether this context lays out right to left. */
fun Context.isRtl(): Boolean = LayoutDirectionUtils.isRtl(this)
