package com.mivafen.mobile.ui.home.adpater

import android.view.View
import com.pelridor.xchat_core.home.HomeRoom

/**
 * 首页item 基础类
 * */
abstract class BaseHomeViewHolder(view: View) : AminPlayViewHolder<HomeRoom>(view)
