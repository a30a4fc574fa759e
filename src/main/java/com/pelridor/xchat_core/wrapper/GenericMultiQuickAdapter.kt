package com.pelridor.xchat_core.wrapper

import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelridor.xchat_core.ext.WeakReferenceDelegate

/**
 * Row binding is forwarded to a weakly held wrapper; if none is set, rows stay unbound. The wrapper
 * is given at construction, so init can register its item types.
 */
open class GenericMultiQuickAdapter<T : MultiItemEntity>(wrapper: ItemMultiListViewWrapper<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(null) {

    var itemListViewWrapperDelegate by WeakReferenceDelegate(wrapper)

    init {
        val sparseIntArray: SparseIntArray? = itemListViewWrapperDelegate?.addItemType()
        // A null or empty map registers no item types.
        if (sparseIntArray != null && sparseIntArray.size() != 0) {
            for (i in 0 until sparseIntArray.size()) {
                addItemType(sparseIntArray.keyAt(i), sparseIntArray.valueAt(i))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        itemListViewWrapperDelegate?.convert(helper, item)
    }
}
