// Stand-in for UltraSwipeRefresh 1.x (not served): a spinning progress ring shown while refreshing.
package com.king.ultraswiperefresh.indicator.progress

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun ProgressRefreshHeader(
    state: UltraSwipeRefreshState,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 2.dp,
    color: Color = Color.Gray
) {
    if (state.isRefreshing) {
        CircularProgressIndicator(modifier.padding(8.dp).size(24.dp), color = color, strokeWidth = strokeWidth)
    }
}
