package com.pelridor.xchat_core.room.bean

import io.realm.internal.Keep

//挖矿重icon对应的bean

@Keep
data class MiningBannerInfo (
    var count:Int,
    var nick:String,
    var uid:Long,
    var isFull:Boolean,
    var goldPrice:Double,
    var giftName:String,
    var roomUid:Long,
    var roomType:Int,
    var avatar:String,
    var roomAvatar:String
):IBannerInfo
