/*
 * Lists the seat layout modes offered in the mic-mode picker. Each mode carries an icon and a
 * label resource and maps to a numeric seat layout type.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import com.mivafen.mobile.R

enum class MicroMode(
    val iconRes: Int,
    val stringRes: Int,
) {
    TEN(R.mipmap.ic_room_seat_ten, R.string.default_seats),
    FIFTEEN(R.mipmap.ic_room_seat_fifteen, R.string.fifteen_seats),
    TWENTY(R.mipmap.ic_room_seat_twenty, R.string.twenty_seats),
    KTV(R.mipmap.ic_room_seat_ktv, R.string.default_seats),
    STAGE(R.mipmap.ic_room_seat_stage, R.string.default_seats),
    BIRTHDAY1(R.mipmap.ic_room_seat_birthday1, R.string.default_seats),
    BIRTHDAY2(R.mipmap.ic_room_seat_birthday2, R.string.default_seats),
    ORDINARY_LAYOUT(R.mipmap.icon_nine_seats, R.string.s_2055_video_default),//普通布局
    COMPERE_LAYOUT(R.mipmap.icon_nine_seats_hosting, R.string.s_2055_video_compere);//主持模式布局

    /**
     * 该模式对应的麦位布局类型
     */
    fun getSeatLayoutType(): Int {
        // TEN, FIFTEEN and TWENTY share type 1 and differ only in icon and label. The other six
        // constants each get their own type from 2 to 7, and since all nine constants are listed,
        // no current constant reaches the else branch.
        return when (this) {
            TEN, FIFTEEN, TWENTY -> 1
            ORDINARY_LAYOUT -> 2
            COMPERE_LAYOUT -> 3
            STAGE -> 4
            KTV -> 5
            BIRTHDAY1 -> 6
            BIRTHDAY2 -> 7
            else -> 1
        }
    }
}
