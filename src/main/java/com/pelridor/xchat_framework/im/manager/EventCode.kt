/*
 * Event codes where Default is 0 and every special event uses a negative integer.
 */
package com.pelridor.xchat_framework.im.manager

enum class EventCode(val code: Int) {
    Default(0), KickOff(-100), NoNeed(-101), HeartBeat(-102)
}
