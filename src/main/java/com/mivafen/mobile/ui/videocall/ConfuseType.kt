/*
 * Numeric codes identifying three kinds of confuse handling.
 */
package com.mivafen.mobile.ui.videocall

enum class ConfuseType(val code: Int) {
    NORMAL_CONFUSE(1),
    MATCH_CONFUSE(2),
    RECEIVER_MATCH_CONFUSE(3)
}
