/*
 * Shows a paged, refreshable list of OfflineAttention entries fetched with getOfflineAttentions,
 * using BaseRecyclerviewFragment's paging: loadData builds the request, createViewHolder inflates
 * rows and bindItem fills them. Rows show the nick, country icon, avatar and signature, and a
 * fixed text replaces an empty userDesc. Tapping the row opens the user's profile, and no room
 * entry is offered.
 */
package com.mivafen.mobile.ui.home.fragment.follow

import android.view.ViewGroup
import app.binding.FollowNotBroadcastedItemBinding
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType
import com.mivafen.mobile.R
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.HomeApi
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.OfflineAttention
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class FollowRoomOfflineFragment : BaseRecyclerviewFragment<OfflineAttention, FollowNotBroadcastedItemBinding>() {
    private val api = RxNet.create(HomeApi::class.java)
    /**
     * Sent as the type parameter, the same value 6 the live list uses.
     */
    private var listType = 6

    override fun bindItem(
        holder: BindingViewHolder<FollowNotBroadcastedItemBinding>,
        position: Int,
        offlineAttention: OfflineAttention
    ) {
        holder.binding.run {
            nameText.text = offlineAttention.nick
            countryImage.loadUrlByType(offlineAttention.countryIcon, ImageSizeType.COUNTRY)
            // Requests the ITEM width, whereas the room lists ask for BIGAVATAR.
            avatarImage.loadUrlAsyncCore(offlineAttention.avatar, true, ImageSizeType.ITEM.width)

            // Both branches set the text, so recycled rows never show a stale signature.
            if (!offlineAttention.userDesc.isNullOrEmpty()){
                signText.text = offlineAttention.userDesc
            }else{
                signText.text = getString(R.string.s_1100_this_user_has_not_set_a_signature_yet)
            }

            // The row listener is reset on each bind so it targets the current entry.
            root.clickSkip {
                openUserInfo(offlineAttention, this)
            }
        }
    }

    private fun openUserInfo(
        attention: OfflineAttention,
        binding: FollowNotBroadcastedItemBinding
    ) {
        UserInfoActivity.start(binding.root.context, attention.uid)
    }

    override fun isRefreshEnabled() = true

    /**
     * pageNum and pageSize from the base class are added, with listType, to the default parameter
     * map.
     */
    override suspend fun loadData(pageNum: Int, pageSize: Int): ServiceResult<List<OfflineAttention>> {
        return api.getOfflineAttentions(MiningBaseViewModel.getDefaultParams().apply {
            this["pageNum"] = pageNum
            this["pageSize"] = pageSize
            this["type"] = listType
        })
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<FollowNotBroadcastedItemBinding> {
        return BindingViewHolder(FollowNotBroadcastedItemBinding.inflate(layoutInflater, parent, false))
    }
}
