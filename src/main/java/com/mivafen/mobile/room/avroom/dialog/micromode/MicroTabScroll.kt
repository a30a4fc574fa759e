/*
 * Suspends while the pager animates to the given page, so call it from a coroutine.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.compose.foundation.pager.PagerState

//切换到选中的tab
suspend fun scrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
