/*
 * List adapter that binds each HomeRoom to a discover item: avatar, nick, country text and icon,
 * and call price with a per-minute suffix. Two click targets pass the row's room or its uid to
 * callbacks the host sets. The callbacks do nothing until set, and each setter keeps only the
 * latest block. Name alignment follows a layout direction read once when the adapter is built.
 */
package com.mivafen.mobile.ui.guide.adapter

import android.view.Gravity
import app.binding.CallGuideDiscoverItemBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo

class CallCuideDiscoverAdapter: BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_call_guide_discover) {

    /**
     * Read only at construction, so a later direction change is not seen by this instance.
     */
    private var isRtl: Boolean = LocaleDirectionHelper.usesRtlLayout()

    /**
     * A no-op default, so a row tap before setOnRoomClick does nothing.
     */
    private var onRoomClick: (RoomInfo) -> Unit = ::ignoreRoomInfo

    private var onAvatarClick: (Long) -> Unit = ::ignoreUid

    override fun convert(
        helper: BaseViewHolder,
        item: HomeRoom?
    ) {
        CallGuideDiscoverItemBinding.bind(helper.itemView).apply {
            // Listeners are set again on each bind, so a reused view always acts for the item it
            // now shows.
            clAction.clickSkip { onRoomClicked(item, this@CallCuideDiscoverAdapter) }
            loadUrlAsyncCore(
                ivItemAvatar,
                item?.getAvatar(),
                true,
                0,
                false
            )
            tvItemName.text = item?.getNick()
            tvItemCountry.text = item?.getCountryLanguage()
            loadUrlByType(
                ivItemCountry,
                item?.getCountryIcon(),
                ImageSizeType.COUNTRY
            )
            // Shows the call price followed by the price_min string, e.g. a price of 30 reads "30"
            // plus that suffix.
            tvItemFreeCardDesc.text = item?.getCallPrice()?.toString() + getString(R.string.price_min)
            ivItemAvatar.clickSkip { onAvatarClicked(item, this@CallCuideDiscoverAdapter) }
            // Aligns the name to the start side: right for RTL, left otherwise, centered
            // vertically in both.
            if (isRtl) {
                tvItemName.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            } else {
                tvItemName.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
        }
    }

    fun setOnRoomClick(block: (RoomInfo) -> Unit) {
        this.onRoomClick = block
    }

    fun setOnAvatarClick(block: (Long) -> Unit) {
        this.onAvatarClick = block
    }

    private companion object {

        @JvmStatic
        private fun ignoreRoomInfo(room: RoomInfo) {}

        @JvmStatic
        private fun onRoomClicked(room: HomeRoom?, adapter: CallCuideDiscoverAdapter) {
            // Does nothing for a null item. Otherwise the HomeRoom itself is passed as the
            // RoomInfo.
            room?.let { adapter.onRoomClick(it) }
        }

        @JvmStatic
        private fun ignoreUid(uid: Long) {}

        @JvmStatic
        private fun onAvatarClicked(room: HomeRoom?, adapter: CallCuideDiscoverAdapter) {
            // Only the room's uid reaches the avatar callback.
            room?.let { adapter.onAvatarClick(it.getUid()) }
        }

    }
}
