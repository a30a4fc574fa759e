/*
 * List item holding one ActInfo, reported to the list as view type 3.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class DiscActivityHotActData(val actInfo: ActInfo) : ActListItem {
    override fun getItemType(): Int = 3
}
