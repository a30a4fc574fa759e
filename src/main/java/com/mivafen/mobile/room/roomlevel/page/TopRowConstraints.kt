/*
 * Centres an element vertically in its parent, with an 8dp gap from the parent's start.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class TopRowConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start, 8.dp)
    }

    companion object {
        /**
         * No state is held, so this single instance can be shared by every caller.
         */
        val instance = TopRowConstraints()
    }

}
