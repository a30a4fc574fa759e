package com.pelridor.xchat_core.constant

/**
 * App-wide switches.
 */
object Constants {
    /** the follow pages show the recommended rooms until the user has closed them */
    @JvmField
    var SHOW_RECOMMEND_ROOM = true
}
