/*
 * Feeds a banner with ranking cards, one per PermanentRankInfo. Each card's dateType picks both
 * the background image and the title; any other value, or null data, falls back to the generic
 * ranking background and title. The holder's slots are filled in order from rankVoList. Tapping
 * anywhere on a card opens the ranking introduction screen, whatever its type.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemBannerDiscoverRankBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.activity.RankIntroductionActivity
import com.mivafen.mobile.ui.home.api.PermanentRankInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.youth.banner.adapter.BannerAdapter
import kotlin.collections.emptyList

class PermanentRankBannerAdapter : BannerAdapter<PermanentRankInfo, RoomSlotViewHolder>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RoomSlotViewHolder {
        return RoomSlotViewHolder(
            ItemBannerDiscoverRankBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: RoomSlotViewHolder?,
        data: PermanentRankInfo?,
        position: Int,
        size: Int
    ) {
        // dateType 2 and the fallback share the same background image but get different titles
        // from the second when below.
        val bgResId = when (data?.dateType) {
            1 -> R.mipmap.discover_sender_rank_bg2
            2 -> R.mipmap.discover_sender_rank_bg
            5 -> R.mipmap.discover_sender_rank_call
            6 -> R.mipmap.discover_sender_rank_bg3
            9 -> R.drawable.discover_sender_rank_glory
            11 -> R.mipmap.discover_sender_room_bg
            else -> R.mipmap.discover_sender_rank_bg
        }
        // Nothing is bound when either the holder or its binding is null.
        holder?.let {
            holder.binding?.let {binding ->
                val titleResId = when (data?.dateType) {
                    1 -> R.string.s_2005_charm
                    2 -> R.string.s_2005_wealth
                    5 -> R.string.s_2005_call
                    6 -> R.string.s_2005_lucky
                    9 -> R.string.s_2020_glory
                    11 -> R.string.s_2030_top_room
                    else -> R.string.ranking_list
                }
                binding.rankingTitle.text = getString(titleResId)

                binding.root.clickSkip {
                    openRankIntroduction(binding)
                }
                binding.rankingBg.setBackgroundResource(bgResId)
                // Each slot is a triple of views: the first gets the avatar, the third the ID
                // text, and the second is only shown or hidden here. Slots past the end of
                // rankVoList are made INVISIBLE, not GONE, so the card keeps its layout. With two
                // entries and three slots, slots 0 and 1 show and slot 2 is hidden; a null list
                // hides every slot.
                holder.slots.forEachIndexed { index, triple ->
                    if (index >= (data?.rankVoList?.size ?: 0)) {
                        triple.first.visibility = View.INVISIBLE
                        triple.second.visibility = View.INVISIBLE
                        triple.third.visibility = View.INVISIBLE
                    } else {
                        triple.first.visibility = View.VISIBLE
                        triple.second.visibility = View.VISIBLE
                        triple.third.visibility = View.VISIBLE
                        val rankInfo = data?.rankVoList?.get(index)

                        triple.first.loadUrlAsyncCore(rankInfo?.avatar, true)
                        triple.third.text = "ID: ${rankInfo?.erbanNo}"
                    }
                }
            }
        }
    }

    private fun openRankIntroduction(binding: ItemBannerDiscoverRankBinding) {
        binding.root.context.apply {
            startActivity(Intent(this, RankIntroductionActivity::class.java))
        }
    }
}
