/*
 * Holds a gift's id, type, name and count; every field may be null.
 */
package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

@Keep
data class CelebrityStateInfo(
	val giftId:Int?,
	val giftType:Int?,
	val giftName:String?,
	val num:Int?
)
