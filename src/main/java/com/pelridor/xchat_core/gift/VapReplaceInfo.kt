/*
 * Holds optional picture, text and font lists plus a replacement size, defaulting to 480 wide by
 * 720 high.
 */
package com.pelridor.xchat_core.gift

import io.realm.internal.Keep

@Keep
data class VapReplaceInfo(
    val picList: MutableList<String>? = null,
    val textList: MutableList<String>? = null,
    val fontList: MutableList<Int>? = null,
    val vapReplaceHeight: Int = 720,
    val vapReplaceWidth: Int = 480,
)
