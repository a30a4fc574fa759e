package com.mivafen.mobile.ui.me.bills.activity

import com.pelridor.xchat_core.bills.bean.BaseBillInfo
import io.realm.internal.Keep

/**
 *  @Description:  bill item  info
 */
@Keep
data class ItemBillInfo(
        val date: Long = 0,
        val pic: String? = null, //头像
        val name: String? = null,  //  label
        val title: String? = null, //用户昵称前
        val nick: String? = null,//用户昵称
        val goldNum: Long = 0,
        val num: Int = 0,
        val proportion: String? = null, //幸运礼物的倍数

        val unitGold: String? = null, // 幸运礼物某一次中奖金额

        val showType: Int = 0,
        val secondType: Int? = null
) : BaseBillInfo()
