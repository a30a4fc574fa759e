/*
 * Names the three message categories that MessageViewGroup turns into pages, tabs and labels.
 */
package com.mivafen.mobile.room.avroom.widget.msg

enum class MessageType {
    All, CHAT, GIFT
}
