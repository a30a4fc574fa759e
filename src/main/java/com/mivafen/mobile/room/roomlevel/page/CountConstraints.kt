package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class CountConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.g().linkTo(scope.parent.e())
        scope.b().linkTo(scope.parent.a())
        scope.c().linkTo(scope.parent.b(), 14.dp)
    }

    companion object {
        /**
         * The class holds no state, so one instance is reused instead of allocating per layout.
         */
        val instance = CountConstraints()
    }
}
