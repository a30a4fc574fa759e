/*
 * Keeps the advertising ID in memory. initAAID launches a main-scope coroutine that fetches it on
 * a background thread and stores it. getAAID returns an empty string until that finishes, and
 * keeps returning it if the lookup fails.
 */
package com.pelridor.erban.libcommon.utils

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.qualerix.library_utils.log.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdvertisingIdUtil {

    private var aaid: String = ""

    fun getAAID()=this.aaid

    fun initAAID(context: Context) {
        MainScope().launch {
            try {
                // The Play services call blocks and must run off the main thread, hence the IO
                // context; a null id becomes empty.
                val androidID: String = withContext(Dispatchers.IO) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
                }
                setAAID(androidID)
                LogUtil.i("AdvertisingIdUtil", "-->aaid->${getAAID()}")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.i("AdvertisingIdUtil", "-->error->${e.message}")
            }
        }
    }

    fun setAAID(aaid: String) {
        this.aaid = aaid
    }

}
