/*
 * Puts an element's end 8dp inside the parent's end and its bottom on the avatar's top, so it sits
 * above the avatar; start and top stay unset.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class RoomInfoNameConstraints(
    private val avatar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end, 8.dp)
            bottom.linkTo(avatar.top)
        }
    }
}
