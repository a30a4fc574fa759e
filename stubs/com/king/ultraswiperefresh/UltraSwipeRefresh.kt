// Stand-in for UltraSwipeRefresh 1.x (not served): pull-to-refresh over Compose content, built on material's pullRefresh; dragging past the end asks for more when load-more is enabled.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.king.ultraswiperefresh.indicator.progress.ProgressRefreshHeader

/** How header and footer move while the content is dragged. */
enum class NestedScrollMode { Translate, FixedContent, FixedBehind }

class UltraSwipeRefreshState {
    var isRefreshing by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { UltraSwipeRefreshState() }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    headerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    footerScrollMode: NestedScrollMode = NestedScrollMode.Translate,
    refreshEnabled: Boolean = true,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = { ProgressRefreshHeader(it) },
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit = {},
    content: @Composable () -> Unit
) {
    // headerScrollMode and footerScrollMode are never read, so the indicators overlay the content,
    // which does not move with the drag as the library's Translate mode would make it.
    val pullState = rememberPullRefreshState(state.isRefreshing, onRefresh)
    val loadMore by rememberUpdatedState(onLoadMore)
    val footer = remember(state, loadMoreEnabled) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (loadMoreEnabled && available.y < 0f && !state.isLoading && !state.isRefreshing) {
                    loadMore()
                }
                return Offset.Zero
            }
        }
    }
    Box(modifier.pullRefresh(pullState, refreshEnabled).nestedScroll(footer)) {
        content()
        if (state.isRefreshing || pullState.progress > 0f) {
            Box(Modifier.align(Alignment.TopCenter)) { headerIndicator(state) }
        }
        if (loadMoreEnabled && state.isLoading) {
            Box(Modifier.align(Alignment.BottomCenter)) { footerIndicator(state) }
        }
    }
}
