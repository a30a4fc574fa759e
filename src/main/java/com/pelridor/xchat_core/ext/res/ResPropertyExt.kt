package com.pelridor.xchat_core.ext.res

/**
 * The colour of a colour resource id.
 */
val Int.color: Int
    get() = getColor(this)

/**
 * The text of a string resource id.
 */
val Int.string: String
    get() = getString(this)
