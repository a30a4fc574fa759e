/*
 * Activity list item whose view type is whatever type it was given.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class DiscActivityEmptyData(val type: Int) : ActListItem {
    override fun getItemType(): Int {
        return type
    }
}
