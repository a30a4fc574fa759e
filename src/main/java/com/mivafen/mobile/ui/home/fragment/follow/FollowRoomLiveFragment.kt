/*
 * Shows a paged, refreshable list of rooms from getFollowRoomList with the same paging flow as the
 * audio list: loadData builds the request, createViewHolder inflates rows and bindItem fills them.
 * Each row shows the avatar, title, nick and country icon, plus a status icon and label chosen
 * from roomState and isPkRunning. When userDesc is empty, the row shows a fixed signature text
 * instead. The call icon hands the item to VideoCallManager, tapping the row opens the room, and
 * tapping the avatar opens the user profile.
 */
package com.mivafen.mobile.ui.home.fragment.follow

import android.view.ViewGroup
import app.binding.LiveRoomFollowItemBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.HomeApi
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.res.getString as resString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class FollowRoomLiveFragment : BaseRecyclerviewFragment<HomeRoom, LiveRoomFollowItemBinding>() {
    /**
     * Sent as the type parameter on each page request, which selects the list that differs from
     * the audio fragment's 3.
     */
    private var listType = 6 // 3表示房间 6表示直播
    private val api = RxNet.create(HomeApi::class.java)

    private val itemSpacing = dp2px(10)

    /**
     * The PK flag takes priority over roomState; otherwise 4 and 3 get their own icons and every
     * other value gets the busy icon. For example, (4, false) gives room_state_live, (4, true)
     * gives ic_pk and (0, false) gives room_state_busy.
     */
    private fun getStateIcon(roomState: Int, isPkRunning: Boolean): Int {
        return when {
            isPkRunning -> R.mipmap.ic_pk
            else -> when (roomState) {
                0, 1 -> R.mipmap.room_state_busy// 忙线
                4 -> R.mipmap.room_state_live
                3 -> R.mipmap.room_state_online
                2 -> R.mipmap.room_state_busy
                else -> R.mipmap.room_state_busy
            }
        }
    }
    /**
     * Returns a string resource id with PK taking priority, for example (0, false) gives
     * R.string.offline, (3, false) gives R.string.online and (7, false) falls through to
     * R.string.busy.
     */
    private fun getStateText(roomState: Int, isPkRunning: Boolean): Int {
        return when {
            isPkRunning -> R.string.s_1092_pk
            else -> when (roomState) {
                0 -> R.string.offline
                4 -> R.string.living
                3 -> R.string.online
                2 -> R.string.busy// 忙线
                else -> R.string.busy
            }
        }
    }

    /**
     * Passes the whole room record to the VideoCallManager singleton.
     */
    private fun openVideoCall(roomData: HomeRoom) {
        VideoCallManager.instance.updateHomeRoom(roomData)
    }

    override fun bindItem(
        holder: BindingViewHolder<LiveRoomFollowItemBinding>,
        position: Int,
        info: HomeRoom
    ) {
        holder.binding.run {
            avatarImageView.loadUrlAsyncCore(info.avatar, true, ImageSizeType.BIGAVATAR.width)
            roomTitleTextView.text = info.title
            nameTextView.text = info.nick
            callImageView.clickSkip {
                openVideoCall(info)
            }
            liveStateImageView.setImageResource(getStateIcon(info.roomState, info.isPkRunning))
            // getString resolves the id returned by getStateText through the fragment's resources.
            liveStateTextView.text = getString(getStateText(info.roomState, info.isPkRunning))
            countryImageView.loadUrlByType(info.countryIcon, ImageSizeType.COUNTRY)
            // Inside run, this is the binding, so it is passed straight to openRoom.
            root.clickSkip {
                openRoom(this, info)
            }
            // Both branches set the text, so a recycled row never keeps an earlier item's
            // signature.
            if (!info.userDesc.isNullOrEmpty()){
                signTextView.text = info.userDesc
            }else{
                // resString is the imported getString extension, aliased so it does not clash with
                // Fragment.getString.
                signTextView.text = resString(R.string.s_1100_this_user_has_not_set_a_signature_yet)
            }
            avatarImageView.clickSkip {
                openUserInfo(info, this)
            }
        }
    }

    private fun openRoom(
        ui: LiveRoomFollowItemBinding,
        room: HomeRoom,
    ) {
        room.apply {
            RoomEntryHelper.openRoomExtended(ui.root.context, uid, roomType, avatar)
        }
    }

    private fun openUserInfo(
        room: HomeRoom,
        ui: LiveRoomFollowItemBinding,
    ) {
        // The room parameter is non-null here, so unlike the audio list there is no null guard.
        UserInfoActivity.start(ui.root.context, room.uid)
    }

    override fun isRefreshEnabled() = true

    /**
     * Same request shape as the audio list, with listType 6 as the type.
     */
    override suspend fun loadData(pageNum: Int, pageSize: Int): ServiceResult<List<HomeRoom>> {
        return api.getFollowRoomList(MiningBaseViewModel.getDefaultParams().apply {
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
            this["type"] = listType
        })
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<LiveRoomFollowItemBinding> {
        return BindingViewHolder(LiveRoomFollowItemBinding.inflate(layoutInflater, parent, false))
    }
}
