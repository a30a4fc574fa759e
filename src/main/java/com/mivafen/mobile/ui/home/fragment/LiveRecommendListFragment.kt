/*
 * Shows a paged, country-filtered list of recommended live rooms on top of
 * BaseRecyclerviewFragment. The base class calls loadData with a page number and page size and
 * calls bindItem for each row. Each row shows the avatar, title, room-state icon and text, country
 * icon, nick and signature. Tapping the call button hands the room to VideoCallManager, and
 * tapping the avatar opens the user's profile. The country field is sent with every page request,
 * so a caller sets it and then calls refresh() to reload from the first page.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.ViewGroup
import com.mivafen.mobile.R
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.HomeApi
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import app.binding.ItemHomeLiveRecommendListPageBinding
import app.image.loadImage
import app.image.loadUrlByType

/**
 * 高音推荐直播间列表
 * */
class LiveRecommendListFragment : BaseRecyclerviewFragment<HomeRoom, ItemHomeLiveRecommendListPageBinding>() {

    private val homeApi = RxNet.create(HomeApi::class.java)

    /**
     * Sent unchanged as the "country" parameter. A new value only affects rows fetched after the
     * next request.
     */
    var country: String = ""

    override fun bindItem(
        holder: BindingViewHolder<ItemHomeLiveRecommendListPageBinding>,
        position: Int,
        item: HomeRoom
    ) {
        val binding = holder.binding
        binding.liveRecommendAvatar.loadImage(
            item.avatar,
            true,
            ImageSizeType.BIGAVATAR.width
        )
        binding.roomTitle.text = item.title

        // Both the icon and the text are derived from the same roomState code.
        val roomStateIcon = getRoomStateIcon(item.roomState)
        binding.onlineStateIcon.setImageResource(roomStateIcon)
        binding.onlineState.text = getRoomStateText(item)

        binding.liveRecommendCall.clickSkip {
            enterRoom(item)
        }
        binding.countryIcon.loadUrlByType(item.countryIcon, ImageSizeType.COUNTRY)
        // The view named countryName is filled with the room's nick, not with a country name.
        binding.countryName.text = item.nick

        // Both a null and an empty description fall back to the localized placeholder text.
        if (!item.userDesc.isNullOrEmpty()) {
            binding.sign.text = item.userDesc
        } else {
            binding.sign.text = getString(R.string.s_1100_this_user_has_not_set_a_signature_yet)
        }

        // 打开对方的资料页
        binding.liveRecommendAvatar.clickSkip {
            openUserInfo(item)
        }
    }

    private fun enterRoom(item: HomeRoom) {
        // No call is started here; the room is only handed to the VideoCallManager singleton.
        VideoCallManager.instance.updateHomeRoom(item)
    }

    fun refresh() {
        // Clearing the list and notifying first removes stale rows at once, before the new first
        // page arrives.
        dataList.clear()
        recyclerView?.adapter?.notifyDataSetChanged()
        currentPage = startPage
        // If recyclerView is null, the safe call skips posting, so no request is made even though
        // the list was cleared. Otherwise the request runs 20 ms later on the view's message
        // queue.
        recyclerView?.postDelayed({
            requestData()
        }, 20)
    }

    override fun isRefreshEnabled(): Boolean =
        true
    override fun isLoadMoreEnabled(): Boolean =
        true

    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<List<HomeRoom>> {
        return homeApi.getLiveRecommendList(
            MiningBaseViewModel.getDefaultParams().apply {
                put("country", country)
                put("pageNum", page)
                put("pageSize", pageSize)
            }
        )
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemHomeLiveRecommendListPageBinding> {
        val binding = ItemHomeLiveRecommendListPageBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    private fun getRoomStateText(room: HomeRoom): String {
        // Only 3 and 4 get their own labels. For example, roomState 2 falls to else and shows
        // busy, the same as 0.
        val textRes = when (room.roomState) {
            0 -> {
                R.string.busy
            }
            3 -> {
                R.string.online
            }
            4 -> {
                R.string.living
            }
            else -> {
                R.string.busy
            }
        }
        return com.pelridor.xchat_core.ext.res.getString(textRes)
    }


    /**
     * This mirrors getRoomStateText: 3 maps to online, 4 to live, and 0 or any other code to the
     * busy icon.
     */
    private fun getRoomStateIcon(roomState: Int) = when (roomState) {
        3 -> {
            R.mipmap.room_state_online
        }

        4 -> {
            R.mipmap.room_state_live
        }

        0 -> {
            R.mipmap.room_state_busy
        }
        else -> {
            R.mipmap.room_state_busy
        }
    }

    private fun openUserInfo(item: HomeRoom) {
        // The profile is opened by the room's uid.
        UserInfoActivity.start(requireContext(), item.uid)
    }
}
