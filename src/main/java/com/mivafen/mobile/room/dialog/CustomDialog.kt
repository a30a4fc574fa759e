/*
 * Draws a 315dp-wide dialog card over a stretched background image, with an optional bold title, a
 * message and a Cancel/Confirm button pair that split one row evenly. It holds no state of its
 * own. The caller decides when it is shown and reacts through the two callbacks, and each button
 * only invokes its lambda on click. The Confirm button gets its fill from a horizontal gradient of
 * the two top-level colors, drawn behind a transparent container.
 */
package com.mivafen.mobile.room.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mivafen.mobile.R

/**
 * These are shared top-level colors. The Confirm button lists them end-first, so its gradient runs
 * from gradientEndColor on the left to gradientStartColor on the right.
 */
val gradientStartColor: Color = Color(0xFFFF04EC)
val gradientEndColor: Color = Color(0xFF3D00FF)

@Composable
fun CustomDialog(
    title: String? = null, message: String, onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Padding comes after paint, so the background image covers the full 315dp while the content
    // is inset 30dp at the sides and top. With no bottom padding, the button row sits at the lower
    // edge of the content.
    Box(
        modifier = Modifier.width(315.dp)
            .paint(
                painter = painterResource(R.mipmap.ok_dialog_bg),
                contentScale = ContentScale.FillBounds
            )
            .padding(horizontal = 30.dp)
            .padding(top = 30.dp),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // isNullOrEmpty skips both null and "", so an empty title leaves no 20dp gap. The
            // smart cast lets title pass as a non-null String.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 20.dp)
                )
            }

            Text(
                text = message,
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.padding(bottom = 28.dp)
            )

            // Both buttons take weight(1f) and only the spacer is fixed. With 315dp minus 2×30dp
            // padding leaving 255dp, each button gets (255 − 20) / 2 = 117.5dp.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The transparent container and the 1dp grey border make this an outline-only
                // pill. Its 26dp corners match the gradient shape on Confirm.
                OutlinedButton(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    border = BorderStroke(1.dp, Color(0xFFB2A8BB)),
                    onClick = onCancel,
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp),
                    shape = RoundedCornerShape(
                        26.dp
                    ),
                ) {
                    Text("Cancel", fontSize = 14.sp)
                }

                Spacer(Modifier.width(20.dp))
                // The gradient is drawn by Modifier.background on the button itself, clipped to
                // the same 26dp shape. The transparent container color lets it show through as the
                // button fill.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    gradientEndColor,
                                    gradientStartColor
                                )
                            ),
                            shape = RoundedCornerShape(
                                26.dp
                            ),

                            ),
                ) {
                    Text(
                        "Confirm",
                        fontSize = 14.sp,
                        color = Color.White
                    )
                }
            }

        }
    }
}
