/*
 * Lists saved HTTP log filters with each one's type and text, and a remove button that hands that
 * row's filter to removeListener.
 */
package com.mivafen.mobile.utils.httplog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.clickSkip

class FilterLogAdapter: BaseQuickAdapter<FilterLog, BaseViewHolder>(R.layout.item_log_filter) {

    /**
     * Does nothing until the owner sets it.
     */
    var removeListener: (FilterLog) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: FilterLog) {
        helper.getView<View>(R.id.btn_remove).clickSkip {
            removeListener(item)
        }
        helper.setText(R.id.tv_type, item.type.name)
        helper.setText(R.id.tv_value, item.content)
    }
}
