/*
 * Draws one pager tab label, centred in a full-width box. Its style depends on whether its index
 * is the pager's current page: the current tab is black, bold and 14sp, and every other tab uses
 * unselectedTabColor at normal weight and 11sp. The label is kept to one line.
 */
package com.mivafen.mobile.room

import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PagerItemContent(
    index: Int,
    pagerState: PagerState,
    text: String,
) {
    // This is re-read on recomposition, so with currentPage 2 only the item with index 2 gets the
    // selected style.
    val selected = index == pagerState.currentPage
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) Color.Black
                    else unselectedTabColor,
            fontSize = (if (selected) 14 else 11).sp,
            fontWeight =
                if (selected) FontWeight.Bold
                else FontWeight.Normal,
            maxLines = 1,
        )
    }
}
