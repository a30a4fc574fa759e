/*
 * Compose UI for choosing a room's seat layout. A fragment hosts a ComposeView whose panel holds
 * audio and video tabs, a pager of mode tiles, an animated preview of the selected mode, a
 * condition text and a confirm button. The composables each call viewModel() and so share one
 * RoomSeatViewModel per owner. Its selectedSeat is written by tile taps and read by the preview,
 * the tip and the button, and its seatResList feeds both pages. On confirm, the choice is either
 * reported to a delegate, after which the panel closes, or applied by the view model; any
 * view-model message closes the host activity shortly afterwards.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.compose.isRtl
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.SeatRes
import com.pelridor.xchat_core.vap.UrlAnimView
import com.pelridor.xchat_framework.util.config.BasicConfig
import app.image.appendSizeParams
import kotlinx.coroutines.CoroutineScope

class MicroModelSwitchComposeDialog : BaseFragment() {

    /**
     * Returns 0 because onCreateView below builds the view in code rather than from a layout id.
     */
    override fun getRootLayoutId(): Int = 0

    /**
     * Created lazily on first use in onCreateView and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private val viewModel: RoomSeatViewModel by lazy { ViewModelProvider(this)[RoomSeatViewModel::class.java] }

    /**
     * Read only inside onCreateView, so it must be set before the view is created. If it is not,
     * the page receives null and confirming falls back to the view model.
     */
    var _delegate by WeakReferenceDelegate<MicroModelSwitchDialogTypeDelegate>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Closing the panel finishes the whole host activity; it does not pop this fragment.
        val finish: () -> Unit = {
            activity?.finish()
        }
        val onPress = {
            MicroSwitchRuleDialog.newInstance().show(childFragmentManager, "MicroSwitchRuleDialog")
        }

        // The finish call is delayed 200 ms inside lifecycleScope, so the toast observer
        // registered below still runs before the activity closes.
        viewModel.message.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(200)
                finish()
            }
        }
        // The seat options are requested only after the message observer is attached.
        viewModel.getSeatRes()

        // Without a delegate the view model applies the layout itself, so its messages are shown
        // as toasts. With a delegate no toast is shown, but the finish observer above still fires.
        if (_delegate == null) {
            viewModel.message.observe(viewLifecycleOwner) {
                toast(it)
            }
        }

        return ComposeView(requireContext()).apply {
            // The width is fixed to the screen width in pixels, and the height wraps the Compose
            // content.
            layoutParams = ViewGroup.LayoutParams(ScreenUtil.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                MicroSelectDialogPage(finish, onPress, _delegate)
            }
        }
    }
}

/**
 * 麦位项：带图标的方块 + 下方文字。
 *
 * @param text 主文本
 * @param selected 当前是否选中（显示勾选图标并高亮文字、描边）
 * @param onClick 点击回调
 * @param iconUrl 麦位图标 url
 */
@Composable
fun MicroSeatLayoutItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit,
    iconUrl: String,
) {
    val itemSize = 65.dp
    val shape = RoundedCornerShape(12.dp)
    // Only a selected tile gets the 1 dp pink border; an unselected tile adds no border modifier.
    val border = if (selected) BorderStroke(1.dp, Color(0xFFF806ED)) else null
    Column(
        modifier = modifier.defaultMinSize(minWidth = 65.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes first so that the border, the translucent background and the click ripple are
        // all cut to the 12 dp corners.
        Box(
            modifier = Modifier
                .size(itemSize)
                .clip(shape)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .background(Color.White.copy(alpha = 0.17f))
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The icon fills 80% of the tile: 65 dp × 0.8 = 52 dp.
            Url2Image(iconUrl, Modifier.size(itemSize * 0.8f))
            // 选中对勾，RTL 时放在左下角，否则放在右下角
            if (selected) {
                if (isRtl()) {
                    Image(
                        painter = painterResource(id = R.mipmap.item_select_mic_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomStart)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.mipmap.item_select_mic_icon),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomEnd)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The label is limited to one line and to a height between 16 and 20 dp, so tiles with
        // long titles stay the same height.
        Text(
            text = text,
            modifier = Modifier.heightIn(min = 16.dp, max = 20.dp),
            color = if (selected) Color(0xFFF806ED) else Color.White,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/** 麦位模式面板背景色。 */
private val panelColor = Color(0xFF080520)

/**
 * 麦位模式底部面板：标题栏 + 语音/视频 Tab + 模式列表 + 预览 + 条件文案 + 确认按钮。
 *
 * @param onSeatConfirmed 确认回调；为 null 时由 ViewModel 直接应用麦位设置，否则回调后关闭面板
 */
@Composable
fun MicroSelectDialogPage(
    dismissAction: () -> Unit,
    ruleAction: () -> Unit,
    onSeatConfirmed: SeatSelectionListener? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(panelColor)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // This is resolved from the composition's ViewModelStoreOwner, the same way the tiles,
        // preview and button get theirs.
        val viewModel: RoomSeatViewModel = viewModel()
        val seatRssMap by viewModel.selectedSeat.observeAsState()
        // 视频类模式默认打开第二页
        val isVideo = seatRssMap?.roomPattern == 2 ||
                seatRssMap?.roomPattern == 3 ||
                (seatRssMap?.roomPattern ?: 0) >= 200
        // Pattern 2, pattern 3 or any pattern of 200 and above counts as video, which matches
        // VideoModePage's filter; for example, pattern 205 opens on page 1, and no selection opens
        // on page 0. rememberPagerState uses the initial page only on first composition, so a
        // selection that arrives later does not move the pager.
        val pagerState = rememberPagerState(initialPage = if (isVideo) 1 else 0) { 2 }
        val scope = rememberCoroutineScope()

        MicroSelectTitleAndTab(pagerState, scope, dismissAction, ruleAction)

        MicroItemViewPager(
            modifier = Modifier,
            pagerState = pagerState
        )

        // weight(1f) gives the preview whatever height the header, pager, tip and button leave
        // over.
        MicroPreviewPage(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )

        // In a debug build, an empty condition is replaced by a fixed debug-only text. A null
        // condition shows as an empty line in every build.
        val tip = if (seatRssMap?.condition?.isEmpty() == true && BasicConfig.isDebug) {
            "\u558a\u738b\u4e94\u52a0\u6587\u6848(display for debug only)"
        } else {
            seatRssMap?.condition ?: ""
        }
        Text(
            text = tip,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            color = Color(0xFF00F5FF),
            textAlign = TextAlign.Center
        )

        // The defaults of 15 seats and pattern 1 apply only when nothing is selected. A delegate
        // is told first and the panel then closes. Without a delegate, the view model applies the
        // layout and this composable leaves the panel open.
        MicroCofirmButton {
            val selectedMicNum = seatRssMap?.seatCount ?: 15
            val mode = seatRssMap?.roomPattern ?: 1
            onSeatConfirmed?.onSeatChanged(selectedMicNum, mode)
            if (onSeatConfirmed == null) {
                viewModel.updateMicFromSeatRes()
            } else {
                dismissAction()
            }
        }
    }
}

/**
 * Draws the 50 dp header: a back arrow that calls dismissAction, a help icon that calls
 * ruleAction, and a centred two-tab row whose selection follows pagerState.currentPage. A tab tap
 * scrolls the pager inside the given scope, because animateScrollToPage suspends.
 */
@Composable
fun MicroSelectTitleAndTab(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    dismissAction: () -> Unit,
    ruleAction: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.arrow_left_white),
            contentDescription = "back",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickable { dismissAction() }
        )
        Image(
            painter = painterResource(id = R.mipmap.white_question_icon),
            contentDescription = "back",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .clickable { ruleAction() }
        )
        val list = listOf(stringResource(R.string.s_2055_audio_mode), stringResource(R.string.s_2055_video_mode))
        // The empty indicator and divider lambdas mean no underline or separator line is drawn
        // under the tabs.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .align(Alignment.Center)
                .width(220.dp)
                .height(36.dp),
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
            indicator = { },
            divider = {},
        ) {
            list.forEachIndexed { index, data ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier.height(36.dp),
                    content = {
                        Text(data)
                    },
                )
            }
        }
    }
}

@Composable
fun MicroItemViewPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState
) {
    // Page 0 is audio and page 1 is video, matching the tab order and the choice of initial page
    // in MicroSelectDialogPage.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
    ) { page ->
        if (page == 0) AudioModePage() else VideoModePage()
    }
}

/**
 * A tile counts as selected when it equals the view model's selectedSeat under SeatRes's equals. A
 * tap only updates selectedSeat; it applies nothing.
 */
@Composable
fun ModePage(modes: List<SeatRes>) {
    val viewModel: RoomSeatViewModel = viewModel()
    val selectedSeat by viewModel.selectedSeat.observeAsState()

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title or icon url falls back to an empty string, and Url2Image draws an empty url
        // as a transparent box.
        items(modes) { data ->
            MicroSeatLayoutItem(
                text = data.title ?: "",
                selected = selectedSeat == data,
                onClick = { viewModel.selectSeat(data) },
                iconUrl = data.roomContentUrl ?: ""
            )
        }
    }
}

/**
 * 麦位预览：切换麦位时先渐隐，再更新背景图、VAP 动画和内容图，然后渐显。
 */
@Composable
fun MicroPreviewPage(
    modifier: Modifier = Modifier,
    onVapDone: (VapAnimationController) -> Unit = {},
) {
    val viewModel: RoomSeatViewModel = viewModel()
    val seatRssMap by viewModel.selectedSeat.observeAsState(null)
    // This is kept apart from seatRssMap so the old preview stays on screen while it fades out. It
    // starts as the value observed on first composition.
    var displayedSeatRssMap by remember { mutableStateOf(seatRssMap) }
    var triggerAnimation by remember { mutableStateOf(0) } // 0=正常, 1=渐隐, 2=渐显
    // The target alpha is 0 only in state 1. States 0 and 2 both target 1, so state 2 only marks
    // the 300 ms fade-in window.
    val alpha by animateFloatAsState(
        targetValue = if (triggerAnimation == 1) 0f else 1f,
        animationSpec = tween(300),
        label = "fadeAnimation",
    )
    // The key is the content url joined to the background url, so the preview changes only when
    // one of those two urls changes. A new key cancels the running effect: picking another mode
    // during the fade-out starts again from state 1.
    LaunchedEffect(seatRssMap?.roomContentUrl + seatRssMap?.roomBgUrl) {
        // Nothing happens on first composition, where both values match. A selection that becomes
        // null keeps the last preview on screen.
        if (seatRssMap == displayedSeatRssMap) return@LaunchedEffect
        if (seatRssMap == null) return@LaunchedEffect
        // 第一步：开始渐隐
        triggerAnimation = 1
        // 等待动画完成
        delay(300)
        // 动画完成后再更新内容
        displayedSeatRssMap = seatRssMap
        // 第二步：开始渐显
        triggerAnimation = 2
        // 等待动画完成
        delay(300)
        // 恢复正常
        triggerAnimation = 0
    }
    Box(modifier = modifier) {
        // The three layers share the same aspect ratio, padding, alignment and alpha, so they
        // overlap exactly. Their drawing order is background at the bottom, then the VAP effect,
        // then the content on top, with 440×922 appended to each image url.
        Url2Image(
            displayedSeatRssMap?.roomBgUrl,
            Modifier
                .aspectRatio(0.47826087f)
                .padding(16.dp)
                .align(Alignment.Center)
                .alpha(alpha),
            size = 8.dp,
            pair = Pair(440, 922),
            contentScale = ContentScale.FillBounds
        )
        // The VAP layer exists only while the displayed seat has an effect url, and Int.MAX_VALUE
        // is passed as its loop count.
        val vapController = displayedSeatRssMap?.roomEffectUrl?.let {
            VapAnimation(
                it,
                Modifier
                    .aspectRatio(0.47826087f)
                    .padding(16.dp)
                    .align(Alignment.Center)
                    .alpha(alpha),
                loop = Int.MAX_VALUE,
                durationMs = 0L
            )
        }
        // onVapDone receives the controller in every composition that shows an effect, not only
        // once.
        vapController?.let(onVapDone)
        Url2Image(
            displayedSeatRssMap?.roomContentUrl,
            Modifier
                .aspectRatio(0.47826087f)
                .padding(16.dp)
                .align(Alignment.Center)
                .alpha(alpha),
            size = 8.dp,
            pair = Pair(440, 922)
        )
    }
}

/**
 * 按尺寸拼接图片地址后加载；url 为空时显示透明占位。
 *
 * @param size 圆角半径（isCircle 为 true 时使用圆形）
 * @param pair 拼接到地址上的宽、高
 */
@Composable
fun Url2Image(
    url: String?,
    modifier: Modifier = Modifier,
    isCircle: Boolean = false,
    size: Dp = 0.dp,
    pair: Pair<Int, Int> = Pair(300, 300),
    placeholder: Int = R.drawable.avatar_default,
    contentScale: ContentScale? = null,
) {
    val shape = if (isCircle) CircleShape else RoundedCornerShape(size)
    // Only a non-empty url is loaded, with pair's width and height appended by appendSizeParams
    // (300 by 300 by default). A null or empty url draws a transparent painter.
    val painter: Painter = if (!url.isNullOrEmpty()) {
        rememberAsyncImagePainter(
            appendSizeParams(StringBuilder(url), pair.first, pair.second).toString()
        )
    } else {
        ColorPainter(Color.Transparent)
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.clip(shape),
        contentScale = if (isCircle) ContentScale.Crop else contentScale ?: ContentScale.FillHeight
    )
}

/**
 * VAP 动画叠层：用 [UrlAnimView] 播放，离开组合时停止播放并取消任务。
 *
 * @param vapUrl VAP 文件 URL
 * @param loop 播放循环次数
 */
@Composable
fun VapAnimation(
    vapUrl: String,
    modifier: Modifier = Modifier,
    loop: Int = -1,
    durationMs: Long = 0L,
): VapAnimationController {
    // Set when the factory creates the view and reset to null in onRelease.
    var vapView by remember { mutableStateOf<UrlAnimView?>(null) }

    // The factory applies the loop count only when the view is created. onRelease stops playback
    // and cancels the view's job when the view leaves the composition, for example when the
    // preview no longer has an effect url.
    AndroidView(
        factory = { context ->
            UrlAnimView(context).apply {
                vapView = this
                setLoop(loop)
            }
        },
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        onRelease = { view ->
            view.stopPlay()
            view.job?.cancel()
            vapView = null
        },
        update = { view ->
            view.startPlay(vapUrl, durationMs, null, null, true)
        },
    )

    // A remembered empty controller, so each call site gets the same object across recompositions.
    return remember { object : VapAnimationController {} }
}

@Composable
fun VideoModePage() {
    val viewModel: RoomSeatViewModel = viewModel()
    val listShowThree by viewModel.seatResList.observeAsState()
    // The filter runs again only when the observed list instance changes. A null list, before any
    // data arrives, gives an empty row.
    val list = remember(listShowThree) {
        // For example, patterns [1, 2, 150, 201] keep [2, 201] here and [1, 150] on the audio
        // page.
        listShowThree?.filter {
            it.roomPattern == 2 ||
                    it.roomPattern == 3 ||
                    it.roomPattern >= 200
        } ?: emptyList()
    }

    ModePage(list)
}

@Composable
fun AudioModePage() {
    val viewModel: RoomSeatViewModel = viewModel()
    val seatList by viewModel.seatResList.observeAsState()
    // This is the exact complement of VideoModePage's filter, so each option appears on exactly
    // one page.
    val list = remember(seatList) {
        seatList?.filter {
            it.roomPattern != 2 && it.roomPattern != 3 &&
                    it.roomPattern < 200
        } ?: emptyList()
    }

    ModePage(list)
}

/**
 * 麦位配置确认按钮。所选模式与当前房间模式一致（模式 1 时还要求麦位数一致）时显示“使用中”，
 * 点击不触发 [action]；否则显示确认并在点击时触发 [action]。
 */
@Composable
fun MicroCofirmButton(action: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(bottom = 32.dp)
    ) {
        val viewModel: RoomSeatViewModel = viewModel()
        val seatRes by viewModel.selectedSeat.observeAsState()
        // The room's pattern and seat count are read once on first composition and remembered, so
        // they do not follow room changes while the panel is open. If there is no room, both are
        // 0.
        val mMicMode by remember {
            mutableIntStateOf(AvRoomDataManager.get()?.currentRoomInfo?.roomPattern ?: 0)
        }
        val currentMicCount by remember {
            mutableIntStateOf(AvRoomDataManager.get()?.currentRoomInfo?.seats ?: 0)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(Brush.horizontalGradient(listOf(Color(0xFF3D00FF), Color(0xFFFF05EC))))
                .clickable {
                    // A tap fires action when the pattern differs, or when the pattern is 1 and
                    // the seat count differs. For example, pattern 1 with 15 seats chosen in a
                    // 10-seat pattern-1 room fires, while pattern 4 chosen in a pattern-4 room
                    // does not. With nothing selected the comparison fails, so a tap confirms with
                    // the page's defaults.
                    if (seatRes?.roomPattern == mMicMode) {
                        if (mMicMode == 1 && seatRes?.seatCount != currentMicCount) {
                            action()
                        }
                    } else {
                        action()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The label follows the same rule as the click: it shows "in use" exactly when a tap
            // would do nothing, and OK otherwise, including when nothing is selected.
            val buttonText = if (seatRes?.roomPattern == mMicMode) {
                when (mMicMode) {
                    1 -> if (seatRes?.seatCount == currentMicCount) stringResource(R.string.s_2060_in_use)
                    else stringResource(R.string.ok)
                    else -> stringResource(R.string.s_2060_in_use)
                }
            } else {
                stringResource(R.string.ok)
            }
            Text(
                buttonText,
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
