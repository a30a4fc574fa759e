/*
 * Keeps the inflated binding so adapters can reach the row views directly.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import com.chad.library.adapter.base.BaseViewHolder
import app.binding.MallPreviewItemBinding

class MallCarryingViewHolder(val binding: MallPreviewItemBinding) :
    BaseViewHolder(binding.getRoot())
