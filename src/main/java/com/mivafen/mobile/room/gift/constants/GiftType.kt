/*
 * Lists gift categories. Each has a type code used when asking the gift core for that category's
 * gifts, and a page value whose numbering depends on the core's audited check.
 */
package com.mivafen.mobile.room.gift.constants

import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager

enum class GiftType(private val defaultValue: Int, val type: Int) {
    Normal(0, -1),
    Box(1, 12), //宝箱
    Lucky(2, 6), //幸运
    Country(3, 11), //国家
    Vip(4, 10), //VIP
    Celebrity(5, 9), //国民
    HighCelebrity(6, 15), //国民-高
    CP(7, 13), //情侣
    RoomGift(8, 14), //房间礼物
    Package(9, 3), //背包
    ;

    /**
     * When checkAuditedVersion is true, Normal, Box and Lucky all give 0 and the rest are packed
     * into 1 to 7, so Country gives 1 instead of 3; otherwise defaultValue is returned. The check
     * runs on every read.
     */
    val value: Int
        get() {
            return if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
                when (this) {
                    Normal -> 0
                    Box -> 0
                    Lucky -> 0
                    Country -> 1
                    Vip -> 2
                    Celebrity -> 3
                    HighCelebrity -> 4
                    CP -> 5
                    RoomGift -> 6
                    Package -> 7
                }
            } else {
                defaultValue
            }
        }

    companion object {

    }

}
