/*
 * Shows a fixed-size download button that fills according to a 0–100 progress value owned by the
 * caller, with a hint line below it. The first tap calls download and sets a remembered flag,
 * after which taps do nothing. Because progress is a MutableState read during composition, updates
 * written by the caller recompose the fill.
 */
package com.mivafen.mobile.room.avroom.fragment.prepare

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mivafen.mobile.R
import com.mivafen.mobile.room.roomlevel.page.getStringByRes

@Composable
fun DownLoadButtonView(
    progress: MutableState<Int>,
    download: () -> Unit,
) {
    // The flag is remembered per composition, so it resets if this composable leaves and re-enters
    // the tree. Nothing here clears it once a download finishes.
    var isDownloaded by remember { mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // Inside the 250.dp grey button, the primary-coloured box fills progress.value / 100 of
        // the width, so a value of 45 gives 112.5.dp. The label is declared after the box, so it
        // draws on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // 按钮容器
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(250.dp)
                    .height(50.dp)
                    .background(
                        color = Color.Gray,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable {
                        // The check and the flag together make a tap call download once; later
                        // taps are ignored.
                        if (!isDownloaded) {
                            download.invoke()
                            isDownloaded = true
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {

                //进度
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fraction = progress.value / 100f)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(10.dp)
                        ),

                    )

                //文字修饰
                Text(
                    text = getStringByRes(R.string.s_1065_download),
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }

        }
        // This hint is centred horizontally through its own align, overriding the Column's Start
        // alignment.
        Text(
            text = getStringByRes(R.string.s_2040_lib_download_tip),
            color = Color.White,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp),
            fontSize = 12.sp,
        )
    }

}
