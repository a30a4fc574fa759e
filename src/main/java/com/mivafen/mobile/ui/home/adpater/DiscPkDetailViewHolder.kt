/*
 * Renders the PK card in one of two modes, chosen from pkDetail.num. When num is positive, the
 * card shows the room count and a button that leads to PkRoomActivity. Otherwise it shows a
 * top-three ranking whose avatars open the matching user's profile. The three rank slots are fixed
 * view triples, filled by list position.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DiscPkItemBinding
import app.image.loadUrlWithFlags
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.activity.PkRoomActivity
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.rank.RankItemInfo
import kotlin.Triple

class DiscPkDetailViewHolder(private val binding: DiscPkItemBinding) : HomeDiscBaseViewHolder(binding) {
    /**
     * Each triple holds the avatar, nickname and headwear views for one rank slot, in rank order.
     */
    private val rankViews = arrayListOf<Triple<AppCompatImageView, AppCompatTextView, AppCompatImageView>>().apply {
        Triple(binding.ivAvatar1, binding.tvGiftSenderName1, binding.ivGiftSenderHeadwear1).let { add(it) }
        Triple(binding.ivAvatar2, binding.tvGiftSenderName2, binding.ivGiftSenderHeadwear2).let { add(it) }
        Triple(binding.ivAvatar3, binding.tvGiftSenderName3, binding.ivGiftSenderHeadwear3).let { add(it) }
    }

    /**
     * Starts the PK room screen from the context of the holder's own button.
     */
    private fun openPkRoom(holder: DiscPkDetailViewHolder) {
        val context = holder.binding.tvGo.context
        PkRoomActivity.start(context)
    }

    /**
     * Starts the profile screen for the entry's uid, using the avatar view's context.
     */
    private fun openUserInfo(
        triple: Triple<AppCompatImageView, AppCompatTextView, AppCompatImageView>,
        info: RankItemInfo
    ) {
        val context = triple.first.context
        UserInfoActivity.start(context, info.uid)
    }

    /**
     * A null pkDetail or a num of zero or less selects the ranking mode. Apart from the two
     * containers' visibility, neither branch resets views that the other branch set.
     */
    fun bind(data: DiscPkDetailData) {
        //使用哪一种展示?
        if ((data.pkDetail?.num ?: 0) > 0) {
            binding.clPkStartingInfo.visibility = View.VISIBLE
            binding.clPkTop3.visibility = View.GONE

            binding.tvPkStartingInfo.text =
                getString(R.string.s_2005_rooms_is_on_pk, data.pkDetail?.num ?: 0)
            highlightNumbers(binding.tvPkStartingInfo)

            binding.tvGo.clickSkip { openPkRoom(this) }
            binding.tvTitleGiftSender.text = getString(R.string.s_2005_pk_room)
        } else {
            binding.clPkStartingInfo.visibility = View.GONE
            binding.clPkTop3.visibility = View.VISIBLE
            binding.tvTitleGiftSender.text = getString(R.string.s_2005_pk_ranking)
            //无数据显示
            rankViews.forEachIndexed { index, triple ->
                if (index >= data.pkDetail?.rankList?.size ?: 0){
                    // Slots beyond the list length are made invisible, which keeps their layout
                    // space; for example, a one-entry rankList hides slots 2 and 3.
                    triple.first.visibility = View.INVISIBLE
                    triple.second.visibility = View.INVISIBLE
                    triple.third.visibility = View.INVISIBLE
                }else{
                    // A null entry at this index leaves the slot's visibility and contents
                    // unchanged.
                    data.pkDetail?.rankList?.get(index)?.let {
                        triple.first.visibility = View.VISIBLE
                        triple.second.visibility = View.VISIBLE
                        triple.third.visibility = View.VISIBLE
                        // The headwear view is made visible, but no image is loaded into it here.
                        triple.first.loadUrlWithFlags(url = it.avatar, flag = true)
                        triple.first.clickSkip { openUserInfo(triple,it) }
                        triple.second.text = it.nick
                    }
                }
            }
        }
    }
}
