/*
 * Declares a single callback taking a room id, a target uid and a nullable room type.
 */
package com.pelridor.xchat_core.listener

interface SkipRoomInterceptor {
    fun intercept(roomId: Long, targetUid: Int,roomType: String?)
}
