/*
 * Holds one blacklist entry; the fragment shows its avatar, nick and erbanNo and keys on
 * blacklistUid.
 */
package com.mivafen.mobile.ui.me.setting.bean

import io.realm.internal.Keep

@Keep
data class BlackListInfo(
    val avatar: String,
    val blackId: Long,
    val blacklistUid: Long,
    val createTime: String,
    val erbanNo: String,
    val nick: String,
    val uid: Long,
    val gender: String

)
