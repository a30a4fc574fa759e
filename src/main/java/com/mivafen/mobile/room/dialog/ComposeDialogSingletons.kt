/*
 * Two top-level composable lambdas render fixed Cancel and Confirm labels inside a RowScope.
 * Because they are top-level vals, each is created once and shared by every caller.
 */
package com.mivafen.mobile.room.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * ComposeDialog 按钮的默认内容。
 */
val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancel", color = Color(0xFFB2A8BB))
}

val confirmButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Confirm", color = Color.White)
}
