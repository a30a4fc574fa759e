/*
 * Header list item of view type 1; showMore defaults to false and type to -1.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class DiscActivityTitleData(val title: String, val showMore: Boolean = false, var type: Int? = -1) :
    ActListItem {
    override fun getItemType(): Int = 1
}
