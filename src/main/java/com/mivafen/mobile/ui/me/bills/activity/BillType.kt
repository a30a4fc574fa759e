/*
 * Fixed bill categories, each pairing a label with its numeric type code; the constants are not
 * listed in code order.
 */
package com.mivafen.mobile.ui.me.bills.activity

enum class BillType(val description: String, val type: Int) {
    CALL_RECORD("通话记录", 7),
    GIFT_EXPENSE("支出礼物", 1),
    RECHARGE_RECORD("充值记录", 10),
    REWARD_RECORD("奖励记录", 11),
    LUCKY("幸运", 9),
    GAME_RECORD("游戏记录", 6),
    MALL("装扮商城", 3),
    BACKGROUND_RECORD("背景记录", 8),
    ACTIVITY_CONSUMPTION("活动消费", 12);
}
