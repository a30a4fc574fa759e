/*
 * Click callback that writes its seat mode into the view model's selectedSeat, selecting it.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import com.pelridor.xchat_core.room.bean.SeatRes

//点击时选中该模式
class SeatSelectAction(
    private val viewModel: RoomSeatViewModel,
    private val res: SeatRes
) : Function0<Unit> {

    override fun invoke() {
        viewModel.selectedSeat.value = res
    }
}
