/*
 * Composable for a single-line room-level caption, drawn at 12sp in the subtle colour with a
 * horizontal marquee.
 */
package com.mivafen.mobile.room.roomlevel.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.mivafen.mobile.room.getSubtleColor

/** One line of text that scrolls sideways when it is wider than its slot. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarqueeText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    // With maxLines = 1, overlong text overflows the width instead of wrapping, so basicMarquee
    // can scroll it; the caller's modifier is applied before the marquee.
    Text(
        text = text,
        modifier = modifier.basicMarquee(),
        color = getSubtleColor(),
        fontSize = 12.sp,
        maxLines = 1,
        textAlign = textAlign
    )
}
