/*
 * Requests and responses are captured as Info objects and posted to the main looper, where a
 * bounded LinkedList is created lazily and trimmed from the front. The request entry is recorded
 * before proceeding and the response entry after, each stamped with its own time, so a call that
 * throws leaves only its request entry. The three string lists in the companion are exposed
 * through getters but never filled by this class.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor

import android.os.Handler
import android.os.Looper
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Passes every request on unchanged and records it and its response (the latest MAX_INFOS) in
 * the info list that the HTTP log screen shows.
 */
class HttpPrintInterceptor(): Interceptor {
    companion object {
        /**
         * JvmName renames these property getters so they don't clash on the JVM with the explicit
         * getRequestLogs, getResponseLogs and getLogTags functions, which have identical
         * signatures.
         */
        @get:JvmName("requestLogList") val requestLogs: MutableList<String> = mutableListOf()
        @get:JvmName("responseLogList") val responseLogs: MutableList<String> = mutableListOf()
        @get:JvmName("logTagList") val logTags: MutableList<String> = mutableListOf()

        fun getRequestLogs(): MutableList<String> {
            return requestLogs
        }

        fun getResponseLogs(): MutableList<String> {
            return responseLogs
        }

        fun getLogTags(): MutableList<String> {
            return logTags
        }

        private const val MAX_INFOS = 1000

        /**
         * Created with the first request recorded; null until then.
         */
        private var infoList: LinkedList<Info>? = null

        private val mainHandler = Handler(Looper.getMainLooper())

        /** Recorded on the main thread, where the log screen reads, searches and clears the list. */
        private fun record(info: Info) = mainHandler.post {
            val list = infoList ?: LinkedList<Info>().also { infoList = it }
            list.add(info)
            // The list is trimmed after adding, so the 1001st entry evicts the oldest and the size
            // settles at MAX_INFOS.
            if (list.size > MAX_INFOS) list.removeFirst()
        }

        /**
         * Returns the live list rather than a copy, and it is mutated on the main thread.
         */
        fun getInfoList(): LinkedList<Info>? {
            return infoList
        }


    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // parallel calls can intercept concurrently.
        val date = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())
        record(RequestInfo().also {
            it.url = request.url
            it.method = request.method
            it.date = date
            it.headers = request.headers
            it.body = request.body?.let { body -> Buffer().also(body::writeTo).readUtf8() }
        })
        val response = chain.proceed(request)
        record(ResponseInfo().also {
            it.url = request.url
            it.method = request.method
            it.date = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())
            it.code = response.code
            it.headers = response.headers
            // peekBody copies at most 1 MiB (1024 * 1024 bytes) without consuming the real body,
            // so the caller still reads it in full.
            it.reslut = response.peekBody(1024 * 1024).string()
        })
        return response
    }

    interface Info : Serializable

    class RequestInfo : Info {
        var url: HttpUrl? = null
        var method: String = ""
        var date: String = ""
        var headers: Headers? = null
        var body: String? = null
    }

    class ResponseInfo : Info {
        var url: HttpUrl? = null
        var method: String = ""
        var date: String = ""
        var code = 0
        var reslut: String = ""
        var headers: Headers? = null
        var body: String? = null
    }
}
