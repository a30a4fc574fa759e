/*
 * Puts an element 3dp below the stats reference, from the name's start to 12dp inside the parent's
 * end. With preferredWrapContent it keeps its content width unless those links leave less room.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class RoomInfoFooterConstraints(
    private val stats: ConstrainedLayoutReference,
    private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(stats.bottom, 3.dp)
            start.linkTo(name.start)
            end.linkTo(parent.end, 12.dp)
            width = Dimension.preferredWrapContent
        }
    }
}
