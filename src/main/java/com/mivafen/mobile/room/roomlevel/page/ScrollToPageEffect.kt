package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Animates the pager to the given page when launched in a coroutine scope.
internal class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the scroll animation ends; cancelling the calling coroutine stops the scroll
     * partway.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
