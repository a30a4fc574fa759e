/*
 * Centres an element in its parent by linking all four edges to it. The 5dp top margin moves the
 * vertical centre down by 2.5dp.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object RoomInfoTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 5.dp)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
