/*
 * Wraps an activity banner item binding as a row holder for ActInfo data, adding no behaviour.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.ItemViewHolder
import com.mivafen.mobile.ui.home.fragment.act.ActInfo
import app.binding.ItemBannerActivityBinding

class ActViewHolder(val binding: ItemBannerActivityBinding):ItemViewHolder<ActInfo>(binding.root) {
}
