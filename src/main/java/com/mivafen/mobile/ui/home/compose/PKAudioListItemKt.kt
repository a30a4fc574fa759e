/*
 * Draws a PK battle card for the home audio list. A 96dp box stacks a background image, a VS icon
 * at the top center, two user summaries in the top corners and a score bar along the bottom. Each
 * summary shows an avatar, a country icon with the name, and an online count with its icon. The
 * mirrored summary lists the same pieces in reverse order, so its avatar sits at the end edge.
 * Avatar and country images load asynchronously through Coil and show the default avatar drawable
 * until they load. isRtl reads the composition's layout direction, so it can only be called from a
 * composable.
 */
package com.mivafen.mobile.ui.home.compose

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.fragment.pk.PkScoreBar

/**
 * Preview sample with fixed data: both sides use the same avatar URL, name text differs, online
 * count 20, an empty country icon URL, and the score bar split 50 to 50.
 */
@Preview
@Composable
fun PkAudioTopItem() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(96.dp)) {
        // This call runs during composition, so it logs again every time the Box content
        // recomposes, not once per card.
        Log.d("PkAudioTopItem", "11111")
        // pk item背景, mirrored in RTL layouts
        Image(
            painter = painterResource(id = R.mipmap.home_audio_pk_item_bg),
            contentDescription = "pk item bg",
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer(
                    scaleX = if (isRtl()) -1f else 1f,
                    scaleY = 1f
                ),
            contentScale = ContentScale.Crop
        )
        // PK VS 图标
        Image(
            painter = painterResource(id = R.mipmap.pk_vs_icon),
            contentDescription = "vs icon",
            modifier = Modifier
                .size(68.dp, 68.dp)
                .align(alignment = Alignment.TopCenter)
        )

        // 头像 & 名称 & 人数 & 国家 icon
        PKUserItem(
            "https://res.example/FlsMUMexQxJubjcATwqIj4V8C3UC?imageslim",
            "name",
            20, "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = 8.dp),
        )
        // Aligned to TopEnd, which follows layout direction like Row does, so in LTR this item
        // hugs the right edge with its avatar outermost.
        PKUserItemRtl(
            "https://res.example/FlsMUMexQxJubjcATwqIj4V8C3UC?imageslim",
            "Rtl name",
            20, "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 12.dp),
        )
        // PK bar
        PkScoreBar(
            50f, 50f,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 12.dp)
                .padding(bottom = 2.dp)
        )
    }
}

@Composable
fun isRtl() : Boolean {
    // True only when the ambient CompositionLocal direction is Rtl; any other value counts as LTR.
    return LayoutDirection.Rtl == LocalLayoutDirection.current
}

@Composable
private fun UserAvatar(url: String?) {
    // The painter is remembered per composition and keyed by the URL, so a changed URL starts a
    // new load, and the placeholder shows while loading.
    val painter = rememberAsyncImagePainter(
        url,
        placeholder = painterResource(id = R.drawable.avatar_default)
    )
    // FillBounds stretches the image into the 54dp square without cropping, so a non-square source
    // is distorted rather than trimmed.
    Image(
        painter = painter,
        contentDescription = "avatar",
        modifier = Modifier
            .size(54.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun OnlineNumIcon(modifier: Modifier = Modifier) {
    val painter = painterResource(id = R.mipmap.icon_online_user)
    Image(
        painter = painter,
        contentDescription = "icon_online_user",
        modifier = modifier.size(16.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun CountryIcon(url: String?, modifier: Modifier = Modifier) {
    // Uses the avatar placeholder while the flag loads, drawn into the fixed 21 by 14 dp box.
    val painter = rememberAsyncImagePainter(
        url,
        placeholder = painterResource(id = R.drawable.avatar_default)
    )
    Image(
        painter = painter,
        contentDescription = "country Icon",
        modifier = modifier.size(width = 21.dp, height = 14.dp),
        contentScale = ContentScale.FillBounds
    )
}
@Composable
fun PKUserItem(avatar: String, name: String, online: Int, countryIconUrl: String,  modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        UserAvatar(avatar)
        // Centered vertically against the 54dp avatar, with a 3dp gap after it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 3.dp)
        ) {
            Row(modifier = Modifier.align(Alignment.Start)) {
                // Centering the flag on the Row's cross axis lines it up with the middle of the
                // 12sp name text.
                CountryIcon(countryIconUrl, modifier = Modifier.align(Alignment.CenterVertically))
                Text(
                    text = name,
                    color = colorResource(id = R.color.default_font_color),
                    fontSize = 12.sp
                )
            }
            // A 6dp top gap separates the count row from the name row, and online is shown with
            // toString, so a negative count prints with its minus sign.
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .align(Alignment.Start)
            ) {
                OnlineNumIcon(modifier = Modifier.align(Alignment.CenterVertically))
                Text(
                    text = online.toString(),
                    modifier = Modifier.padding(start = 2.dp),
                    color = colorResource(id = R.color.default_font_color),
                    fontSize = 12.sp
                )
            }
        }
    }
}


@Composable
fun PKUserItemRtl(avatar: String, name: String, online: Int, countryIconUrl: String, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The end padding mirrors PKUserItem's start padding and keeps a 3dp gap before the avatar
        // that follows.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 3.dp)
        ) {
            Row {
                Text(
                    text = name,
                    color = colorResource(id = R.color.default_font_color),
                    fontSize = 12.sp
                )
                CountryIcon(countryIconUrl, modifier = Modifier.align(Alignment.CenterVertically))
            }
            // The Column is as wide as its widest row, and Alignment.End pushes this row to that
            // edge. With the name row starting at the other edge, a longer name leaves the count
            // aligned under the avatar side.
            Row(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .align(Alignment.End)
            ) {
                Text(
                    text = online.toString(),
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.default_font_color),
                    fontSize = 12.sp
                )
                OnlineNumIcon(modifier = Modifier.align(Alignment.CenterVertically))
            }
        }
        UserAvatar(avatar)
    }
}

/**
 * Holds 80 entries, 1 through 20 repeated four times, so entry i equals (i % 20) + 1. For example,
 * position 25 gives 6.
 */
private val cyclicIndices = listOf(
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
)
