/*
 * Supplies two button-content lambdas for the room level dialogs. Each one applies a nested object
 * so that object's RowScope extension renderButton is in scope, and that extension draws a white
 * "Confirm" label; both objects draw identical text.
 */
package com.mivafen.mobile.room.roomlevel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object RoomLevelDialogComposables {
    /**
     * The lambda takes a RowScope receiver to match a Button content slot, so renderButton runs
     * inside the button's row.
     */
    val buttonLabel1: @Composable RowScope.() -> Unit =
        { ConfirmButtonContent.apply { renderButton() } }

    val buttonLabel2: @Composable RowScope.() -> Unit =
        { ConfirmButtonSecondContent.apply { renderButton() } }

    internal object ConfirmButtonContent {
        @Composable
        fun RowScope.renderButton() {
            Text(text = "Confirm", color = Color.White)
        }
    }

    internal object ConfirmButtonSecondContent {
        @Composable
        fun RowScope.renderButton() {
            Text(text = "Confirm", color = Color.White)
        }
    }
}
