/*
 * Holder that keeps a wall item's view binding, whose root is its item view.
 */
package com.mivafen.mobile.ui.me.user.adapter

import app.binding.ItemUserInfoWallContentBinding
import com.chad.library.adapter.base.BaseViewHolder

class WallViewHolder(
    val binding: ItemUserInfoWallContentBinding
) : BaseViewHolder(binding.root) {

}
