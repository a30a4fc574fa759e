/*
 * Supplies the ordered list of gift types, the title string resource for each type, and a lookup
 * from an int value to a type code. The list is built once, on first access to types. When
 * IGiftCore reports an audited version, Box and Lucky are left out.
 */
package app.room

import com.mivafen.mobile.R
import com.mivafen.mobile.room.gift.constants.GiftType
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager

object GiftTypeList {
    /**
     * The audit check runs only on first access, so later changes to the audit status do not
     * rebuild this list.
     */
    val types: List<GiftType> by lazy {
        createTypes()
    }

    /**
     * This when is an expression with no else, so every GiftType needs a branch; Lucky and Box
     * share one title, as do Celebrity and HighCelebrity.
     */
    fun getTitleRes(type: GiftType) = when (type) {
        GiftType.Normal -> R.string.gift_item_title_normal
        GiftType.Lucky, GiftType.Box -> R.string.gift_item_title_lucky
        GiftType.Vip -> R.string.gift_item_title_vip
        GiftType.Country -> R.string.room_gift_country
        GiftType.Package -> R.string.gift_item_title_package
        GiftType.Celebrity, GiftType.HighCelebrity -> R.string.s_20501_celebrity_gift
        GiftType.CP -> R.string.s_1080_cp_title
        GiftType.RoomGift -> R.string.s_2030_room
    }

    /**
     * A value that matches no listed GiftType falls back to Normal's type; if two types shared a
     * value, the first branch listed would win.
     */
    fun getTypeCode(value: Int) = when (value) {
        GiftType.Normal.value -> GiftType.Normal.type
        GiftType.Lucky.value -> GiftType.Lucky.type
        GiftType.Box.value -> GiftType.Box.type
        GiftType.Vip.value -> GiftType.Vip.type
        GiftType.Country.value -> GiftType.Country.type
        GiftType.Package.value -> GiftType.Package.type
        GiftType.Celebrity.value -> GiftType.Celebrity.type
        GiftType.HighCelebrity.value -> GiftType.HighCelebrity.type
        GiftType.CP.value -> GiftType.CP.type
        GiftType.RoomGift.value -> GiftType.RoomGift.type
        else -> GiftType.Normal.type
    }

    private fun createTypes() = mutableListOf(
        GiftType.Normal,
        GiftType.Box,
        GiftType.Lucky,
        GiftType.Country,
        GiftType.Vip,
        GiftType.Celebrity,
        GiftType.HighCelebrity,
        GiftType.CP,
        GiftType.RoomGift,
        GiftType.Package,
    ).apply {
        // Audited builds hide the box and lucky tabs
        if (CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()) {
            remove(GiftType.Box)
            remove(GiftType.Lucky)
        }
    }
}
