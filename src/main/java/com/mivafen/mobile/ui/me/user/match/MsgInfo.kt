package com.mivafen.mobile.ui.me.user.match

import java.io.Serializable

/**
 * Message text and optional image file path, sent together by AutoMsgHelper.
 */
data class MsgInfo(
    val msg: String,
    val img: String?
) : Serializable
