/*
 * Converts 〈…〉 pairs to <…>; the public extension only delegates to the private regex helper.
 */
package com.pelridor.erban.libcommon.net.rxnet.interceptor

fun String.normalizeAngleBrackets(): String {
    return this.replaceAngleBrackets()

}

// 将〈...〉替换为 <...>，引号内的〉不作为结束符
private fun String.replaceAngleBrackets(): String {
    // An unclosed quote stops the match, so 〈a"b〉 is left as it is.
    val regex = Regex("〈((\"[^\"]*\"|'[^']*'|[^'\"〉])*)〉")
    return regex.replace(this) { matchResult ->
        val content = matchResult.groupValues[1]
        "<$content>"
    }
}
