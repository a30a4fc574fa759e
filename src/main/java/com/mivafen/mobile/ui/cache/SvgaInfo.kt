/*
 * Immutable value pairing a file name with a url; equality compares both fields.
 */
package com.mivafen.mobile.ui.cache

import io.realm.internal.Keep

@Keep
data class SvgaInfo(val fileName: String, val url: String)
