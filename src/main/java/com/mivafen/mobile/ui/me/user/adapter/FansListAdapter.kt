/*
 * Binds each FansInfo to a fans list row with a follow toggle whose icon, background and label all
 * switch on isMyFriend. Taps on the toggle, the find button and the avatar go to the adapter's
 * child-click listener.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.widget.ImageView
import app.image.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.user.bean.FansInfo

class FansListAdapter : BaseQuickAdapter<FansInfo, BaseViewHolder>(R.layout.item_fans_list) {

    override fun convert(helper: BaseViewHolder, info: FansInfo?) {
        info ?: return
        helper.getView<ImageView>(R.id.iv_avatar).loadUrl(info.avatar, true)
        val attentionView = helper.getView<ImageView>(R.id.tv_follow)
        // When isMyFriend is true, the row shows the remove icon, the cancel-style background and
        // the unfollow text. When it is false, it shows the add icon, the normal background and
        // the follow text.
        val iconRes = if (info.isMyFriend) {
            R.drawable.baseline_person_remove_24
        } else {
            R.drawable.baseline_group_add_24
        }
        val bgRes = if (info.isMyFriend) {
            R.drawable.ic_base_cancel_button_selector
        } else {
            R.drawable.ic_base_button_selector
        }

        attentionView.setImageResource(iconRes)
        helper.setText(R.id.tv_words_home_follow, if (info.isMyFriend) R.string.words_home_unfollow else R.string.s_10502_follow)
        attentionView.setBackgroundResource(bgRes)

        // The find button is visible only when userInRoom is non-null.
        helper.setText(R.id.tv_nick, info.nick).addOnClickListener(R.id.tv_follow)
                .addOnClickListener(R.id.tv_to_find)
                .addOnClickListener(R.id.iv_avatar).setVisible(R.id.tv_to_find, (info.userInRoom) != null)

    }
}
