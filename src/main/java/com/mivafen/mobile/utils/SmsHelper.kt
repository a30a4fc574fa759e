/*
 * Limits SMS sends by keeping a per-day list of call times in MMKV under one key, plus an
 * in-memory flag that forces the limit on. saveSmsCallTime records each send and resets the list
 * when the stored day is not today. checkSmsLimit reports the limit once two sends fall on the
 * same calendar day.
 */
package com.mivafen.mobile.utils

import com.qiniu.android.utils.LogUtil
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.toJson
import com.pelridor.xchat_framework.util.util.TimeUtils
import storage.kv.MmkvStore
import java.io.Serializable

object SmsHelper {

    /**
     * Stored in MMKV. day holds the millisecond time of the latest recorded call, and 0 marks a
     * cleared cache.
     */
    class SmsCache : Serializable {
        val list: MutableList<String> = ArrayList()
        var day = 0L
        fun clear() {
            list.clear()
            day = 0L
        }
    }

    private var limitReached = false

    fun setLimitReached(reached: Boolean) {
        limitReached = reached
    }

    fun checkSmsLimit(): Boolean {
        // Example: sends at 09:00 and 15:00 today give a list size of 2 with today's day, so the
        // limit holds. If both sends were yesterday, it does not.
        return if (limitReached) true else isMoreThanTwicePerDay()
    }

    fun saveSmsCallTime() {
        val smsCache = MmkvStore.getObject("GOOGLE_SMS_KEY", SmsCache::class.java)
        if (isNotNull(smsCache)) {
            val isNewDay = isDifferentDay(System.currentTimeMillis(), smsCache!!.day)
            LogUtil.d("SmsHelper", "->saveSmsCallTime->smsCache=${smsCache.toJson()}")
            // on a new day the recorded calls are dropped before this one is stored
            val cleared = if (isNewDay) {
                smsCache.clear()
                recordSmsTime(smsCache)
            } else null
            // recordSmsTime returns Unit, so cleared is non-null only on the new-day path, which
            // makes each call record exactly once.
            if (isNull(cleared)) {
                recordSmsTime(smsCache)
            }
        } else {
            recordSmsTime(SmsCache())
        }
    }

    private fun recordSmsTime(smsCache: SmsCache) {
        smsCache.list.add(System.currentTimeMillis().toString())
        smsCache.day = System.currentTimeMillis()
        MmkvStore.putObject("GOOGLE_SMS_KEY", smsCache)
    }

    private fun isMoreThanTwicePerDay(): Boolean {
        val smsCache = MmkvStore.getObject("GOOGLE_SMS_KEY", SmsCache::class.java)
        LogUtil.d("SmsHelper", "->isGoogleSmsMoreThanTwiceInOneDay->smsCache=${smsCache?.let { it.toJson() }}")
        return if (isNotNull(smsCache)) {
            if (smsCache!!.list.size >= 2) {
                val isNewDay = isDifferentDay(System.currentTimeMillis(), smsCache.day)
                isNewDay.not()
            } else false
        } else false
    }

    /**
     * Compares calendar dates formatted by TimeUtils as yyyy-MM-dd, so 23:59 and 00:01 on
     * consecutive days count as different days.
     */
    private fun isDifferentDay(timeA: Long, timeB: Long): Boolean {
        val currentDay = TimeUtils.getDateTimeString(timeA, "yyyy-MM-dd")
        val lastDay = TimeUtils.getDateTimeString(timeB, "yyyy-MM-dd")
        LogUtil.d("SmsHelper", "->currentDay=$currentDay lastDay=$lastDay")
        return currentDay != lastDay
    }
}
