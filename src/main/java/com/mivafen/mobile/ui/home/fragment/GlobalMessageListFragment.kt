/*
 * Shows broadcast records as banner rows, and each record's type picks the row's background,
 * message and colors. loadData fetches the list from HomeApi. filterData keeps only types 1 and 4
 * when the gift core's audited-version check returns true. createViewHolder fixes each row's
 * height, and bindItem fills the row. The avatar opens a user profile and the enter view opens a
 * room. The three color fields are shared by every colored branch of bindItem.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.View
import android.view.ViewGroup
import app.binding.ItemBannerDiscoveryBinding
import app.home.remote.HomeApi
import app.image.loadBitmapResource
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.adpater.applyColorMap
import com.mivafen.mobile.ui.home.adpater.applyColorRules
import com.mivafen.mobile.ui.home.api.PushInfo
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.res.getString as resString
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.TimeUtils

class GlobalMessageListFragment :
    BaseRecyclerviewFragment<PushInfo, ItemBannerDiscoveryBinding>() {
    /**
     * Created once per fragment and reused for every load.
     */
    private val pushService = RxNet.create(HomeApi::class.java)
    /**
     * These are color resource ids, not resolved colors. They go to applyColorMap, each paired
     * with a piece of text.
     */
    private val highlightColor = R.color.color_text_high_light
    private val accentColor = R.color.color_ffff9fab
    private val goldColor = R.color.color_gold_content
    /**
     * The page and pageSize arguments are not sent, so every load asks for the same list with the
     * same request params.
     */
    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<List<PushInfo>> {
        CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        return pushService.getPushList(MiningBaseViewModel.getDefaultParams())
    }

    /**
     * Rows get a fixed 80dp height. The inflated root must already have layout params, because
     * they are read and changed before the holder is built.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemBannerDiscoveryBinding> {
        val viewBinding = ItemBannerDiscoveryBinding.inflateAndAttach(layoutInflater, parent, false)
        val params: ViewGroup.LayoutParams = viewBinding.root.layoutParams
        params.height = 80.dp2px()
        viewBinding.root.layoutParams = params
        return BindingViewHolder(viewBinding)
    }

    override fun filterData(
        page: Int,
        list: ArrayList<PushInfo>
    ): ArrayList<PushInfo> {
        // 礼物/房间炸弹
        if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
            // The result is a new list, so the list passed in is left unchanged. For example,
            // types [1, 2, 4, 5] become [1, 4].
            return ArrayList(list.filter { it.type == 1 || it.type == 4 })
        }
        // When the check is false, the base class decides which records stay.
        return super.filterData(page, list)
    }

    private fun openUserInfo(
        holder: ItemBannerDiscoveryBinding,
        item: PushInfo?
    ) {
        val ctx = holder.ivAvatar.context
        // A record without uid1 opens the profile with uid 0.
        UserInfoActivity.start(ctx, item?.uid1 ?: 0L)
    }

    private fun openRoom(
        item: PushInfo,
        holder: ItemBannerDiscoveryBinding
    ) {
        // Type 2 records ignore roomUid and roomType. They enter with the current user's uid and
        // fixed arguments.
        if (item.type == 2) {
            RoomEntryHelper.enterRoom(
                holder.tvEnter.context,
                CoreManager.getCore(IAuthCore::class.java).currentUid, 3, "", 0, false, 0
            )
            return
        }
        // Other types open the record's room. If roomUid is null it falls back to the current
        // user's uid, and if roomType is null it uses room type 3.
        RoomEntryHelper.openRoomExtended(
            holder.ivAvatar.context,
            item.roomUid ?: CoreManager.getCore(IAuthCore::class.java).currentUid,
            item.roomType ?: 3
        )
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemBannerDiscoveryBinding>,
        position: Int,
        item: PushInfo
    ) {
        val viewBinding = holder.binding
        // The avatar and its click listener are set before the type branch, so rows of unknown
        // types still get a working avatar.
        viewBinding.ivAvatar.loadUrlAsyncCore(item.avatar1, true)
        viewBinding.ivAvatar.clickSkip {
            openUserInfo(viewBinding, item)
        }
        //   1:礼物 2:游戏 4:房间炸弹
        when (item.type) {
            1 -> {
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_3)
                viewBinding.tvContent.text = getString(
                    R.string.s_2005_sent,
                    item.nick1,
                    item.giftName,
                    item.nick2
                )
                applyColorMap(
                    viewBinding.tvContent,
                    mapOf(
                        item.nick1 to highlightColor,
                        item.giftName to accentColor,
                        item.nick2 to highlightColor
                    )
                )
            }

            2 -> {
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_4)
                viewBinding.tvContent.text = getString(
                    R.string.s_2005_0received_,
                    item.nick1,
                    item.gameName,
                    "${item.gold}"
                )
                applyColorMap(
                    viewBinding.tvContent,
                    mapOf(
                        item.nick1 to highlightColor,
                        item.gameName to accentColor,
                        "${item.gold}" to goldColor
                    )
                )
            }

            3 -> {
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg)
                viewBinding.tvContent.text = getString(
                    R.string.s_2005_win,
                    item.nick1,
                    "${item.multipleOrLevel}",
                    "${item.gold}"
                )
                applyColorMap(
                    viewBinding.tvContent,
                    mapOf(
                        item.nick1 to highlightColor,
                        "${item.multipleOrLevel}" to highlightColor,
                        "${item.gold}" to goldColor
                    )
                )
            }

            4 -> {
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_2)
                viewBinding.tvContent.text =
                    getString(R.string.s_2005_set_off_a_bomb_in_the_room, item.nick1)
                applyColorMap(
                    viewBinding.tvContent,
                    mapOf(
                        item.nick1 to highlightColor
                    )
                )
            }

            5 -> {
                // The mining label is read once into mi, so the formatted text and the color key
                // use the same string.
                val mi = getString(R.string.s_1030_mining)
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_5)
                viewBinding.tvContent.text =
                    getString(R.string.s_2005_received_, item.nick1, mi, item.giftName)
                applyColorMap(
                    viewBinding.tvContent,
                    mapOf(
                        item.nick1 to highlightColor,
                        mi to accentColor,
                        item.giftName to accentColor
                    )
                )
            }

            6 -> {
                // Only the coin text turns yellow, two spaces after the box text.
                val coinText = resString(R.string.s_2060_coins, "${item.gold}")

                val treasureBox = resString(R.string.s_2060_treasure_box_sent_by_, item.nick1)
                // For example, box text "A" and coin text "B" give "A  B". The whole string goes
                // to applyColorRules with coinText as the only key.
                val content = "$treasureBox  $coinText"

                viewBinding.tvContent.text = content
                applyColorRules(
                    content, viewBinding.tvContent, mapOf(
                        coinText to R.color.color_yellow
                    )
                )

                viewBinding.ivAvatar.loadUrlAsyncCore(item.avatar1, true)
                viewBinding.ivBannerBg.loadBitmapResource(R.mipmap.item_banner_dicovery_bg_6)
            }

            else -> {
                // Unknown types only get the default background. tvContent is cleared in this
                // branch.
                viewBinding.ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg)
                viewBinding.tvContent.text = ""
            }
        }

        // The time and the enter listener are set after the branch, for every type. The listener
        // is replaced on each bind, so a reused row opens the room of the item it now shows.
        viewBinding.tvTime.visibility = View.VISIBLE
        viewBinding.tvTime.text = TimeUtils.getDateTimeString(
            item.time,
            "yyyy-MM-dd HH:mm:ss"
        )
        viewBinding.tvEnter.clickSkip {
            openRoom(item, viewBinding)
        }
    }
}
