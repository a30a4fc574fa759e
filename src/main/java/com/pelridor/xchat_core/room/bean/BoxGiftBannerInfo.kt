package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class BoxGiftBannerInfo(
    var returnType: Int,//宝箱返回类型
    var uid: Long,//用户uid
    var nick: String,//用户昵称
    var avatar: String,//用户头像
    var proportion: Double,//百分比
    var outputGold: Double,//当前百分比对应的金额
    var giftName: String,//礼物名称
    var roomUid: Long,//房间号
    var roomType: Int,//房间类型
    var roomAvatar: String//房间头像
)
