/*
 * Holds a car user's avatar and headwear URL, both required non-null.
 */
package com.pelridor.xchat_core.bean

import io.realm.internal.Keep

@Keep
data class CarUserInfo(
    val avatar: String,
    val headwearUrl: String
)
