/*
 * Holds a discover list title, a show-more flag and a type.
 */
package com.mivafen.mobile.ui.home.adpater

import io.realm.internal.Keep

@Keep
data class DiscTitleData(
    val title: String,
    val showMore: Boolean = false,
    var type: Int = 3
) : ItemMarker
