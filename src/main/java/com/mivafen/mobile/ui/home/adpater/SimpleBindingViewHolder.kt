/*
 * Row holder that only exposes a discovery banner item binding for its adapter to fill.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBannerDiscoveryBinding

class SimpleBindingViewHolder(val binding: ItemBannerDiscoveryBinding) : RecyclerView.ViewHolder(binding.root) {
}
