package com.mivafen.mobile.ui.home.adpater

import app.binding.DiscItemTitleBinding

/*
用于渲染标题。
* */
class DiscTitleViewHolder(val binding: DiscItemTitleBinding) : HomeDiscBaseViewHolder(binding)
