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
        html: String,
        coroutineScope: CoroutineScope? = null,
        flags: Int? = null,
        callback: (Spanned) -> Unit
    ) {
        (coroutineScope ?: CoroutineScope(Dispatchers.Main)).launch {
            val spanned = withContext(Dispatchers.Default) {
                if (flags != null) {
                    Html.fromHtml(html, flags)
                } else {
                    Html.fromHtml(html)
                }
            }
            callback(spanned)
        }
    }
}
