/*
 * Binds the discover page's rank card: up to three game icons, a looping gift-rank banner, and,
 * when the gift core reports an audited version, a list of mall and medal entries shown in place
 * of the game rank. The banner adapter is created once and attached in init, so each bind only
 * replaces its data. Taps on the icons, the more button and the entries open other screens, using
 * the context of a bound view.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.binding.DiscItemRankBinding
import app.image.loadImageSized
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.api.GameTypeRankVo
import com.mivafen.mobile.ui.me.medal.MedalActivity
import com.mivafen.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager

class DiscRankViewHolder(
    private val binding: DiscItemRankBinding,
    private val lifecycle: LifecycleOwner?
) : HomeDiscBaseViewHolder(binding) {
    private val adapter = PermanentRankBannerAdapter()

    /**
     * Icon and badge lists are index-aligned: slot i of the game rank uses iconViews[i] and
     * badgeViews[i], so both lists must keep the same length.
     */
    private val iconViews =
        listOf(binding.ivGameIcon1, binding.ivGameIcon2, binding.ivGameIcon3)

    private val badgeViews =
        listOf(binding.ivGameIcon1Rank, binding.ivGameIcon2Rank, binding.ivGameIcon3Rank)

    init {
        binding.rankBanner.adapter = adapter
        binding.rankBanner.setLoopTime(5000L)
    }

    private fun openPointsMall() {
        CommonWebViewActivity.start(binding.llPointsMallEntry.context, BaseUrl.POINTS_MALL)
    }

    private fun openDressUpMall() {
        DressUpMallActivity.start(binding.llMallEntry.context)
    }

    private fun openMedal() {
        MedalActivity.start(binding.llMedalEntry.context)
    }

    /**
     * Passes the same arguments as openDefaultRoom except the last, which takes the ranked game's
     * type instead of 0.
     */
    private fun openGameRoom(vo: GameTypeRankVo) {
        RoomEntryHelper.openRoomExtended(
            binding.tvGameMore.context,
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            3,
            "",
            0,
            false,
            vo.type
        )
    }

    private fun openDefaultRoom() {
        RoomEntryHelper.openRoomExtended(
            binding.tvGameMore.context,
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            3,
            "",
            0,
            false,
            0
        )
    }

    fun bind(data: DiscRankData) {
        // Read on every bind, so a reused holder can switch between the audited and normal
        // layouts.
        val isAuditing = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        if (isAuditing) {
            // 审核版本：隐藏游戏排行，显示入口列表
            binding.clGameRank.visibility = View.GONE
            binding.llCheckActionList.visibility = View.VISIBLE
            binding.llPointsMallEntry.clickSkip { openPointsMall() }
            binding.llMallEntry.clickSkip { openDressUpMall() }
            binding.llMedalEntry.clickSkip { openMedal() }
        } else {
            binding.clGameRank.visibility = View.VISIBLE
            binding.llCheckActionList.visibility = View.GONE
        }
        // Only the first three entries get a slot: a five-item game rank fills three icons and
        // ignores the last two. A null list leaves the icons as they were.
        data.gameRank?.forEachIndexed { index, vo ->
            if (index < iconViews.size) {
                val view = iconViews[index]
                badgeViews[index].visibility = View.VISIBLE
                view.loadImageSized(vo.icon, ImageSizeType.BIGAVATAR)
                view.clickSkip { openGameRoom(vo) }
            }
        }
        binding.tvGameMore.clickSkip {
            openDefaultRoom()
        }
        // In the audited version, entries whose dateType is 6 are left out of the banner. A null
        // giftRank becomes an empty list in both branches.
        val rankData = if (isAuditing) {
            data.giftRank?.filter {
                it.dateType != 6
            } ?: emptyList()
        } else {
            data.giftRank ?: emptyList()
        }
        adapter.setDatas(rankData)
        binding.rankBanner.addBannerLifecycleObserver(lifecycle)
    }
}
