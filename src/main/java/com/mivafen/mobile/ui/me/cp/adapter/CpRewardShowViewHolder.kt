/*
 * Holds the ItemCpRuleRewardBinding so CpRewardShowAdapter can reach row views through it.
 */
package com.mivafen.mobile.ui.me.cp.adapter

import app.binding.ItemCpRuleRewardBinding
import com.chad.library.adapter.base.BaseViewHolder

class CpRewardShowViewHolder(val binding: ItemCpRuleRewardBinding) : BaseViewHolder(binding.root)
