/*
 * Jumps the pager straight to the given page without animation, from a coroutine.
 */
package com.mivafen.mobile.room

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToPage(state: PagerState, index: Int) {
    state.scrollToPage(index)
}
