/*
 * Shows a horizontal list of gift senders backed by one lazily created GiftSenderAdapter, plus a
 * "more" link that opens the gift sender web page. Each call to bindData replaces the adapter's
 * data with the new DiscGiftSenderData.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GiftSenderBinding
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip

class DiscGIftSenderViewHolder(private val binding: GiftSenderBinding) : HomeDiscBaseViewHolder(binding) {
    private val adapterLazy = lazy { createAdapter() }

    init {
        binding.rvGiftSender.run {
            // The adapter and layout manager are set only when the RecyclerView has none yet.
            if (adapter == null) {
                adapter = getSenderAdapter()
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
        binding.tvSenderMore.clickSkip { openGiftSenderPage() }
    }

    private fun openGiftSenderPage() {
        CommonWebViewActivity.start(binding.tvSenderMore.context, BaseUrl.GIFT_SENDER)
    }

    private fun getSenderAdapter() = adapterLazy.value

    private fun createAdapter() = GiftSenderAdapter()

    fun bindData(data: DiscGiftSenderData) {
        // A null sender list is passed to setNewData as is.
        getSenderAdapter().setNewData(data.sender)
    }
}
