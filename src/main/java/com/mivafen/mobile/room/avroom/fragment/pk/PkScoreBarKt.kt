/*
 * Draws a two-colour score bar whose split follows the left side's share of the combined score,
 * with a flame icon laid over the boundary. That share is computed once and drives both the Row
 * weights of the two gradient segments and the icon's horizontal offset, which is measured against
 * the width BoxWithConstraints reports.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.compose.isRtl

@Composable
fun PkScoreBar(
    leftScore: Float,
    rightScore: Float,
    @DrawableRes fireIconRes: Int = R.mipmap.pk_fire_icon,
    fireIconWidthDp: Int = 12,
    modifier: Modifier = Modifier,
) {
    // When both scores are zero the share falls back to 0 instead of dividing by zero; for
    // example, scores of 30 and 10 give 40 and a share of 0.75.
    val total = leftScore + rightScore
    val leftFraction = if (total > 0f) leftScore / total else 0f

    val leftColorsOriginal = listOf(
        Color(0xFFFF2020),
        Color(0xFFFF2320),
        Color(0xFFFCE803),
    )
    // RTL 时反转渐变方向
    val leftColors = if (isRtl()) leftColorsOriginal.reversed() else leftColorsOriginal

    val rightColorsOriginal = listOf(
        Color(0xFF14EDA2),
        Color(0xFF3A31FF),
        Color(0xFF3A31FF),
    )
    val rightColors = if (isRtl()) rightColorsOriginal.reversed() else rightColorsOriginal

    // maxWidth is the incoming width constraint, used to turn the share into a dp position.
    BoxWithConstraints(modifier = modifier) {
        val maxWidth = maxWidth
        // The flame is always 30.dp wide, while fireIconWidthDp only sets the bar's height.
        // Subtracting half the icon centres it on the boundary: 0.75 of 200.dp gives 150 - 15 =
        // 135.dp, and at share 0 the result of -15.dp is clamped to 0.
        val fireIconWidth = 30.dp

        // 火焰位置：根据 ratio
        val fireOffset = (leftFraction * maxWidth) - (fireIconWidth / 2)
        val barModifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .height(fireIconWidthDp.dp)
            .clip(RoundedCornerShape(10.dp))

        // 背景渐变进度条
        //需要根据语言选择对应的渐变色
        Row(modifier = barModifier) {
            // Modifier.weight rejects zero, so each segment keeps at least 0.01 weight. At share 0
            // the left part still shows about 1% of the width.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(colors = leftColors)
                    )
                    .weight(maxOf(leftFraction, 0.01f))
                    .fillMaxHeight()
            )
            // The right segment takes the complement of the share under the same floor.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(colors = rightColors)
                    )
                    .weight(maxOf(1f - leftFraction, 0.01f))
                    .fillMaxHeight()
            )
        }


        // 火焰图标 (叠加在分界线)
        Image(
            painter = painterResource(id = fireIconRes),
            contentDescription = "火焰",
            modifier = Modifier
                .size(fireIconWidth)
                .align(Alignment.TopStart)
                .offset(x = fireOffset.coerceAtLeast(0.dp))
        )

    }
}
