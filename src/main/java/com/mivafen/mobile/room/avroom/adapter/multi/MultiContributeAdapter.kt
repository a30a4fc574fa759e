/*
 * Binds each contribution row by loading only the item's avatar URL into iv_avatar; no name, rank
 * or amount is shown, so the layout's other views keep whatever they were inflated with.
 */
package com.mivafen.mobile.room.avroom.adapter.multi

import app.image.loadUrlAsync
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo

/**
 * 多人pk贡献榜
 */
class MultiContributeAdapter : BaseQuickAdapter<ContributeInfo, BaseViewHolder>(
        R.layout.multi_detail_contribute_list_item) {
    override fun convert(helper: BaseViewHolder, item: ContributeInfo?) {
        loadUrlAsync(helper.getView(R.id.iv_avatar), item?.avatar)
    }
}
