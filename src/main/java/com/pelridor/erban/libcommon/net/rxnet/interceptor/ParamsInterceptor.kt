/*
 * Rewrites every request except client/init ones so that its parameters travel as a single field
 * named ed, produced by JniUtils.b, and adds a t timestamp header and an sn signature header. The
 * response's JSON ed field is then replaced with JniUtils.a's output. For GET the query parameters
 * plus ParamsProvider extras are joined; for a non-empty FormBody the form fields plus extras are.
 * Raw values also go into a sorted map that, together with t, feeds the signature. Any exception
 * becomes a synthetic 500 response.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor

import android.text.TextUtils
import com.qualerix.jni.JniUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.NoOpLogHelper
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.Json
import com.pelridor.xchat_framework.util.util.SignUtils
import netparams.ParamsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.URLEncoder
import java.util.TreeMap
import kotlin.math.max

/**
 * 参数统一处理封装
 */
class ParamsInterceptor(private val extraParams: ParamsProvider?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            // URLs containing client/init go out as they are, with no t or sn headers and no ed
            // handling of the response.
            if (!isClientInit(request)) {
                val originRequestBuilder = chain.request().newBuilder()
                val httpUrl: HttpUrl = request.url
                val httpsUrl = httpUrl.toUrl()
                // logUrl keeps only scheme, host and path, leaving out port and query, and is used
                // only for the timing log.
                val logUrl = (if (httpUrl.isHttps) "https://" else "http://") + httpsUrl.host + httpsUrl.path
                val logTag = "OkHttpManagerParamsInterceptor-${httpsUrl.host}"
                // Sorted by natural String order so the signature doesn't depend on parameter
                // order; a key present in both the request and the extras keeps the extras value
                // in the map, while the joined string contains both.
                val treeMap: TreeMap<String, String> = TreeMap(Comparator { left, right ->
                    left.compareTo(right)
                })
                if (request.method.equals("GET", true)) {// GET请求
                    val append = StringBuilder()
                    val newBuilder = request.url.newBuilder()
                    val build = newBuilder.build()
                    // build is a frozen snapshot, so removing names from newBuilder doesn't
                    // disturb the loop; a repeated name appears once and contributes only its
                    // first value.
                    for (queryParameterName in build.queryParameterNames) {
                        newBuilder.removeAllQueryParameters(queryParameterName)
                        // The joined string gets URL-encoded values while the map keeps raw ones:
                        // a=x y gives a=x+y in the string but x y in the signature input.
                        val encode = URLEncoder.encode(build.queryParameter(queryParameterName) ?: "", "utf-8")
                        treeMap[queryParameterName] = build.queryParameter(queryParameterName) ?: ""
                        append.apply {
                            append(queryParameterName)
                            append("=")
                            append(encode)
                            append("&")
                        }
                    }

                    // Extras apply only when a provider exists and returns a non-empty map, and
                    // they are appended after the request's own parameters.
                    extraParams?.getParams()?.takeIf { it.size > 0 }?.let { params ->
                        for ((key, value) in params) {
                            val encodeValue = URLEncoder.encode(value, "utf-8")
                            treeMap[key] = value
                            append.apply {
                                append(key)
                                append("=")
                                append(encodeValue)
                                append("&")
                            }
                        }
                    }

                    // Drops the trailing &, so a=1&b=2& becomes a=1&b=2; max keeps the end index
                    // at 0 when nothing was appended, and an empty string still goes to
                    // JniUtils.b.
                    append.substring(0, max(append.length - 1, 0)).let {
                        LogUtil.d(logTag, "paramsStr : $it")
                        // All original names were removed, so ed becomes the only query parameter.
                        newBuilder.setQueryParameter("ed", JniUtils.b(BasicConfig.INSTANCE.appContext, it))
                    }

                    originRequestBuilder.url(newBuilder.build())
                } else {// POST请求
                    request.body?.also { requestBody ->
                        LogUtil.d(logTag, "post params contentLength : ${requestBody.contentLength()}")
                        LogUtil.d(logTag, "post params contentType : ${requestBody.contentType()?.toString()}")
                        // Only a FormBody with positive length is rewritten; any other body is
                        // sent unchanged and its contents take no part in the signature.
                        if (requestBody.contentLength() > 0 && requestBody is FormBody) {
                            val append = StringBuilder()
                            for (i in 0 until requestBody.size) {
                                val name = requestBody.name(i)
                                val value = URLEncoder.encode(requestBody.value(i), "utf-8")
                                treeMap[name] = requestBody.value(i)
                                append.apply {
                                    append(name)
                                    append("=")
                                    append(value)
                                    append("&")
                                }
                            }
                            extraParams?.getParams()?.takeIf { it.size > 0 }?.let { params ->
                                for ((key, value) in params) {
                                    val encodeValue = URLEncoder.encode(value, "utf-8")
                                    treeMap[key] = value
                                    append.apply {
                                        append(key)
                                        append("=")
                                        append(encodeValue)
                                        append("&")
                                    }
                                }
                            }
                            // A FormBody with positive length has at least one field, so the
                            // builder ends in & and this substring cannot go negative.
                            append.substring(0, append.length - 1).let { paramsStr ->
                                val encryptAes = JniUtils.b(BasicConfig.INSTANCE.appContext, paramsStr)
                                LogUtil.d(logTag, "encryptAes : $encryptAes")
                                val formBody = FormBody.Builder()
                                    .add("ed", encryptAes)
                                    .build()
                                // post() also sets the method, so any non-GET form request leaves
                                // here as a POST.
                                originRequestBuilder.post(formBody)
                            }
                        } else {
                            LogUtil.d(logTag, "post params contentType : ${requestBody}")
                        }
                    }
                }
                val currentTimeMillis = System.currentTimeMillis()
                val t = currentTimeMillis.toString()
                // t is added after the parameters and is signed like one, overwriting any
                // parameter that is also named t.
                treeMap["t"] = t
                treeMap.entries.let { entries ->
                    val sb = StringBuilder()
                    for ((k, v) in entries) {
                        // Pairs are concatenated with no separator and dk is appended last: a map
                        // {a=1, b=2, t=123} yields a=1b=2t=123 followed by dk.
                        sb.append(k).append("=").append(v.normalizeAngleBrackets())
                    }
                    val signBuilder = sb.append(dk)
                    // runBlocking holds the OkHttp thread until SignUtils.getSign returns on the
                    // IO dispatcher; the first 7 characters of its result are dropped to form sn.
                    val md5 = runBlocking {
                        withContext(Dispatchers.IO) {
                            SignUtils.getSign(signBuilder.toString()).drop(7)
                        }
                    }
                    LogUtil.d(logTag, "sn : $md5")
                    originRequestBuilder.header("t", t)
                    originRequestBuilder.header("sn", md5)
                }

                // The logged duration starts before signing, so it covers the signature step plus
                // the network call.
                val proceed = chain.proceed(originRequestBuilder.build())

                LogUtil.d(logTag, "url_intercept_response : $logUrl responseConsuming： ${(System.currentTimeMillis() - currentTimeMillis)}")

                val body = proceed.body
                // string() reads and closes the whole body; bodyStr becomes that text, or the
                // shared empty ResponseBody when the response has no body.
                val bodyStr = if (body != null) (body.string() ?: "").also { s ->
                    if (TextUtils.isEmpty(s)) {
                        LogUtil.d(logTag, "decryptAes response body str is empty.")
                        getEmptyBody()
                    }
                } else {
                    LogUtil.d(logTag, "decryptAes response body is empty.")
                    getEmptyBody()
                }

                // The type test separates those two outcomes: text goes through JSON parsing,
                // while the empty ResponseBody passes straight through.
                val newBody = if (bodyStr is String) {
                    val json = Json.parse(bodyStr)
                    // An object with an ed key is replaced by JniUtils.a's output for that value;
                    // other text is returned as it was but re-wrapped, because the original body
                    // has been consumed.
                    if (json.has("ed")) {
                        val edStr = json.getString("ed")
                        val decryptAes = JniUtils.a(BasicConfig.INSTANCE.appContext, edStr)
                        LogUtil.d(logTag, "response body : $decryptAes")
                        decryptAes.toResponseBody("application/json;charset=UTF-8".toMediaType())
                    } else {
                        LogUtil.d(logTag, "decryptAes response parse is empty or not contain ed key.")
                        NoOpLogHelper.logTagged(logTag, "response body : $bodyStr")
                        bodyStr.toResponseBody("application/json;charset=UTF-8".toMediaType())
                    }
                } else {
                    getEmptyBody()
                }

                val headerPairs = proceed.headers
                // Iterating Headers yields name/value pairs; only sn and t are logged, matched
                // case-sensitively.
                for (mutableEntry in headerPairs) {
                    if (mutableEntry.first == "sn" || mutableEntry.first == "t") {
                        val first = mutableEntry.first
                        val second = mutableEntry.second
                        LogUtil.d(logTag, "response header : $first = $second")
                    }
                }

                // Keeps the status, headers and other fields of the real response and swaps only
                // the body.
                proceed.newBuilder().body(newBody).build()
            } else {
                chain.proceed(request)
            }
        } catch(e: Exception) {
            e.printStackTrace()
            LogUtil.i("OkHttpManagerParamsInterceptorerror", "intercept error : ${e.message}")
            // Failures in any step above, such as IOExceptions from proceed, end here as a 500
            // response instead of reaching the caller.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(500)
                .message("Internal Server Error due to ${e.message}")
                .body("".toResponseBody(null)).build()
        }
    }

    private fun isClientInit(request: Request): Boolean {
        // Plain substring match on the full URL, so client/init anywhere in it, including the
        // query, bypasses all processing.
        return request.url.toString().contains("client/init")
    }

    companion object {
        /**
         * Computed during the class's static initialization, so BasicConfig.INSTANCE.appContext
         * must already be available when ParamsInterceptor is first used.
         */
        private val dk = JniUtils.getDk(BasicConfig.INSTANCE.appContext)
        /**
         * NONE skips locking, so two threads reaching it first at the same moment may each build
         * an instance.
         */
        private val emptyBodyValue by lazy(LazyThreadSafetyMode.NONE) {
            "".toResponseBody("application/json;charset=UTF-8".toMediaType())
        }

        private fun getEmptyBody(): ResponseBody = emptyBodyValue

    }
}
