package com.pelridor.xchat_core.utils

import android.content.Context
import java.io.File

/**
 * Clears the app's cache folders (internal and external).
 */
object AppCacheUtils {

    @JvmStatic
    fun clearAppCache(context: Context) {
        clearDir(context.cacheDir)
        clearDir(context.externalCacheDir)
    }

    private fun clearDir(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
