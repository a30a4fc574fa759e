/*
 * Row holder exposing the inflated binding so adapters reach views directly.
 */
package com.mivafen.mobile.ui.rank.adapter

import com.chad.library.adapter.base.BaseViewHolder
import app.binding.ItemOptionGloryTimeBinding

class OptionGloryTimeViewHolder(val binding: ItemOptionGloryTimeBinding) : BaseViewHolder(binding.root)
