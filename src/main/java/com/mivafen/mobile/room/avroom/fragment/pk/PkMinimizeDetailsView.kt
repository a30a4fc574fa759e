/*
 * Holds the Compose state for a minimized PK panel and renders it: a countdown, two room avatars
 * with names, and a score bar. Callers push data in through setPkDetail or setScores, and start
 * the timer through startCountdown. drawStatusBar reads the mutable state values, so each update
 * recomposes the panel. A coroutine tied to the given lifecycle decrements the countdown state
 * once per second. Taps on the expand icon are forwarded through onExpandClick, which callers
 * assign.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PkMinimizeDetailsView {

    /**
     * Keeps the running countdown coroutine so that a new start can cancel it before launching
     * another.
     */
    private var countdownJob: Job? = null
    /**
     * A value below 1 means no countdown is in progress, which is the only case in which
     * startCountdown launches a new one.
     */
    private val countdownSeconds = mutableLongStateOf(0L)
    /**
     * Starts at 0.1f rather than 0, matching the fallback that setPkDetail and drawStatusBar use
     * for missing or zero scores.
     */
    private val leftScore = mutableStateOf(0.1f)
    private val rightScore = mutableStateOf(0.1f)
    /**
     * Stays null until setPkDetail runs, so the first draw shows placeholder names and empty
     * avatar URLs.
     */
    private val pkDetail = mutableStateOf<AudioPkDetail?>(null)

    /**
     * Invoked only from the expand icon's click handler; the default does nothing until a caller
     * assigns it.
     */
    var onExpandClick: () -> Unit = {}


    /**
     * Lays out a fixed 169x102 dp black box with a background image, a top row holding the timer
     * capsule and the expand icon, the two participants around the VS icon, and the score bar.
     * Reading the state values here is what makes later updates redraw it.
     */
    @Composable
    fun drawStatusBar(modifier: Modifier = Modifier) {
        val pkIcon = painterResource(id = R.mipmap.pk_vs_icon)
        val backgroundImage = painterResource(id = R.mipmap.pk_minimize_bg)
        val redPhoto = painterResource(id = R.mipmap.pk_audio_red_avatar_placeholder)
        val blePhoto = painterResource(id = R.mipmap.pk_audio_bule_avatar_placeholder)
        val showMore = painterResource(id = R.mipmap.pk_minz_layout_show_more_icon)
        Box(
            modifier = modifier
                .size(width = 169.dp, height = 102.dp)
                .background(Color.Black),

            ) {
            Image(
                painter = backgroundImage,
                contentDescription = "Background Image",
                modifier = Modifier.matchParentSize()
                    .padding(top = 10.dp),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.matchParentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The full-width Box lets the timer capsule stay centered while the expand icon
                // aligns to the end independently of it.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier
                            .height(18.dp)
                            .clip(RoundedCornerShape(20.dp)) // 应用胶囊形剪切
                            .background(colorResource(id = R.color.black_transparent_40)) // 设置背景颜色
                            .align(Alignment.Center)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 1.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "PK: ", color = Color.White, fontSize = 10.sp)
                        Text(
                            text = formatTime(countdownSeconds.longValue),
                            color = colorResource(id = R.color.color_text_high_light),
                            fontSize = 8.sp
                        )
                    }
                    // Because clickable comes before padding, the touch area is the whole 20 dp
                    // icon, and the image draws inside the 2 dp inset; the negative offset pulls
                    // the icon 10 dp in from the edge.
                    Image(
                        painter = showMore,
                        contentDescription = "expand",
                        modifier = Modifier
                            .size(20.dp)
                            .offset(x = (-10).dp)
                            .align(Alignment.CenterEnd)
                            .clickable {
                                onExpandClick()
                            }
                            .padding(2.dp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The left side shows this room; a null detail or score object falls back to
                    // the literal "roomName" and an empty URL for the async painter.
                    val roomName =  pkDetail.value?.roomPkScoreVO?.roomName ?: "roomName"
                    val roomAvatar =  pkDetail.value?.roomPkScoreVO?.roomAvatar ?: ""
                    drawParticipant(
                        name = roomName,
                        url = roomAvatar,
                        scoreBg = redPhoto
                    )
                    Image(
                        painter = pkIcon,
                        contentDescription = "PK",
                        modifier = Modifier.size(size = 54.dp)
                    )

                    // The right side shows the opposing room, with the same fallback rules as the
                    // left.
                    val otherRoomName = pkDetail.value?.roomPkScoreVO?.otherRoomName ?: "otherRoomName"
                    val otherRoomAvatar = pkDetail.value?.roomPkScoreVO?.otherRoomAvatar ?: ""
                    drawParticipant(
                        name = otherRoomName,
                        url = otherRoomAvatar,
                        scoreBg = blePhoto
                    )
                }
                // Zero scores are drawn as 0.1f, so setScores(0f, 5f) gives the bar 0.1 against 5.
                // Other values, negatives included, pass through unchanged.
                val left = leftScore.value
                val right = rightScore.value
                val lPhoto = if (left ==  0f)  0.1f else left
                val rPhoto = if (right ==  0f)  0.1f else right
                PkScoreBar(
                    leftScore = lPhoto,
                    rightScore = rPhoto,
                    fireIconRes = R.mipmap.pk_fire_icon,
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp)
                        .fillMaxWidth()
                )
            }
        }
    }

    /**
     * Stacks a 28 dp async-loaded avatar centered over a 30 dp frame image, so the frame shows as
     * a 1 dp ring, with the name below it on a single line.
     */
    @Composable
    fun drawParticipant(
        name: String,
        url: String,
        scoreBg: Painter
    ) {

        // Names longer than 8 characters keep their first 8 and gain "...", so "abcdefghij"
        // becomes "abcdefgh..."; names of 8 or fewer characters are shown as they are.
        val displayName = if (name.length > 8) name.substring(0, 8) + "..." else name
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                Image(
                    painter = scoreBg,
                    contentDescription = "Score Background",
                    modifier = Modifier.size(30.dp),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painter = rememberAsyncImagePainter(model = url),
                    contentDescription = "Score Background",
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                text = displayName,
                modifier = Modifier.padding(top = 5.dp),
                color = Color.White,
                fontSize = 10.sp,
                maxLines = 1
            )
        }
    }

    /**
     * Starts only when the remaining seconds are below 1. A call made while a countdown is running
     * is ignored and does not reset the time. The job runs in the lifecycle's coroutine scope, so
     * it ends when that lifecycle is destroyed.
     */
    fun startCountdown(time: Long, lifecycle: Lifecycle) {
        if ( countdownSeconds.longValue < 1 ) {
            countdownJob?.cancel()
            countdownJob = lifecycle.coroutineScope.launch {
                countdownSeconds.longValue = time
                // Records the millisecond phase at start. Each delay then waits until the next
                // whole second measured from that phase, so time spent in the loop does not add up
                // as drift. For example, with an offset of 250 and a current time ending in 1270,
                // the delay is 1000 - 20 = 980 ms.
                val offset = System.currentTimeMillis() % 1000
                // A time of 0 or less skips the loop entirely, leaving that value in the state.
                while (countdownSeconds.longValue > 0L) {
                    delay(1000L - (System.currentTimeMillis() - offset) % 1000)
                    countdownSeconds.longValue -= 1
                }
            }
        }
    }


    /**
     * Stores the detail for the avatars and names, then derives both scores from it. A null
     * detail, score object or score becomes 0.1f on that side.
     */
    fun setPkDetail(detail: AudioPkDetail?) {
        pkDetail.value = detail
        val left = detail?.roomPkScoreVO?.score?.toFloat() ?: 0.1f
        val right = detail?.roomPkScoreVO?.otherScore?.toFloat() ?: 0.1f
        setScores(left, right)
    }

    /**
     * Can be called without a detail, which updates only the bar; it also logs the values that
     * were stored.
     */
    fun setScores(left: Float, right: Float) {
        leftScore.value = left
        rightScore.value = right
        LogUtil.d(
            "setScore",
            "leftScoreState:" + leftScore.value + " rightScoreState:" + rightScore.value
        )
    }

    /**
     * Zero-pads minutes and seconds to two digits without capping minutes at 59, so 65 gives
     * "01:05" and 3725 gives "62:05".
     */
    fun formatTime(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
        val formattedSeconds = if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"
        return "$formattedMinutes:$formattedSeconds"
    }
}
