/*
 * Binds one FansInfo per row of a fans list, shows the name and avatar, and marks the attention
 * control as selected when the user is already a friend. The row's layout and the empty-list text
 * come from the overrides below, and the base ItemListViewWrapper uses them.
 */
package com.mivafen.mobile.ui.message.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.image.loadImage
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper
import com.pelridor.xchat_framework.coremanager.CoreManager

class FansListWrapper(private val thisActivity: FragmentActivity, view: View) : ItemListViewWrapper<FansInfo>(thisActivity, view) {

    override fun convert(helper: BaseViewHolder, info: FansInfo) {
        if (info == null) {
            return
        }

        // Clicks on the attention control are reported to the adapter's child-click listener, not
        // handled in this row.
        helper.addOnClickListener(R.id.attention_img)
        helper.setText(R.id.tv_userName, info.nick)
        helper.getView<TextView>(R.id.attention_img).also {
            // The friend state is read from IIMFriendCore on each bind and written back to the
            // item, so a later click handler can read info.isMyFriend without asking the core
            // again.
            it.isSelected = CoreManager.getCore(IIMFriendCore::class.java).isMyFriend(info.uid.toString())
        }.also { info.isMyFriend = it.isSelected }
        helper.getView<ImageView>(R.id.imageView).loadImage(info.avatar, centerCrop = true)
    }

    override fun fillInItemsByPageIndex(data: List<FansInfo>?) {
        // Passes 0 and the no-fans text to the base three-argument overload.
        this.fillInItemsByPageIndex(data, 0, thisActivity.getString(R.string.no_fan_text))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fans_list_item
    }

}
