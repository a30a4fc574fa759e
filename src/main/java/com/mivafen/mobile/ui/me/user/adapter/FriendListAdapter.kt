/*
 * Binds each ShareMemberInfo to a friend list row with avatar and nickname, routing taps on the
 * message, find and avatar views to the child-click listener.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.share.ShareMemberInfo

class FriendListAdapter : BaseQuickAdapter<ShareMemberInfo, BaseViewHolder>(R.layout.item_friend_list) {

    override fun convert(helper: BaseViewHolder, info: ShareMemberInfo?) {
        info ?: return
        helper.getView<ImageView>(R.id.iv_avatar).loadUrl(info.avatar, true)
        // The find button is visible only when the member's userInRoom is non-null.
        helper.setText(R.id.tv_nick, info.nick)
                .addOnClickListener(R.id.tv_news)
                .addOnClickListener(R.id.tv_to_find)
                .addOnClickListener(R.id.iv_avatar)
                .setVisible(R.id.tv_to_find, (info.userInRoom) != null)

    }
}
