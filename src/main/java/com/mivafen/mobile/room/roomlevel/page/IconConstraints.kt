/*
 * Places an element directly below the first reference and aligns it to that reference's start.
 * Its bottom lines up with the second reference's bottom.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(first.bottom)
        scope.start.linkTo(first.start)
        // With the top and bottom both linked, the element's vertical position depends on both
        // references.
        scope.bottom.linkTo(second.bottom)
    }

}
