/*
 * Shows a paged, refreshable list of rooms fetched with getFollowRoomList, built on
 * BaseRecyclerviewFragment, which calls loadData for each page and bindItem for each row. loadData
 * adds page, size and type to the default request parameters, and createViewHolder inflates the
 * row binding. bindItem fills in the avatar, title, nick, mic avatars, country icon and online
 * count. Tapping the row opens the room through RoomEntryHelper, and tapping the avatar opens the
 * user profile for the room's uid.
 */
package com.mivafen.mobile.ui.home.fragment.follow

import android.view.ViewGroup
import app.binding.ItemAudioRoomFollowListBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.HomeApi
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class FollowRoomAudioFragment : BaseRecyclerviewFragment<HomeRoom, ItemAudioRoomFollowListBinding>() {
    /**
     * Sent as the type parameter on every page request.
     */
    private var listType = 3 // 3表示房间 6表示直播
    private val api = RxNet.create(HomeApi::class.java)

    private fun openRoom(
        ui: ItemAudioRoomFollowListBinding,
        room: HomeRoom,
    ) {
        // Inside apply, uid, roomType and avatar are read from the room.
        room.apply {
            RoomEntryHelper.openRoomExtended(ui.root.context, uid, roomType, avatar)
        }
    }

    private fun openUserInfo(
        room: HomeRoom?,
        ui: ItemAudioRoomFollowListBinding,
    ) {
        // A null room does nothing.
        room?.apply {
            UserInfoActivity.start(ui.root.context, this.uid)
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemAudioRoomFollowListBinding>,
        position: Int,
        info: HomeRoom
    ) {
        holder.binding.run {
            ivAvatar.loadUrlAsyncCore(info.avatar, true, ImageSizeType.BIGAVATAR.width)
            tvName.text = info.title
            tvSign.text = info.nick
            onlineAvatar.setAvatars(info.micList)
            ivCountry.loadUrlByType(info.countryIcon, ImageSizeType.COUNTRY)
            // The string template turns the numeric count into display text.
            tvOnlineCount.text = "${info.onlineNum}"
            // Keeps the binding so the click lambdas below can pass it on explicitly.
            val ui = this
            // Listeners are set again on each bind, so a recycled holder opens its current item
            // and not an earlier one.
            root.clickSkip {
                openRoom(ui, info)
            }
            ivAvatar.clickSkip {
                openUserInfo(info, ui)
            }
        }
    }

    override fun isRefreshEnabled() = true

    /**
     * pageNum and pageSize come from the base class, and the map returned by getDefaultParams is
     * extended with them and listType before the call.
     */
    override suspend fun loadData(pageNum: Int, pageSize: Int): ServiceResult<List<HomeRoom>> {
        return api.getFollowRoomList(MiningBaseViewModel.getDefaultParams().apply {
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
            this["type"] = listType
        })
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemAudioRoomFollowListBinding> {
        return BindingViewHolder(ItemAudioRoomFollowListBinding.inflate(layoutInflater, parent, false))
    }
}
