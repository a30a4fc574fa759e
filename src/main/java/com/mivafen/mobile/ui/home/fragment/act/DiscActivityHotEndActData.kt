/*
 * List item holding one ActInfo, reported to the list as view type 6.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class DiscActivityHotEndActData(val actInfo: ActInfo) : ActListItem {
    override fun getItemType(): Int = 6
}
