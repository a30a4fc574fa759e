/*
 * Draws avatar-and-headwear overlays on a banner or splash image in Jetpack Compose, placing each
 * BannerHeadwearInfo entry by percentages of the available size. Both composables force
 * left-to-right layout and measure the space with BoxWithConstraints. Each one derives a base size
 * from a ratio, then gives every entry a box centred on a point set by its horizontal and vertical
 * percentages. The banner variant draws a round avatar under a headwear image and adds a
 * fixed-width ID tag when erbanNo is positive. The splash variant draws only the avatar plus a
 * scaled text label, and the object at the end forwards to both composables.
 */
package banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.BannerHeadwearInfo
import app.image.appendSizeParams
import kotlin.math.sqrt

/**
 * Sample entries used as the default resources of both composables. Sizes and positions are
 * percentages, and each entry's ratio is the avatar size as a percentage of its box height.
 */
private val drawData: List<BannerHeadwearInfo> = listOf(
    BannerHeadwearInfo(
        headwearVggUrl = "https://res.example/headwear_01?imageslim",
        type = 1201,
        headwearId = 123456,
        avatar = "https://res.example/avatar_01?imageslim",
        height = 30,
        width = 30,
        bannerType = 607,
        production = 1,
        content = "Admin Official",
        uperAppid = 411,
        ratio = 57,
        horizontal = 45,
        vertical = 58
    ),
    BannerHeadwearInfo(
        headwearVggUrl = "https://res.example/headwear_01?imageslim",
        type = 1201,
        headwearId = 3271445,
        avatar = "https://res.example/avatar_02?imageslim",
        height = 10,
        width = 60,
        bannerType = 608,
        production = 2,
        content = "User10001",
        uperAppid = 19,
        ratio = 57,
        horizontal = 15,
        vertical = 58
    ),
    BannerHeadwearInfo(
        headwearVggUrl = "",
        type = 1201,
        headwearId = 0,
        avatar = "",
        height = 10,
        width = 75,
        bannerType = 609,
        production = 3,
        content = "",
        uperAppid = 0,
        ratio = 57,
        horizontal = 15,
        vertical = 58
    ),
)

/**
 * Draws every entry in resources. A non-negative ratio scales maxWidth into the base size, and any
 * negative ratio makes maxHeight the base instead.
 */
@Composable
fun DrawAvatarAndHeadwear(
    resources: List<BannerHeadwearInfo> = drawData,
    ratio: Float = 0.27027026f,
) {
    // Keyed on resources, so a different resources argument on recomposition is picked up.
    val drawData by remember(resources) { mutableStateOf(resources) }
    // Forcing left-to-right keeps every offset measured from the left edge, so right-to-left
    // locales do not mirror the computed positions.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Supplies maxWidth and maxHeight, which all sizes and positions below are derived from.
        BoxWithConstraints(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
        ) {
            // Sizes and positions are percentages of the banner size
            val sizeDp = if (ratio < 0) maxHeight else maxWidth * ratio
            drawData.forEach {
                // Box height and width both scale sizeDp rather than maxWidth, so the box shape
                // depends only on the entry's width and height. Example: with maxWidth 370dp and
                // the default ratio, sizeDp is 100dp, so the first sample entry gets a 30x30dp box
                // and an avatar of 30*57/100 = 17.1dp.
                val rectBg_h = (it.height / 100f * sizeDp.value).dp
                val rectBg_w = (it.width / 100f * sizeDp.value).dp
                val rectCenter_h = (rectBg_h.value * it.ratio / 100f).dp
                // The anchor point is horizontal% of maxWidth but vertical% of sizeDp. These four
                // values are the top-left corners of the headwear box and the avatar square, each
                // centred on that point. For the first sample, x = 166.5dp and y = 58dp, which
                // puts the headwear at (151.5, 43) and the avatar at (157.95, 49.45).
                val rectCenter_right = (it.horizontal / 100f * maxWidth.value).dp - rectBg_w / 2
                val rectCenter_top = (it.vertical / 100f * sizeDp.value).dp - rectBg_h / 2
                val rectCenter_left = (it.horizontal / 100f * maxWidth.value).dp - rectCenter_h / 2
                val rectCenter_bottom = (it.vertical / 100f * sizeDp.value).dp - rectCenter_h / 2
                // The size parameters are built from width divided by height as a Float, so a zero
                // height gives an infinite or NaN ratio rather than an exception.
                val lottieUrl = StringBuilder(it.headwearVggUrl)
                    .appendSizeParams(ratio = it.width * 1f / it.height)
                    .toString()
                val avatarPainter = rememberAsyncImagePainter(
                    StringBuilder(it.avatar).appendSizeParams().toString()
                )
                // The avatar is emitted before the headwear, so the headwear is drawn over it
                // inside the box.
                Image(
                    painter = avatarPainter,
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .offset(rectCenter_left, rectCenter_bottom)
                        .size(rectCenter_h)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
                Image(
                    painter = rememberAsyncImagePainter(lottieUrl),
                    contentDescription = "Headwear",
                    modifier = Modifier
                        .offset(rectCenter_right, rectCenter_top)
                        .size(rectBg_w, rectBg_h),
                    contentScale = ContentScale.FillBounds,
                )
                // The ID tag appears only for a positive erbanNo. It sits 7dp below the avatar
                // square and is a fixed 75dp wide, centred on the headwear box, so it can extend
                // past a narrower box.
                if (it.erbanNo > 0L) {
                    val idTop = rectCenter_bottom + rectCenter_h + 7.dp
                    val idWidth = 75.dp
                    Box(
                        modifier = Modifier
                            .offset((rectBg_w - idWidth) / 2 + rectCenter_right, idTop)
                            .size(idWidth, 13.dp)
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.banner_user_id_bg),
                            contentDescription = "userNumBg",
                            modifier = Modifier.fillMaxSize(),
                        )
                        Text(
                            text = "ID:${it.erbanNo}",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 5.dp)
                                .align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.Black),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Works like DrawAvatarAndHeadwear but draws no headwear image: the avatar fills the whole width x
 * height box and a label sits beneath it. contentPadding chooses circular clipping and the
 * fallback text the label shows.
 */
@Composable
fun DrawSplashAvatarAndHeadwear(
    resources: List<BannerHeadwearInfo> = drawData,
    ratio: Float = 0.27027026f,
    contentPadding: Int = 6,
) {
    val drawData by remember(resources) { mutableStateOf(resources) }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
        ) {
            // Sizes and positions are percentages of the banner size
            val sizeDp = if (ratio < 0) maxHeight else maxWidth * ratio
            drawData.forEach {
                val rectBg_h = (it.height / 100f * sizeDp.value).dp
                val rectBg_w = (it.width / 100f * sizeDp.value).dp
                val rectCenter_h = (rectBg_h.value * it.ratio / 100f).dp
                val rectCenter_right = (it.horizontal / 100f * maxWidth.value).dp - rectBg_w / 2
                val rectCenter_top = (it.vertical / 100f * sizeDp.value).dp - rectBg_h / 2
                val rectCenter_bottom = (it.vertical / 100f * sizeDp.value).dp - rectCenter_h / 2
                val avatarPainter = rememberAsyncImagePainter(
                    StringBuilder(it.avatar).appendSizeParams().toString()
                )
                // Styles 6 and 7 show the avatar as a circle
                Image(
                    painter = avatarPainter,
                    contentDescription = "Avatar",
                    modifier = Modifier
                        .offset(rectCenter_right, rectCenter_top)
                        .size(rectBg_w, rectBg_h)
                        .then(
                            if (contentPadding != 6 && contentPadding != 7) Modifier
                            else Modifier.clip(CircleShape)
                        ),
                    contentScale = ContentScale.FillBounds,
                )
                // Label height is the geometric mean of the box sides divided by 2.3, and its
                // width is three times that height. A 30x30dp box gives about 13.04dp by 39.13dp.
                val labelHeight = (sqrt(rectBg_h.value * rectBg_w.value) / 2.3).toFloat().dp
                val labelWidth = 6 * labelHeight / 2
                // The label top is the vertical point plus half of rectCenter_h plus 7dp. That is
                // the avatar-square bottom from the banner layout, not the bottom of the box drawn
                // here.
                val labelTop = rectCenter_bottom + rectCenter_h + 7.dp
                Box(
                    modifier = Modifier
                        .offset((rectBg_w - labelWidth) / 2 + rectCenter_right, labelTop)
                        .size(labelWidth, labelHeight)
                ) {
                    Image(
                        painter = painterResource(R.mipmap.splash_content_bg),
                        contentDescription = "userNumBg",
                        modifier = Modifier.fillMaxSize(),
                    )
                    // Font size scales with the label, so a 35dp label gets 9sp and the 13.04dp
                    // label above gets about 3.35sp.
                    val fontSize = (labelHeight.value / 35 * 9).sp
                    // Non-empty content always wins. Otherwise contentPadding 4 or 5 shows nick,
                    // and every other value shows the ID, even when erbanNo is 0.
                    val label = if (!it.content.isNullOrEmpty()) {
                        it.content ?: ""
                    } else {
                        when (contentPadding) {
                            4, 5 -> it.nick
                            6, 7 -> "ID:${it.erbanNo}"
                            else -> "ID:${it.erbanNo}"
                        }
                    }
                    Text(
                        text = label,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 5.dp)
                            .align(Alignment.Center),
                        color = Color(0xFF163916.toInt()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = fontSize, fontWeight = FontWeight.ExtraBold),
                    )
                }
            }
        }
    }
}

/** The banner and splash headwear overlays, as the banner adapters and the splash screen call them. */
object BannerHeadwearView {

    /**
     * Passes only the list, so the default ratio applies and the base size is that fraction of the
     * width.
     */
    @Composable
    fun drawAvatarAndHeadwear(htmlHeadWear: List<BannerHeadwearInfo>) = DrawAvatarAndHeadwear(htmlHeadWear)

    @Composable
    fun drawSplashAvatarAndHeadwear(resources: List<BannerHeadwearInfo>, ratio: Float, contentPadding: Int) =
        DrawSplashAvatarAndHeadwear(resources, ratio, contentPadding)
}
