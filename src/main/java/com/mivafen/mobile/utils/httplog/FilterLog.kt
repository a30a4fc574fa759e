/*
 * Bundles a FilterType with the text it applies to, as one immutable value.
 */
package com.mivafen.mobile.utils.httplog

data class FilterLog(
    val type:FilterType,
    val content:String
)
