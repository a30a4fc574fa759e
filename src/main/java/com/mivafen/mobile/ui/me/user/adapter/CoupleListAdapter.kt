/*
 * Binds each CoupleInfo to a couple list row, loading the two avatars from head1 and head2; a null
 * item leaves the recycled row untouched.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.couple.CoupleInfo

/**
 * @Description:情侣列表
 *
 */
class CoupleListAdapter : BaseQuickAdapter<CoupleInfo, BaseViewHolder>(R.layout.layout_couple_list_item) {

    override fun convert(helper: BaseViewHolder, info: CoupleInfo?) {
        info ?: return
        // Taps on these three views go to the adapter's child-click listener, where the screen
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_remove, R.id.iv_owner_avatar, R.id.iv_couple_avatar)
        helper.getView<ImageView>(R.id.iv_owner_avatar).loadUrl(info.head1, true)
        helper.getView<ImageView>(R.id.iv_couple_avatar).loadUrl(info.head2, true)
    }
}
