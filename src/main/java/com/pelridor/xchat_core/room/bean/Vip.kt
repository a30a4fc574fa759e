package com.pelridor.xchat_core.room.bean

import androidx.annotation.Keep

/**
 * @ Describe : vip等级信息
 */
@Keep
data class Vip (
        val hasAntiKick: Boolean,   //防踢
        val hasAntiMute: Boolean,   //防禁言
        val hasEntranceEffect: Boolean, //进场特效
        val hasVipGift: Boolean,    //专属vip礼物
        val hasVipSeat: Boolean,    //专属坐席

        val vipDay: Int,
        val vipExpireTime: String,
        val vipGrade: Int,
        val vipHour: Int,

        val vipName: String,
        val vipOpeningTime: String,
        val vipPic: String
)
