/*
 * Row holder that exposes the gift-sender item binding to GiftSenderAdapter.
 */
package com.mivafen.mobile.ui.home.adpater

import app.binding.DiscoverGiftSenderItemBinding
import com.chad.library.adapter.base.BaseViewHolder

class GiftSenderViewHolder(val binding: DiscoverGiftSenderItemBinding) : BaseViewHolder(binding.root)
