/*
 * Pins an element to the parent's start and centres it vertically by linking both top and bottom
 * to the parent, with no end link.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope

internal object RoomInfoMiddleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
