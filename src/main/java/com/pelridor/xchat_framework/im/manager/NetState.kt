/*
 * Connection states, each mapped to an integer state code from 0 to 2.
 */
package com.pelridor.xchat_framework.im.manager

enum class NetState(val stateCode: Int) {
    Closed(0), Connected(1), Connecting(2)
}
