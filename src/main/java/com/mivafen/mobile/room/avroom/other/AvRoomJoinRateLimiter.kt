/*
 * Records each call's type and time in a time-ordered queue and decides whether to throttle, with
 * window lengths read once from the cached client configure or fixed millisecond defaults. Calls
 * inside the check interval throttle at once; otherwise stale records are pruned and two window
 * checks run in order.
 */
package com.mivafen.mobile.room.avroom.other

import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.initial.ClientConfigure
import java.util.LinkedList

class AvRoomJoinRateLimiter {
    private val monitoringDuration: Long
    private val minimumPositiveDuration: Long
    private val checkInterval: Long

    private val records = LinkedList<Pair<Int, Long>>() // type, time pair
    private var lastResetTime: Long = 0L

    init {
        val config: ClientConfigure? = DemoCache.readClientConfigure()
        monitoringDuration = config?.faceunityMonitoringDuration ?: 60000L
        minimumPositiveDuration = config?.faceunityMinimumPositivestateDuration ?: 20000L
        checkInterval = config?.faceunityCheckInterval ?: 30000L
    }

    fun shouldThrottle(type: Int): Boolean {
        val now = System.currentTimeMillis()
        records.add(type to now)

        // 1. Interval check
        if (now - lastResetTime < checkInterval) return true
        // The first call passes this gate, since lastResetTime starts at 0.
        lastResetTime = now

        // 2. Clean old records
        while (records.isNotEmpty() && now - records.first.second > monitoringDuration) {
            records.removeFirst()
        }

        // 3. Immediate change check
        if (records.isNotEmpty() && now - records.first.second < monitoringDuration / 2) {
            return true
        }

        // 4. Positive status duration check
        val positiveCount = records.count { it.first == 0 }
        // The list is never empty here, because the current record is too new to prune. Long
        // arithmetic: 2 positive of 4 records spanning 40000 ms gives 2*40000/4 = 20000, not below
        // the 20000 default.
        if (positiveCount * (records.last.second - records.first.second) / records.size < minimumPositiveDuration) {
            return true
        }

        return false
    }
}
