/*
 * Shared static lists of IM log entries and a current-time string helper; the lists are mutable
 * and nothing here synchronizes them.
 */
package com.pelridor.xchat_framework.im.manager

import java.io.Serializable
import java.sql.Timestamp
import java.util.ArrayList

class ImPrintInterceptor {
    companion object {
        @JvmStatic
        var markImList = ArrayList<Info>()
        @JvmStatic
        var imLogList: ArrayList<Info>? = null
        @JvmStatic
        val currentTime: String get() = Timestamp(System.currentTimeMillis()).toString()
    }


    data class Info(
            var date: String,
            var route: String,
            var first: Int,
            var second: Int,
            var content: String) : Serializable
}
