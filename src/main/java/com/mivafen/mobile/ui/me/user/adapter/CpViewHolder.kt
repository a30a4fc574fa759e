/*
 * Keeps the row binding so CpListAdapter reaches row views directly.
 */
package com.mivafen.mobile.ui.me.user.adapter

import app.binding.ItemCpUserInfoBinding
import com.chad.library.adapter.base.BaseViewHolder

class CpViewHolder(val binding: ItemCpUserInfoBinding) : BaseViewHolder(binding.root)
