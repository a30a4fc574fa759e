/*
 * Immutable pair of a seat position and a picture URL.
 */
package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

@Keep
data class MicSeatPicInfo(
	val postion:Int,
	val url:String
)
