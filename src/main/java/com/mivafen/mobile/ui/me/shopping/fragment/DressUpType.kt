/*
 * Maps each dress-up category to a numeric type and a carrying type, and the two are equal in
 * every entry.
 */
package com.mivafen.mobile.ui.me.shopping.fragment

enum class DressUpType(val type: Int, val carryingType: Int) {
    HEADWEAR(2, 2),
    CAR(1, 1),
    CHAT_FRAME(
        3, 3
    ),
    COMING_ROOM(
        4, 4
    ),
    USER_INFO_CARD(
        5, 5
    ),
    ROOM_FRAME(
        6, 6
    );
}
