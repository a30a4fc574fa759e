/*
 * Adapter over Friend items built with layout id 0, whose convert binds nothing to the holder.
 */
package com.mivafen.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.friend.model.Friend

class ShareToFriendsAdapter : BaseQuickAdapter<Friend, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: Friend?) {

    }
}
