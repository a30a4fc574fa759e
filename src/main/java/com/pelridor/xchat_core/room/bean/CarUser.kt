/*
 * Pairs a user's avatar with their headwear URL.
 */
package com.pelridor.xchat_core.room.bean

import androidx.annotation.Keep

@Keep
data class CarUser(
	val avatar:String,
	val headwearUrl:String
)
