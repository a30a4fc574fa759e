/*
 * Home heading item; only textSize is mutable, and it starts null.
 */
package com.mivafen.mobile.ui.home.adpater

data class TitleInfo(
    val title: String,
    val isShowMore: Boolean = false,
    val type: Int = 1,
    var textSize: Float? = null
) : HomeItemInfo
