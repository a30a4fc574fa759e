/*
 * Holds two global mutable string lists, one of blocked names and one of allowed names, both
 * prefilled.
 */
package com.pelridor.xchat_core.manager.log

object IMLogBlackList {
    val blackList = mutableListOf(
        "sendTextReport"
    )
    val whiteList = mutableListOf(
        "kickoff",
        "sendMessageReport",
        "chatRoomMemberIn"
    )
}
