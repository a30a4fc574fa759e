/*
 * Places an element 10dp after the avatar's end edge with its bottom on the name's top edge; no
 * top or end link is set here.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class RoomInfoAvatarRowConstraints(
    private val avatar: ConstrainedLayoutReference,
    private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(avatar.end, 10.dp)
            bottom.linkTo(name.top)
        }
    }
}
