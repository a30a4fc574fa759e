/*
 * Holds two global mutable Int lists; the first starts with two entries.
 */
package com.pelridor.xchat_core.manager.log

/**
 * 自定义消息黑名单
 */
object IMCustomAttachmentBlackList {
    val firstBlackList = mutableListOf(
        9,
        10000
    )
    val secondBlackList = mutableListOf<Int>()
}
