/*
 * Stretches an element from 5dp past the first reference's end to 5dp before the third's start.
 * Vertically it spans from the first reference's top to the second's top.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RowConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val third: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(first.top)
        scope.bottom.linkTo(second.top)
        scope.start.linkTo(first.end, 5.dp)
        scope.end.linkTo(third.start, 5.dp)
        // The width fills the space between the start and end links, so the two 5dp margins reduce
        // it.
        scope.width = Dimension.fillToConstraints
    }
}
