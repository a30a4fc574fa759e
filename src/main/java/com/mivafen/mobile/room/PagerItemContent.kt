package com.mivafen.mobile.room

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import l1.v_2

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PagerItemContent(
    index: Int,
    pagerState: PagerState,
    text: String,
) {
    val selected = index == pagerState.w()
    Box(modifier = Modifier.h()) {
        // The selected tab uses size 14 against 11 for the others, plus its own color and weight;
        // maxLines 1 keeps every label on one line.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.e()),
            color = if (selected) Color.a()
                    else unselectedTabColor,
            fontSize = v_2.f(if (selected) 14 else 11),
            fontWeight =
                if (selected) FontWeight.a()
                else FontWeight.d(),
            maxLines = 1,
        )
    }
}
