/*
 * Socket event kinds, each mapped to an integer action id from 0 to 4.
 */
package com.pelridor.xchat_framework.im.manager

enum class SocketAction(val actionId: Int) {
    TimeOut(0), Success(1), Error(2), Message(3), Disconnect(4)
}
