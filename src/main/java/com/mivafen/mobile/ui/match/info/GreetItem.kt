/*
 * Mutable greeting entry whose fields all have defaults, so it can be built with no arguments.
 */
package com.mivafen.mobile.ui.match.info

import io.realm.internal.Keep

@Keep
data class GreetItem(
    var giftId: Int = 0,
    var type: Int = 0,
    var secondType: Int = 0,
    var dayOrNum: Int = 0,
    var message: String? = null,
    var url: String? = null
)
