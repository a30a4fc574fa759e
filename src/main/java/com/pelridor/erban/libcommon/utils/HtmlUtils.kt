/*
 * Parses HTML into a Spanned on the Default dispatcher, then delivers it to a callback on the
 * caller's scope. When no scope is given, it uses a fresh Main scope.
 */
package com.pelridor.erban.libcommon.utils

import android.text.Html
import android.text.Spanned

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HtmlUtils {
    @JvmStatic
    fun fromHtml(
        source: String,
        lifecycleCoroutineScope: CoroutineScope? = null,
        flags: Int? = null,
        callback: (Spanned) -> Unit
    ) {
        (lifecycleCoroutineScope ?: CoroutineScope(Dispatchers.Main)).launch {
            // If the given scope is cancelled before parsing ends, the callback never runs.
            val spanned = withContext(Dispatchers.Default) {
                // Null flags choose the one-argument legacy overload.
                if (flags != null) {
                    Html.fromHtml(source, flags)
                } else {
                    Html.fromHtml(source)
                }
            }
            callback(spanned)
        }
    }
}

/** Parses this HTML text off the main thread and hands the result to callback on the scope. */
fun String.formatHtml(coroutineScope: CoroutineScope?, callback: (Spanned) -> Unit) {
    HtmlUtils.fromHtml(this, coroutineScope, null, callback)
}
