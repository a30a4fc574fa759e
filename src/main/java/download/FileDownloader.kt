/*
 * Singleton wrapper around one OkHttp client for file downloads. download builds the request and
 * enqueues it. On a successful response it streams the body into a temp file beside the target,
 * reporting cumulative progress after each chunk. It then replaces any existing target by renaming
 * the temp file. Progress, success and error callbacks all pass through deliver, and each failure
 * reaches the error listener as a RequestError carrying the same result object.
 */
package download

import android.os.Handler
import android.os.Looper
import com.pelridor.xchat_framework.http_image.http.ProgressInfo
import com.pelridor.xchat_framework.http_image.http.ProgressListener
import com.pelridor.xchat_framework.http_image.http.RequestError
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.http_image.http.ResultInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads a URL to a local file. The body goes to "<path>.tmp" first and is renamed when
 * complete, so a file at the path is always whole. The result carries the URL and the local path.
 */
class FileDownloader private constructor() {

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Progress is reported as bytes arrive. With callbackOnMain the three listeners are called on
     * the main thread, otherwise on the download thread.
     */
    fun download(
        url: String,
        localPath: String,
        listener: ResponseListener<ResultInfo>?,
        errorListener: ResponseErrorListener?,
        progressListener: ProgressListener?,
        callbackOnMain: Boolean
    ) {
        // One ResultInfo serves both the success and the error callbacks.
        val result = ResultInfo(url, localPath)
        // Posting keeps order, so progress callbacks run on the main thread before the final
        // success or error, in the order queued.
        fun deliver(block: () -> Unit) = if (callbackOnMain) mainHandler.post(block) else block()
        fun fail(message: String, cause: Throwable?) =
            deliver { errorListener?.onErrorResponse(RequestError(message, cause, result)) }

        // Request.Builder.url rejects a malformed URL with IllegalArgumentException; that is
        // reported through the error path and nothing is enqueued.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            fail("bad url: $url", e)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fail(e.message ?: "download failed", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A non-2xx response fails before any file is touched; a 404, for example,
                    // gives "HTTP 404 for " followed by the URL.
                    if (!it.isSuccessful) {
                        fail("HTTP ${it.code} for $url", null)
                        return
                    }
                    val target = File(localPath)
                    val temp = File("$localPath.tmp")
                    try {
                        target.parentFile?.mkdirs()
                        val body = it.body ?: throw IOException("empty body")
                        // OkHttp reports -1 when the length is unknown, and progress then carries
                        // -1 as the total.
                        val total = body.contentLength()
                        var current = 0L
                        body.byteStream().use { input ->
                            temp.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    current += read
                                    val progress = ProgressInfo(url, current, total)
                                    // A ProgressInfo is built per chunk before posting, because
                                    // current keeps changing. With the 8192-byte buffer, a 1 MiB
                                    // body gives at least 128 updates.
                                    deliver { progressListener?.onProgress(progress) }
                                }
                            }
                        }
                        // Replacement goes delete then rename, so between the two steps no file
                        // exists at the path.
                        if (target.exists()) target.delete()
                        if (!temp.renameTo(target)) throw IOException("cannot move ${temp.path} to $localPath")
                        deliver { listener?.onResponse(result) }
                    } catch (e: IOException) {
                        // The partial temp file is removed on any I/O failure, including a failed
                        // rename, so no stale ".tmp" is left behind.
                        temp.delete()
                        fail(e.message ?: "download failed", e)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Created on first use; lazy's default synchronized mode makes concurrent first calls
         * share one instance.
         */
        private val lazyInstance by lazy { FileDownloader() }

        @JvmStatic
        fun getInstance(): FileDownloader = lazyInstance
    }
}
