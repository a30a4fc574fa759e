/*
 * Row holder that only exposes a banner page item binding to its adapter.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerPageItemBinding

class BindingViewHolder(val binding: BannerPageItemBinding) : RecyclerView.ViewHolder(binding.root)
