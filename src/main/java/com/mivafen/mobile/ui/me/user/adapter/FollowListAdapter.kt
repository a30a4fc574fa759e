/*
 * Binds each AttentionInfo to a follow list row with avatar and nickname, routing taps on the
 * follow, find and avatar views to the child-click listener.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.AttentionInfo

class FollowListAdapter : BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.item_follow_list) {

    override fun convert(helper: BaseViewHolder, info: AttentionInfo?) {
        info ?: return
        helper.getView<ImageView>(R.id.iv_avatar).loadUrl(info.avatar, true)
        // The find button is visible only when userInRoom is non-null, so rows for users outside a
        // room hide it.
        helper.setText(R.id.tv_nick, info.nick)
                .addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.tv_to_find)
                .addOnClickListener(R.id.iv_avatar)
                .setVisible(R.id.tv_to_find, (info.userInRoom) != null)
    }
}
