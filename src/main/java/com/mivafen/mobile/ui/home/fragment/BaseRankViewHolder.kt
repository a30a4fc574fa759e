/*
 * Common base for rank list holders, built from a binding's root, with two view-type codes.
 */
package com.mivafen.mobile.ui.home.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRankViewHolder(viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    companion object {
        val VIEW_TYPE_FIRST = 1
        val VIEW_TYPE_SECOND = 2
    }
}
