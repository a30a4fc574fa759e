/*
 * Callback reasons, each mapped to a fixed integer code from 408 to 410.
 */
package com.pelridor.xchat_framework.im.manager

enum class CallbackCode(val code: Int) {
    ReasonTimeOut(408),
    Disconnect(409),
    SelfClose(410)
}
