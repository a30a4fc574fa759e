/*
 * Carries one notification's data as a Serializable object; reset returns its mutable fields to
 * their starting values so the same instance can be refilled.
 */
package com.mivafen.mobile.global.bean

import com.mivafen.mobile.R
import java.io.Serializable

class NotificationInfo(
    var avatar: String? = null
) : Serializable {

    var action = 0
    var msg : String ?= null
    var uid : Long = 0
    var icon = 0
    val defaultIcon = R.mipmap.ic_launcher

    var messageType = 3
    var priority : Int = 0

    companion object {
        //返回APP
        const val ACTION_GO_BACK_APP = 0
        //去聊天界面
        const val ACTION_GO_CHAT_PAGE = 1

        //优先级
        const val PRIORITY_LEVEL_DEFAULT = 1
    }


    /**
     * Uses the same defaults as construction, avatar included; defaultIcon is a val and is never
     * changed.
     */
    fun reset() {
        action = 0
        msg = null
        uid = 0
        avatar = null
        icon = 0
        messageType = 3
        priority = 0
    }

}
