/*
 * Bill list adapters extend this class and bind one row in convertItem. The BaseQuickAdapter hook
 * convert passes on only non-null items, so convertItem never needs its own null checks.
 */
package com.mivafen.mobile.ui.me.bills.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.bills.bean.BaseBillInfo

/**
 * Base adapter for bill lists; null items are skipped.
 */
abstract class BillBaseAdapter<T : BaseBillInfo>(layout: Int) : BaseQuickAdapter<T, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, value: T?) {
        value?.let {
            convertItem(helper, it)
        }
    }

    abstract fun convertItem(helper: BaseViewHolder, value: T)
}
