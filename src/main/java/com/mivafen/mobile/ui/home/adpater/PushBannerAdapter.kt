/*
 * Feeds a banner with push notices, one PushInfo per page. On bind, the type field picks a message
 * template, a background image and the words to colour. The avatar and the enter button get click
 * handlers that capture the current item. The colour maps use keys that are the same values passed
 * into each template, so those keys can be found in the formatted text. Opening a room also
 * depends on the type: type 2 goes through a separate entry path from all other types.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBannerDiscoveryBinding
import app.image.loadBitmapResource
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper.openRoomExtended
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper.openRoomWithCover
import com.mivafen.mobile.ui.home.api.PushInfo
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.youth.banner.adapter.BannerAdapter
import kotlin.collections.emptyList

class PushBannerAdapter : BannerAdapter<PushInfo, SimpleBindingViewHolder>(emptyList()) {
    /**
     * These are colour resource ids, not resolved colour ints; they go into the colour maps as
     * they are.
     */
    private val highlightColorRes = R.color.color_text_high_light
    private val accentColorRes = R.color.color_ffff9fab
    private val goldColorRes = R.color.color_gold_content
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): SimpleBindingViewHolder {
        return SimpleBindingViewHolder(
            ItemBannerDiscoveryBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: SimpleBindingViewHolder?,
        data: PushInfo,
        position: Int,
        size: Int
    ) {
        // Nothing is bound when the holder or its binding is null; data itself is non-null here.
        holder?.let {
            holder.binding?.apply {
                ivAvatar.loadUrlAsyncCore(data.avatar1, true)
                // The avatar tap opens the profile of uid1, using 0 when uid1 is null.
                ivAvatar.clickSkip { openUserInfo(this, data) }
                // Any type not listed resets the background and clears tvContent, so nothing from
                // the item this recycled holder showed last stays visible.
                when (data.type) {
                    //打赏banner
                    1 -> {
                        tvContent.text = getString(R.string.s_2005_sent,
                            data.nick1, data.giftName,data.nick2)
                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_3)
                        tvContent.applyColorMap(
                            mapOf(
                                data.nick1 to highlightColorRes,
                                data.giftName to accentColorRes,
                                data.nick2 to highlightColorRes
                            )
                        )
                    }


                    //游戏获奖
                    2 -> {
                        // gold is both a template argument and, in its string form, the key that
                        // receives the gold colour.
                        tvContent.text = getString(R.string.s_2005_0received_,
                            data.nick1, data.gameName, data.gold)

                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_4)
                        tvContent.applyColorMap(
                            mapOf(
                                data.nick1 to highlightColorRes,
                                data.gameName to accentColorRes,
                                "${data.gold}" to goldColorRes
                            )
                        )
                    }
                    //中奖倍数
                    3 -> {
                        // The string form of gold serves as the colour key for the won amount
                        // inside the formatted text.
                        val strCommission = "${data.gold}"
                        tvContent.text = getString(R.string.s_2005_win, data.nick1, data.multipleOrLevel, data.gold)

                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg)
                        tvContent.applyColorMap(
                            mapOf(
                                data.nick1 to highlightColorRes,
                                "${data.multipleOrLevel}" to highlightColorRes,
                                strCommission to goldColorRes
                            )
                        )
                    }
                    //房间炸弹
                    4 -> {
                        // The bomb notice colours only the sender's nickname.
                        tvContent.text = getString(R.string.s_2005_set_off_a_bomb_in_the_room, data.nick1)
                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_2)
                        tvContent.applyColorMap(
                            mapOf(
                                data.nick1 to highlightColorRes
                            )
                        )
                    }
                    //挖矿获得
                    5 -> {
                        // The area name is resolved before the template is formatted, so the exact
                        // text inserted is also available as a colour key.
                        val areaName = getString(R.string.s_1030_mining)
                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg_5)
                        tvContent.text = getString(R.string.s_2005_received_,
                            data.nick1, areaName, data.giftName
                        )
                        tvContent.applyColorMap(
                            mapOf(
                                data.nick1 to highlightColorRes,
                                areaName to accentColorRes,
                                data.giftName to accentColorRes
                            )
                        )
                    }
                    //宝箱金币
                    6 -> {
                        // Type 6 assembles its text by hand, two strings joined by two spaces, so
                        // the coin phrase is a known substring. Only that phrase is coloured,
                        // through applyColorRules rather than applyColorMap.
                        val numberGold = "${data.gold}"
                        val coins = getString(R.string.s_2060_coins, numberGold)
                        val num = getString(R.string.s_2060_treasure_box_sent_by_, data.nick1)
                        val text = "$num  $coins"
                        tvContent.text = text
                        applyColorRules(
                            text,
                            tvContent,
                            mapOf(
                                coins to R.color.color_yellow
                            )
                        )
                        ivAvatar.loadUrlAsyncCore(data.avatar1, true)
                        // This branch sets the background through loadBitmapResource instead of
                        // setImageResource.
                        ivBannerBg.loadBitmapResource(R.mipmap.item_banner_dicovery_bg_6)
                    }
                    else -> {
                        tvContent.text = ""
                        ivBannerBg.setImageResource(R.mipmap.item_banner_dicovery_bg)
                    }
                }
                // The enter button is wired for every type, including unknown ones, after the
                // content is set.
                tvEnter.clickSkip { openRoom(data,this) }
            }
        }
    }

    /**
     * Type 2 opens a room through openRoomExtended for the signed-in user's uid with fixed
     * arguments. Every other type opens roomUid with its cover, falling back to the signed-in
     * user's uid and to room type 3 when those fields are null.
     */
    private fun openRoom(data: PushInfo, binding: ItemBannerDiscoveryBinding) {
        if (data.type == 2) {
            openRoomExtended(
                binding.tvEnter.context,
                CoreManager.getCore(IAuthCore::class.java).currentUid,
                3,
                "",
                0,
                false,
                0
            )
        } else {
            openRoomWithCover(
                binding.ivAvatar.context,
                data.roomUid ?: CoreManager.getCore(IAuthCore::class.java).currentUid,
                data.roomType ?: 3
            )
        }


    }

    /**
     * Passes 0 as the uid when the item or its uid1 is null.
     */
    private fun openUserInfo(binding: ItemBannerDiscoveryBinding, it: PushInfo?) {
        UserInfoActivity.start(binding.ivAvatar.context, it?.uid1 ?: 0)
    }
}
