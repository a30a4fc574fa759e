package com.mivafen.mobile.ui.home.adpater

import app.adapter.ItemViewHolder
import app.binding.ItemOptionGloryTimeBinding
import com.mivafen.mobile.ui.home.fragment.GloryTopInfo

/**
 * 荣耀之巅数量段选项 ViewHolder
 */
class GloryTopViewHolder(val binding: ItemOptionGloryTimeBinding) : ItemViewHolder<GloryTopInfo>(binding.root)
