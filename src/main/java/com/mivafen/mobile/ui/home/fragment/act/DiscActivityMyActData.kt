/*
 * List item holding a nullable list of ActInfo entries, reported as view type 2.
 */
package com.mivafen.mobile.ui.home.fragment.act

import androidx.annotation.Keep

@Keep
data class DiscActivityMyActData(val banner: List<ActInfo>?) : ActListItem {
    override fun getItemType(): Int = 2
}
