/*
 * Decides whether the network can reach a fixed Google page and caches the answer in a
 * process-wide supported flag. Once the flag is true, later checks return it without touching the
 * network. Otherwise checkNetIsSupportVpn probes on the IO dispatcher with a 2000 ms limit.
 */
package com.mivafen.mobile.utils

import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.net.URL

object NetUtil {
    private var supported = false

    fun isSupported() = supported

    fun setSupported(value: Boolean) {
        supported = value
    }

    private suspend fun isNetWorkSupportTranslate(timeoutMills: Long) = if (supported) {
        supported
    } else {
        withTimeoutOrNull(timeoutMills) {
            val googleReachable = withContext(Dispatchers.IO) {
                isGoogleReachable()
            }
            setSupported(googleReachable)
            isSupported()
        }
    }

    suspend fun checkNetIsSupportVpn() {
        val netIsSupport = try {
            // withTimeoutOrNull yields null on timeout. The cast then throws, and the catch block
            // records false.
            isNetWorkSupportTranslate(2000) as Boolean
        } catch (e: Exception) {
            LogUtil.e("NetUtil", "-->error->${e.message}")
            false
        }
        setSupported(netIsSupport)
        LogUtil.e("NetUtil", "-->Support->${isSupported()}")
    }

    suspend fun isGoogleReachable(): Boolean {
        return try {
            val testUrlString = "https://www.google.com.hk/webhp?hl=zh-CN&sourceid=cnhp"
            val url = URL(testUrlString)
            // The page counts as reachable only when the first byte read is above zero. A zero
            // byte or end of stream (-1) counts as unreachable.
            url.openStream().use { it.read() > 0 }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
