package com.mivafen.mobile.ui.home.adpater

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 虚拟父类，实现需要的viewholder
 */
open class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
