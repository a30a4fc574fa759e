/*
 * Shows a scrollable page of room level rewards, with the room's current level, the next privilege
 * level and two three-column grids of reward tiles. RewardDetailPage observes three LiveData
 * values from RoomLevelViewModel: reward types, room detail and reward data. It asks the view
 * model for whichever of the first two is still null when the page first appears. Tiles come from
 * RoomLevelRewardItem, and each label is looked up in rewardData's typeCatalog by the reward's
 * type. Grid heights are worked out from itemHeight, so the tile layout and that constant must
 * stay in step.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.rememberAsyncImagePainter

import com.mivafen.mobile.R
import com.mivafen.mobile.room.emptyDataPage
import com.mivafen.mobile.room.getSubtleColor
import com.mivafen.mobile.room.roomlevel.RoomLevelRewardType
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.mivafen.mobile.room.roomlevel.widget.MarqueeText
import com.pelridor.xchat_framework.util.config.BasicConfig

import app.image.appendSizeParams

import kotlin.math.ceil

/**
 * Fill behind each tile's 100dp image box.
 */
private val backgroundColor = Color(0xFFF2EEFF)

private val currentLevelColor = Color(0xFF00AAFF)

private val nextLevelColor = Color(0xFFFF00C3)

/**
 * Height of one tile row, used by both RoomLevelRewardItem and the grid height formula. The tile's
 * parts add up to this value: 10 + 100 + 5 + 18 = 133dp.
 */
private val itemHeight = 133.dp

@Composable
fun RewardDetailPage() {
    val scrollState = rememberScrollState()
    val viewModel: RoomLevelViewModel = viewModel()
    // A pair of lists: second fills the decorations grid and first fills the privileges grid.
    val state by viewModel.rewardTypes.observeAsState()
    val room by viewModel.dialogDetail.observeAsState()
    val rewardData by viewModel.rewardData.observeAsState()
    // The Unit key makes this run once when the page enters composition, so each fetch is made
    // only if its value was null at that moment. Later recompositions never fetch again.
    LaunchedEffect(Unit) {
        if (room == null) {
            viewModel.fetchDialogRoomInfo()
        }
        if (state == null) {
            viewModel.fetchRoomLevelReward()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 15.dp),
    ) {
        // The owner-only button appears only when at least one reward list has items.
        if ((state?.second?.size ?: 0) > 0 ||
            (state?.first?.size ?: 0) > 0
        ) {
            if (viewModel.isRoomOwner()) {
                // Box stacks its children, so this button sits over the top end of the Column
                // below rather than taking a row of its own.
                Button(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .height(28.dp)
                        .align(Alignment.TopEnd),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFF2DA8)),
                    onClick = {
                        viewModel.click2Clothing()
                    }
                ) {
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            }
        }

        Column(modifier = Modifier) {
            Spacer(modifier = Modifier.height(20.dp))

            // This value is remembered with room as its key, so it is read again whenever room
            // changes. While room is still null it is 0, and the debug button can change it.
            val currentLevel = remember(room) {
                mutableStateOf(room?.roomLevel ?: 0)
            }

            // Next privilege level: the next multiple of 5, capped at 60
            val nextLevel = minOf(currentLevel.value + 5 - currentLevel.value % 5, 60)
            Text(
                text = buildAnnotatedString {
                    append("${getStringByRes(R.string.s_2030_current_privilege_level)} ")
                    withStyle(SpanStyle(color = currentLevelColor)) {
                        append("${currentLevel.value}")
                    }
                },
                color = getSubtleColor(),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // At level 60 or above the next-level line is hidden.
            if (currentLevel.value < 60) {
                Text(
                    text = buildAnnotatedString {
                        append("${getStringByRes(R.string.s_2030_next_privilege_level)} ")
                        withStyle(SpanStyle(color = nextLevelColor)) {
                            append("$nextLevel")
                        }
                    },
                    color = getSubtleColor(),
                    fontSize = 14.sp,
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // currentLevel is the value that triggers recomposition here. Assigning room.roomLevel
            // changes a field on the observed object but posts no new LiveData value. The refetch
            // then loads rewards again.
            if (BasicConfig.isDebug) {
                Button(onClick = {
                    currentLevel.value++
                    room?.roomLevel = (room?.roomLevel ?: 0) + 1
                    viewModel.fetchRoomLevelReward()
                }) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            }

            // Decorations section, drawn only when the second list has items.
            if ((state?.second?.size ?: 0) > 0) {
                Text(
                    text = getStringByRes(R.string.s_2030_decorations),
                    color = getSubtleColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((ceil((state?.second?.size ?: 0) / 3.0).toFloat() * itemHeight.value).dp)
                ) {
                    // The label is the typeCatalog entry for the item's type. A missing key or a
                    // null rewardData gives an empty label.
                    items((state?.second?.size ?: 0)) { index ->
                        RoomLevelRewardItem(
                            state?.second?.get(index),
                            rewardData?.typeCatalog?.getOrDefault(
                                state?.second?.get(index)?.type,
                                ""
                            ) ?: ""
                        )
                    }
                }
            }
            // Privileges section, built the same way as the decorations grid from the first list.
            // Its leading spacer separates it from the decorations above.
            if ((state?.first?.size ?: 0) > 0) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = getStringByRes(R.string.s_2030_privileges),
                    color = getSubtleColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((ceil((state?.first?.size ?: 0) / 3.0).toFloat() * itemHeight.value).dp)
                ) {
                    items((state?.first?.size ?: 0)) { index ->
                        RoomLevelRewardItem(
                            state?.first?.get(index),
                            rewardData?.typeCatalog?.getOrDefault(
                                state?.first?.get(index)?.type,
                                ""
                            ) ?: ""
                        )
                    }
                }
            }

            // Both sizes fall back to 0 while state is null, so the empty page also shows before
            // the first reward fetch has delivered a value.
            if ((state?.second?.size ?: 0) == 0 &&
                (state?.first?.size ?: 0) == 0) {
                emptyDataPage()
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
private fun RoomLevelRewardItem(item: RoomLevelRewardType?, decName: String) {
    Column(
        modifier = Modifier.height(itemHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(backgroundColor)
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = appendSizeParams(StringBuilder(item?.picture ?: ""), 300, 300).toString(),
                    placeholder = painterResource(R.mipmap.ic_default_avatar)
                ),
                contentDescription = "",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        // MarqueeText is given a fixed 18dp height to match the row total in itemHeight.
        MarqueeText(
            text = decName,
            modifier = Modifier.height(18.dp),
            textAlign = TextAlign.Center
        )
    }
}
