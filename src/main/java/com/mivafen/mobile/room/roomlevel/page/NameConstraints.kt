/*
 * Centres an element vertically in its parent and starts it 10dp after the end of the given
 * reference.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Only the start is tied to the reference, so the end stays unconstrained.
        scope.start.linkTo(reference.end, 10.dp)
    }

}
