package com.mivafen.mobile.room.avroom.dialog.micromode

/**
 * Host of the seat-layout panels: told the seat count the user confirmed. A confirmed seat change
 * of the compose panel arrives as onSeatSelected too.
 */
interface MicroModelSwitchDialogTypeDelegate : SeatSelectionListener {
    override fun onSeatSelected(seatIndex: Int)

    override fun onSeatChanged(seat: Int, open: Int) = onSeatSelected(seat)
}
