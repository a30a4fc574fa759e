package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class TopRowConstraints : (ConstrainScope) -> Unit {

    override operator fun invoke(scope: ConstrainScope) {
        scope.g().linkTo(scope.parent.e())
        scope.b().linkTo(scope.parent.a())
        scope.f().linkTo(scope.parent.d(), 8.dp)
    }

    companion object {
        /**
         * The class holds no state, so this one shared instance serves every layout.
         */
        val instance = TopRowConstraints()
    }

}
