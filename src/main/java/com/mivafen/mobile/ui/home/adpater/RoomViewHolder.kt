/*
 * Item holder for HomeRoom that keeps its ItemHomeLiveRecommendBinding, rooted at the binding's
 * root view.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.ItemViewHolder

import com.pelridor.xchat_core.home.HomeRoom

import app.binding.ItemHomeLiveRecommendBinding

class RoomViewHolder(viewBinding: ItemHomeLiveRecommendBinding) :
    ItemViewHolder<HomeRoom>(viewBinding.root) {
    val binding = viewBinding
}
