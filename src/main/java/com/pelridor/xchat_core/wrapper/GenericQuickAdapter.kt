/*
 * Adapter for a single row layout that passes row binding to the ItemListViewWrapper in
 * itemListViewWrapperDelegate; while that property is null, convert leaves rows unbound.
 */
package com.pelridor.xchat_core.wrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

open class GenericQuickAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(
    layoutResId) {

    var itemListViewWrapperDelegate by WeakReferenceDelegate<ItemListViewWrapper<T>>()

    override fun convert(helper: BaseViewHolder, item: T) {
        itemListViewWrapperDelegate?.convert(helper, item)
    }
}
