package com.pelridor.xchat_core.room.bean

//不同中奖类型对应的bean
interface IBannerInfo {
}
