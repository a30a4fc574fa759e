package com.mivafen.mobile.room

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R

/** Pink-violet accent of the room level pages. */
val accentColor = Color(0xFFD001BF)

/** Label colour of the tabs that are not selected. */
internal val unselectedTabColor = Color(0xFF9A97A8)

/** Secondary text on the room level pages. */
@Composable
fun getSubtleColor(): Color = Color(0xFF9A97A8)

@Composable
fun nameTextColor(): Color = Color(0xFF2B2C40)

@Composable
fun getPageBgColor(): Color = Color(0xFFFAF9FF)

/** Room levels come in five tiers, each with its own badge and backgrounds. */
private fun levelTier(level: Int): Int = when {
    level <= 10 -> 0
    level <= 20 -> 1
    level <= 30 -> 2
    level <= 50 -> 3
    else -> 4
}

private val badges = intArrayOf(
    R.mipmap.room_level_badge_1, R.mipmap.room_level_badge_2, R.mipmap.room_level_badge_3,
    R.mipmap.room_level_badge_4, R.mipmap.room_level_badge_5
)
private val topBackgrounds = intArrayOf(
    R.mipmap.room_level_top_bg_1, R.mipmap.room_level_top_bg_2, R.mipmap.room_level_top_bg_3,
    R.mipmap.room_level_top_bg_4, R.mipmap.room_level_top_bg_5
)
private val infoBackgrounds = intArrayOf(
    R.mipmap.room_level_info_bg_1, R.mipmap.room_level_info_bg_2, R.mipmap.room_level_info_bg_3,
    R.mipmap.room_level_info_bg_4, R.mipmap.room_level_info_bg_5
)

@DrawableRes
fun getRoomLevelBadge(level: Int): Int = badges[levelTier(level)]

@DrawableRes
fun getRoomLevelTopBg(level: Int): Int = topBackgrounds[levelTier(level)]

@DrawableRes
fun getRoomLevelInfoBg(level: Int): Int = infoBackgrounds[levelTier(level)]

/** The no-data picture and text, centred in a box of the given height. */
@Composable
fun emptyDataPage(modifier: Modifier = Modifier, height: Dp = 200.dp) {
    Box(modifier = modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.mipmap.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )
            Text(text = stringResource(R.string.no_data), color = getSubtleColor(), fontSize = 13.sp)
        }
    }
}

@Composable
fun EmptyListView() {
    emptyDataPage()
}

@Composable
fun AvatarWidget(
    imageUrl: String,
    modifier: Modifier,
    isCircle: Boolean = true,
    @DrawableRes borderColor: Int = R.mipmap.ic_default_avatar
) {
    // The callers hand a drawable as borderColor; it shows while the image loads.
    Image(
        painter = rememberAsyncImagePainter(model = imageUrl, placeholder = painterResource(borderColor)),
        contentDescription = null,
        modifier = modifier.clip(if (isCircle) CircleShape else RoundedCornerShape(0.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * An avatar for callers that run inside a composition without being composable themselves (the
 * compiled grid cells); it composes into the composer they hand in.
 */
fun avatarImage(
    avatar: String,
    modifier: Modifier,
    isCircle: Boolean,
    radius: Float,
    @DrawableRes placeholder: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val content: @Composable () -> Unit = {
        Image(
            painter = rememberAsyncImagePainter(model = avatar, placeholder = painterResource(placeholder)),
            contentDescription = null,
            modifier = modifier.clip(if (isCircle) CircleShape else RoundedCornerShape(radius.dp)),
            contentScale = ContentScale.Crop
        )
    }
    composer.startReplaceableGroup(-1_294_375_077)
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
    composer.endReplaceableGroup()
}
