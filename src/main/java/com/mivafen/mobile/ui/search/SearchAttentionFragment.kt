/*
 * Shows the rooms returned by findAttentionList as a ranked list and opens a room when its row is
 * tapped. The base recycler fragment calls loadData to fetch items through a lazily created
 * network API, createViewHolder to inflate each row's binding and bindItem to fill a row for its
 * position. The first three positions get a label image, a rank number and a colored background,
 * and every other row gets none of these. Tapping a row opens the room for that item.
 */
package com.mivafen.mobile.ui.search

import android.view.View
import android.view.ViewGroup
import app.binding.ItemSearchAttentionBinding
import app.image.loadSizedUrlWithPlaceholder
import app.image.loadUrlWithSizeType
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.StringUtils
import api.SearchAttentionApi

class SearchAttentionFragment:
    BaseRecyclerviewFragment<HomeRoom, ItemSearchAttentionBinding>() {

    /**
     * RxNet builds the API on first access, and loadData is its only user.
     */
    private val api: SearchAttentionApi by lazy { RxNet.create(SearchAttentionApi::class.java) }

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ): ServiceResult<List<HomeRoom>> {
        // The request starts from the shared parameters built by MiningBaseViewModel and adds only
        // the page size, as size.
        val params = MiningBaseViewModel.requestParams.build()
        params["size"] = pageSize
        return api.findAttentionList(params)
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemSearchAttentionBinding> {
        return BindingViewHolder(
            ItemSearchAttentionBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    private fun openRoom(item: HomeRoom) {
        RoomEntryHelper.openRoomWithCover(
            mContext,
            item.uid,
            item.roomType
        )
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemSearchAttentionBinding>,
        position: Int,
        item: HomeRoom,
    ) {
        with(holder.binding) {
            ivAvatarAccessItem.loadSizedUrlWithPlaceholder(
                item.avatar,
                ImageSizeType.ITEM.height,
                ImageSizeType.ITEM.width,
                R.drawable.avatar_default
            )
            tvContentAccessItem.text = item.title
            ivAttentionLabel.run {
                // Rows are recycled, so both branches set the view fully: positions 0 to 2 show a
                // label and any other position hides it, so an old label never carries over.
                val labelRes = when (position) {
                    0 -> {
                        R.mipmap.search_attention_label_1
                    }
                    1 -> {
                        R.mipmap.search_attention_label_2
                    }
                    2 -> {
                        R.mipmap.search_attention_label_3
                    }
                    else -> {
                        null
                    }
                }
                if (labelRes != null) {
                    setImageResource(labelRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            tvAttentionCount.run {
                // Position 0 shows 1, position 1 shows 2 and position 2 shows 3, while later rows
                // get empty text rather than keeping a recycled number.
                if (position < 3) {
                    text = (position + 1).toString()
                } else {
                    text = ""
                }
            }
            // Yellow, red and blue backgrounds mark the first three rows, and white marks the
            // rest.
            ivBgAccessItem.setBackgroundResource(
                when (position) {
                    0 -> {
                        R.drawable.shape_search_attention_yellow
                    }
                    1 -> {
                        R.drawable.shape_search_attention_red
                    }
                    2 -> {
                        R.drawable.shape_search_attention_blue
                    }
                    else -> {
                        R.drawable.shape_search_attention_white
                    }
                }
            )
            // rankScore goes through the same compact formatting for both tvHot and tvHotValue.
            tvHot.text = StringUtils.transformToK(item.rankScore)
            tvNameAccessItem.text = item.nick
            // The flag is loaded only for a non-empty icon URL and hidden otherwise, so recycled
            // rows do not keep an old flag.
            if (!item.countryIcon.isNullOrEmpty()) {
                ivCountryFlagAccessItem.visibility = View.VISIBLE
                ivCountryFlagAccessItem.loadUrlWithSizeType(
                    item.countryIcon,
                    ImageSizeType.COUNTRY
                )
            } else {
                ivCountryFlagAccessItem.visibility = View.GONE
            }
            tvHotValue.text = StringUtils.transformToK(item.rankScore)
            tvOnlineCountAccessItem.text = item.onlineNum.toString()
            // Audio rooms are labeled Party with one button background, and every other room type
            // is labeled Live with another.
            tvRoomType.text = if (item.roomType == RoomInfo.ROOM_TYPE_AUDIO) "Party" else "Live"
            tvRoomType.setBackgroundResource(if (item.roomType == RoomInfo.ROOM_TYPE_AUDIO) R.drawable.ic_base_button_selector else R.drawable.ic_base_button_action_1)
            // The tap handler passes the item's uid and roomType to RoomEntryHelper along with the
            // fragment context.
            root.clickSkip {
                openRoom(item)
            }
        }
    }

}
