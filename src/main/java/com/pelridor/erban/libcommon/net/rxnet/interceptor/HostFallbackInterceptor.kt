/*
 * Points each request at the host HostSwitcher currently reports, when switching is enabled and a
 * host is set, and then proceeds. If the call throws and fallback is enabled, an
 * UnknownHostException marks the switcher failed, resets it and retries once with whatever host it
 * reports after that. Any other failure, or a retry that also throws, becomes a synthetic 500
 * response instead of a thrown exception.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor

import android.net.Uri
import hostconfig.HostSwitcher
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.UnknownHostException

class HostFallbackInterceptor() : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            var url = chain.request().url
            // Only the host part of the configured value is used; the request keeps its own
            // scheme, port, path and query.
            if (HostSwitcher.getCurrentHost().isNotEmpty() && HostSwitcher.isEnabled()) {
                val uri = Uri.parse(HostSwitcher.getCurrentHost())
                val host = uri.host
                if (host != null) {
                    url = chain.request().url.newBuilder().host(host).build()
                } else {
                    // A configured value with no parseable host, such as one lacking a scheme,
                    // leaves the request unchanged.
                    return chain.proceed(chain.request())
                }
            }
            val request = chain.request().newBuilder().url(url).build()

            chain.proceed(request)
        } catch (e: Exception) {
            if (HostSwitcher.isFallbackEnabled()) {
                if (e is UnknownHostException) {
                    HostSwitcher.setFailed(true)
                    // The retry reads getCurrentHost again after reset and does not check
                    // isEnabled, so it uses whatever host the switcher holds at that point.
                    HostSwitcher.reset()
                    try {
                        var url = chain.request().url
                        val host = HostSwitcher.getCurrentHost()
                        val uri = Uri.parse(host)
                        val h = uri.host
                        if (h != null) {
                            if (host.isNotEmpty()) {
                                url = chain.request().url.newBuilder().host(h).build()
                            }
                        } else {
                            // As above, a value without a host sends the original request
                            // unchanged on the retry.
                            return chain.proceed(chain.request())
                        }
                        val request = chain.request().newBuilder().url(url).build()

                        return chain.proceed(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Reached for errors other than UnknownHostException, for disabled fallback, or when
            // the retry threw; the message uses the first exception, not the retry's.
            buildErrorResponse(chain.request(), e)
        }
    }

    /**
     * 构建异常返回结果
     */
    private fun buildErrorResponse(
        request: Request,
        e: Exception
    ): Response {
        // The body is empty with no media type, and only the message carries the cause text.
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(500)
            .message("Internal Server Error due to ${e.message}")
            .body("".toResponseBody(null)).build()
    }
}
