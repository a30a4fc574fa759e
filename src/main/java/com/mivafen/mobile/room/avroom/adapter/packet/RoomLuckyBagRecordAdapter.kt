/*
 * Shows lucky-bag claim data as a two-type list: one header item summarising the bag and record
 * items for each claim. Each LuckyBagInfo's itemType picks the layout registered in init and the
 * binder called from convert. The header shows totals, the sender's nick, the claimed count and
 * the sender's avatar. A record shows the claimer's nick, claim time, gold amount and avatar.
 */
package com.mivafen.mobile.room.avroom.adapter.packet

import app.image.loadUrlAsync
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * 待领取红包的红包数目以及领取大小数据显示
 */
class RoomLuckyBagRecordAdapter :
    BaseMultiItemQuickAdapter<LuckyBagInfo, BaseViewHolder>(null) {
    init {
        // 0 为领取记录，1 为头部
        addItemType(0, R.layout.activity_lucky_bag_record_list_item)
        addItemType(1, R.layout.activity_lucky_bag_record_list_item_header)
    }

    private fun convertHeader(helper: BaseViewHolder, item: LuckyBagInfo) {
        // Only bagType "ROOM" uses the string that shows both bag count and total gold; any other
        // value, including null, shows total gold alone.
        val totalStr = if (item.bagType == "ROOM") {
            mContext.getString(R.string.s_2060_total, item.bagNum, item.totalGold)
        } else {
            mContext.getString(R.string.lucky_bag_word_record_total, item.totalGold)
        }
        helper.setText(R.id.tv_total_count, totalStr)
            .setText(
                R.id.tv_nick,
                mContext.getString(R.string.s_2060_treasure_box_sent_by_, item.nick)
            )
            .setText(
                R.id.tv_receive_count,
                mContext.getString(R.string.s_2060__claimed, item.grabBagNum)
            )
        loadUrlAsync(helper.getView(R.id.iv_avatar), item.avatar, true)
    }

    private fun convertRecord(helper: BaseViewHolder, item: LuckyBagInfo) {
        helper.setText(R.id.tv_nick, item.nick)
            .setText(
                R.id.tv_time,
                TimeUtils.getDateTimeString(item.recordTime, "yyyy-MM-dd HH:mm:ss")
            )
            .setText(
                R.id.tv_gold,
                mContext.getString(R.string.receive_lucky_bag_count, item.gold)
            )
        loadUrlAsync(helper.getView(R.id.iv_avatar), item.avatar, true)
    }

    override fun convert(helper: BaseViewHolder, item: LuckyBagInfo?) {
        item ?: return
        // An itemType other than 0 or 1 matches neither branch, so nothing is bound and the row
        // keeps whatever its views already show.
        when (item.itemType) {
            1 -> {
                convertHeader(helper, item)
            }
            0 -> {
                convertRecord(helper, item)
            }
        }
    }
}
