package com.pelridor.erban.libcommon.net.rxnet.interceptor

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.Serializable
import java.util.LinkedList

/**
 * Passes every request on unchanged and records nothing itself.
 */
class HttpPrintInterceptor(): Interceptor {
    companion object {
        /**
         * These lists are shared by all instances, and the getters hand out the live lists rather
         * than copies.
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

        /**
         * Never assigned here, so getInfoList returns null unless set elsewhere.
         */
        private var infoList: LinkedList<Info>? = null

        fun getInfoList(): LinkedList<Info>? {
            return infoList
        }


    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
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
