/*
 * Kept holder for one room action's id, type, icon and link.
 */
package com.mivafen.mobile.room.action.bean

import io.realm.internal.Keep

@Keep
data class ActionBean(
        val actionId: Int,
        val actionType: Int,
        val iconUrl: String, // 图标地址
        val url: String,
    )
