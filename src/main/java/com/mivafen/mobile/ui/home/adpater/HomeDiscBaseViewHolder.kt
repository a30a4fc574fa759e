/*
 * Common base for discover holders, built on any view binding's root.
 */
package com.mivafen.mobile.ui.home.adpater

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

abstract class HomeDiscBaseViewHolder(_binding: ViewBinding) : BaseViewHolder(_binding.root)
