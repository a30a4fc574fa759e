/*
 * Places an element centred vertically in its parent, with a 14dp gap from the parent's end.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class CountConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, 14.dp)
    }

    companion object {
        /**
         * No state is held, so this one shared instance can serve every layout that needs it.
         */
        val instance = CountConstraints()
    }
}
