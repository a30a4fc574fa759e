/*
 * Draws one pager tab label and, when the pager's current page equals this tab's index, a rounded
 * gradient pill behind the label. The class holds the pager state, its index and its title, and
 * callers invoke the instance with a ColumnScope, which forwards to drawTab. Because drawTab reads
 * currentPage, a page change recomposes each tab, so the pill and the text colour move to the
 * newly current tab.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

//构建每个Tab定义，包括文字和背景
class MicroTabItem(
    private val pagerState: PagerState,
    private val index: Int,
    private val title: String
) {

    @Composable
    private fun drawTab(tab: ColumnScope) {
        val state = this.pagerState
        val tabIndex = this.index
        val text = this.title

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Selection is an exact page match, so the highlight switches at once when currentPage
            // changes rather than following the scroll offset.
            if (state.currentPage == tabIndex) {
                // The pill is 28dp tall with 14dp corners, half its height, so its ends are fully
                // round; it is declared before the Text so it sits underneath.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(4282188031), Color(4294903020))
                            )
                        )
                        .align(Alignment.Center)
                )
            }
            //设置TextView样式
            val textColor =
                if (state.currentPage == tabIndex)
                    Color.White
                else {
                    Color(4289834941)
                }

            Text(
                text = text,
                color = textColor,
                fontSize = 11.sp
            )
        }
    }

    @Composable
    operator fun invoke(tab: ColumnScope) {
        drawTab(tab)
    }
}
