/*
 * Describes one language entry whose mutable fields default to empty strings or 0.
 */
package com.pelridor.xchat_core.user.bean

import io.realm.internal.Keep

@Keep
data class HomeLanguage(
    var languageShort:String? = "",
    var  languageStr:String? = "",
    var  number:Int? = 0,
    var  name:String? = ""
)
