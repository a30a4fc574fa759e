/*
 * Holds app-wide values in memory only, so each one returns to its default when the process
 * restarts.
 */
package com.pelridor.xchat_framework.util.util

object AppDataCache {
    var heartBeatBlock: (() -> Unit)? = null

    /**
     * 自动登录中
     */
    var isAutoLink = false
    private var imStateOpen = true
    fun readImState(): Boolean {
        return imStateOpen
    }

    fun saveImState(open: Boolean):Boolean {
        imStateOpen = open
        return imStateOpen
    }

    /**
     * 当前充值渠道
     */
    var chargeChannel = ""
}
