/*
 * Runs work on a Context's lifecycle scope to fetch a nine-patch image: loadPatchNiceByScope
 * launches loadPathNiceImg, which drops any query string from the URL, downloads the file through
 * DownloadUtil and passes the result of file2NinePatchDrawable to block. On a download failure,
 * block is never called. launch only logs a debug message.
 */
package com.pelridor.xchat_core.vap

import android.content.Context
import android.graphics.drawable.Drawable

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.lifeScope

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

object JaveCallCoroutine {

    fun launch(context: Context) {
        context?.lifeScope()?.launch {
            LogUtil.d("JaveCallCoroutine", "laurch")
        }
    }

    fun loadPatchNiceByScope(context: Context, url: String, block: (Drawable?) -> Unit) {
        context?.lifeScope()?.launch {
            loadPathNiceImg(context, url, block)
        }
    }

    suspend fun loadPathNiceImg(context: Context, url: String, block: (Drawable?) -> Unit) {
        // For example, a.png?x=1 becomes a.png, and a URL without "?" is kept unchanged.
        val newUrl = if (url.contains("?")) {
            url.split("?").getOrNull(0) ?: ""
        } else {
            url
        }
        LogUtil.i("loadPathNiceImg", "newUrl:$newUrl")
        DownloadUtil.downloadFile(context, newUrl, object : DownloadUtil.DownloadCallback() {
            override fun onFailure(e: IOException) {}
            override fun onSuccess(file: File) {
                val ninePatchDrawable = DownloadUtil.file2NinePatchDrawable(context, file)
                block(ninePatchDrawable)
            }
        })
    }
}
