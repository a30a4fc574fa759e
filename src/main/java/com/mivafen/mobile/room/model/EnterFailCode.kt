/*
 * Fixed integer codes 0 to 2 for three failure kinds: other, render and socket errors.
 */
package com.mivafen.mobile.room.model

enum class EnterFailCode(val code: Int) {
    OtherError(0),

    RenderError(1),

    SocketError(2)
}
