/*
 * Seat change callback. onSeatSelected has an empty default, so overriding it is optional.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

interface SeatSelectionListener {
    fun onSeatChanged(
        seat: Int,
        open: Int
    )

    fun onSeatSelected(seatIndex: Int) {
    }
}
