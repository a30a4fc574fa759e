/*
 * Resolves colors and strings by resource id through the application context held by BasicConfig.
 * The getString forms that take a context use it only when that application context is null, and
 * the others return an empty string in that case.
 */
package com.pelridor.xchat_core.ext.res

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelridor.xchat_framework.util.config.BasicConfig

fun getColor(@ColorRes colorId: Int) = ContextCompat.getColor(BasicConfig.INSTANCE.appContext, colorId)

fun getString(@StringRes resId: Int) = BasicConfig.INSTANCE.appContext?.getString(resId).orEmpty()

/**
 * When an application context exists the passed context is ignored, so its configuration does not
 * affect the result.
 */
fun getString(context: Context, @StringRes resId: Int): String {
  return if (BasicConfig.INSTANCE.appContext != null) {
    BasicConfig.INSTANCE.appContext?.getString(resId).orEmpty()
  } else {
    context.getString(resId)
  }
}

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = BasicConfig.INSTANCE.appContext?.resources
        ?.getString(resId, *formatArgs).orEmpty()

fun getString(context: Context, @StringRes resId: Int, vararg formatArgs: Any): String {
  return if (BasicConfig.INSTANCE.appContext != null) {
    BasicConfig.INSTANCE.appContext?.resources?.getString(resId, *formatArgs).orEmpty()
  } else {
    context.resources.getString(resId, *formatArgs)
  }
}
