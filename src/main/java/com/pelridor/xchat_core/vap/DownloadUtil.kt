/*
 * Downloads a URL into a download folder under the app's files, reusing an existing non-empty file
 * of the same name instead of fetching again. downloadFile checks that cache and streams the body
 * on the IO dispatcher to a .tmp file. It then renames the file into place and reports success or
 * failure on the main thread. Progress percents are posted through a main-looper Handler while the
 * copy runs. Any Exception reaches the callback as an IOException. file2NinePatchDrawable turns a
 * saved .9.png into a drawable.
 */
package com.pelridor.xchat_core.vap

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.pelridor.xchat_core.ninepatch.NinePatchDrawableFactory
import com.pelridor.xchat_core.rxnet.RxNet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads resource files (animations, effect bundles, nine-patch images) once into the app's
 * files, named after the URL unless a name is given.
 */
object DownloadUtil {

    /**
     * Progress is posted here rather than switching context per chunk, so the IO loop never waits
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Download events, on the main thread; progress in percent.
     */
    abstract class DownloadCallback {
        open fun onProgress(progress: Int) {}

        open fun onSuccess(file: File) {}

        open fun onFailure(e: IOException) {}
    }

    private fun targetFile(context: Context, url: String, fileName: String?): File {
        // The name is the URL's last path segment without the query: a path ending in /a/b.mp4
        // with ?v=2 gives b.mp4, while a URL ending in / uses its hashCode. Different URLs with
        // the same last segment share one file.
        val name = fileName ?: url.substringAfterLast('/').substringBefore('?').ifEmpty { url.hashCode().toString() }
        return File(File(context.filesDir, "download"), name)
    }

    /**
     * The downloaded file of the URL, or null when it has not been downloaded.
     */
    fun isFileCached(context: Context, url: String, fileName: String? = null): File? {
        val file = targetFile(context, url, fileName)
        // A zero-length file counts as absent, so an empty leftover is fetched again.
        return if (file.exists() && file.length() > 0) file else null
    }

    suspend fun downloadFile(context: Context, url: String, callback: DownloadCallback, fileName: String? = null) {
        isFileCached(context, url, fileName)?.let {
            // Cache hits still report on the main thread, as downloads do.
            withContext(Dispatchers.Main) { callback.onSuccess(it) }
            return
        }
        val target = targetFile(context, url, fileName)
        // The block returns either the File or an IOException, so the error crosses the dispatcher
        // switch as a value and the callback runs on Main.
        val result: Any = withContext(Dispatchers.IO) {
            try {
                fetch(url, target) { progress -> mainHandler.post { callback.onProgress(progress) } }
                target
            } catch (e: IOException) {
                e
            } catch (e: Exception) {
                // Other exceptions, such as Request.Builder rejecting a malformed URL, are wrapped
                // so onFailure always gets an IOException.
                IOException(e)
            }
        }
        withContext(Dispatchers.Main) {
            if (result is File) callback.onSuccess(result) else callback.onFailure(result as IOException)
        }
    }

    private fun fetch(url: String, target: File, progress: (Int) -> Unit) {
        val request = Request.Builder().url(url).build()
        RxNet.get().okHttpClient.newCall(request).execute().use { response ->
            val body = response.body
            // Non-successful responses fail before any file is created.
            if (!response.isSuccessful || body == null) {
                throw IOException("HTTP ${response.code} for $url")
            }
            target.parentFile?.mkdirs()
            // Writing to a .tmp sibling means the target name only appears once complete; an
            // interrupted download leaves a .tmp file that isFileCached ignores.
            val tmp = File(target.path + ".tmp")
            // contentLength is -1 when unknown, and then no progress is reported at all.
            val total = body.contentLength()
            var read = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                FileOutputStream(tmp).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val count = input.read(buffer)
                        if (count == -1) break
                        output.write(buffer, 0, count)
                        read += count
                        if (total > 0) {
                            // Worked example: 150 of 1000 bytes gives 15, and a callback fires
                            // only when this integer percent changes.
                            val percent = (read * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                progress(percent)
                            }
                        }
                    }
                }
            }
            // If the rename fails, the .tmp is removed and the IOException reaches onFailure.
            if (!tmp.renameTo(target)) {
                tmp.delete()
                throw IOException("cannot save $target")
            }
        }
    }

    /**
     * A downloaded .9.png as a stretchable drawable; null when it is not an image.
     */
    fun file2NinePatchDrawable(context: Context, file: File): Drawable? {
        // decodeFile returns null for data that is not an image, so this returns null too.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        return NinePatchDrawableFactory.convertBitmap(context.resources, bitmap, file.name)
    }
}
