/*
 * Holds two fixed composable lambdas for the content of a button row: one shows a "Change Score"
 * label, the other a "Click me" label with 16 dp padding at start and end. As object properties,
 * each lambda is created once and shared by every caller.
 */
package com.mivafen.mobile.utils.httplog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TestButtonContent {

    val changeScoreContent: @Composable RowScope.() -> Unit = {
        Text("Change Score")
    }


    val clickMeContent: @Composable RowScope.() -> Unit = {
        Text("Click me", Modifier.padding(start = 16.dp, end = 16.dp))
    }
}
