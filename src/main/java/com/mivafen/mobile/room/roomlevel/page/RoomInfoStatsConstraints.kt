/*
 * Ends an element 3dp before the avatar's start and places it vertically between the stats
 * reference's top and the name's top, because its top and bottom link to those two edges.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class RoomInfoStatsConstraints(
    private val avatar: ConstrainedLayoutReference,
    private val name: ConstrainedLayoutReference,
    private val stats: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(avatar.start, 3.dp)
            bottom.linkTo(name.top)
            top.linkTo(stats.top)
        }
    }
}
