/*
 * Shows a room's contribution ranking as two tabs, this week and last week, over a horizontal
 * pager where page 0 lists the current ranking and every other page lists the previous one. Each
 * page observes its own LiveData list from RoomLevelViewModel. It fetches once on entry if the
 * list is empty and again on pull-to-refresh, and draws every row with ItemContributionList. Tab
 * taps and swipes both drive one PagerState, and the strip's selected background is placed from
 * that state's fractional scroll position, so it slides along with a swipe.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.mivafen.mobile.room.AvatarWidget
import com.mivafen.mobile.room.EmptyListView
import com.mivafen.mobile.room.nameTextColor
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.progress.ProgressRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.rank.RoomRankInfo
import app.image.appendSizeParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vip.VipMedalHelper

/**
 * Keyed by zero-based list position: only positions 0, 1 and 2 get a medal icon. Any other
 * position misses the map and falls back to the generic badge with its number drawn on top.
 */
private val topRankIcons = mapOf(
    0 to R.mipmap.contribution_top_1_index,
    1 to R.mipmap.contribution_top_2_index,
    2 to R.mipmap.contribution_top_3_index
)

@Composable
fun ContributionListPage() {
    // Nothing in this file provides a different ViewModelStoreOwner, so the page composables below
    // resolve the same RoomLevelViewModel instance as this one.
    val viewModel = viewModel<RoomLevelViewModel>()
    val context = LocalContext.current
    // Remembered, so getString runs only on first composition. The list's size of two is also the
    // pager's page count.
    val tabTitles by remember {
        mutableStateOf(
            listOf(
                getString(context, R.string.s_2035_this_week),
                getString(context, R.string.s_2035_last_week)
            )
        )
    }
    // Read from the view model once and remembered. It only seeds the pager's initial page, and
    // later page changes live in pagerState alone.
    val selectedTab by remember { mutableIntStateOf(viewModel.selectedTab) }
    val pagerState = rememberPagerState(
        initialPage = selectedTab,
        pageCount = { tabTitles.size }
    )
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(top = 5.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(232.dp)
                .paint(painterResource(R.drawable.bg_contribution_list_tab))
        ) {
            // Selected tab background follows the pager scroll position
            val page = (pagerState.currentPage + pagerState.currentPageOffsetFraction)
                .coerceIn(0f, (pagerState.pageCount - 1).coerceAtLeast(0).toFloat())
            Box(
                modifier = Modifier
                    .offset {
                        // 116dp is half of the strip's 232dp width, so one page step moves the
                        // highlight one tab. Example: page 0.5 gives 58dp. The lambda form reads
                        // the pager state at placement time.
                        IntOffset((116.dp * page).roundToPx(), 0)
                    }
                    .paint(painterResource(R.drawable.bg_contribution_list_tab_selected))
            )
            // The built-in indicator and divider are emptied because the sliding Box above already
            // draws the selection.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.height(26.dp),
                containerColor = Color.Transparent,
                indicator = {},
                divider = {}
            ) {
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so it runs in the remembered
                                // composition scope rather than directly in the click handler.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier
                            .widthIn(min = 116.dp)
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                    ) {
                        Text(text = title)
                    }
                }
            }
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp))
        // Only page 0 maps to the current ranking. Any other index, which with two titles is just
        // 1, shows the previous ranking.
        HorizontalPager(
            state = pagerState
        ) { page ->
            if (page == 0) {
                CurrentContributionListPageContent()
            } else {
                PreviousContributionListPageContent()
            }
        }
    }
}

@Composable
fun CurrentContributionListPageContent() {
    val refreshState = rememberUltraSwipeRefreshState()
    val viewModel = viewModel<RoomLevelViewModel>()
    // observeAsState starts from the LiveData's current value, which is null until something has
    // been posted.
    val contributionList by viewModel.getCurrentRankList().observeAsState()
    // Runs each time this page enters composition, which can happen again after the pager disposes
    // it off-screen. The empty check skips the fetch when the view model already holds rows.
    LaunchedEffect(Unit) {
        if (contributionList.isNullOrEmpty()) {
            viewModel.fetchCurrentContributionMoonList()
        }
    }
    // Keyed on the flag: a pull sets it true through onRefresh, which restarts this effect. It
    // waits 500 ms, fetches, then clears the flag so the header indicator closes once the fetch
    // call returns.
    LaunchedEffect(refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            delay(500)
            viewModel.fetchCurrentContributionMoonList()
            refreshState.isRefreshing = false
        }
    }
    UltraSwipeRefresh(
        state = refreshState,
        onRefresh = { refreshState.isRefreshing = true },
        onLoadMore = { refreshState.isLoading = true },
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent),
        headerScrollMode = NestedScrollMode.Translate,
        footerScrollMode = NestedScrollMode.Translate,
        loadMoreEnabled = false,
        headerIndicator = {
            ProgressRefreshHeader(
                refreshState,
                Modifier,
                3.dp,
                Color(0xFFD001BF)
            )
        }
    ) {
        // Chooses between the list and EmptyListView for both a null list, before any data
        // arrives, and an empty one.
        Column {
            if (!contributionList.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Transparent),
                ) {
                    // Rows are keyed by ctrbUid as text, and LazyColumn requires unique keys. A
                    // null ctrbUid becomes the text "null", so two such rows would collide.
                    items(contributionList?.size ?: 0, key = { index ->
                        contributionList?.get(index)?.ctrbUid.toString()
                    }) { index ->
                        contributionList?.get(index)?.let { ItemContributionList(index, it) }
                    }
                }
            } else {
                EmptyListView()
            }
        }
    }
}


/**
 * index is the zero-based rank position and picks the layout. Position 0 gets no top gap and the
 * image background. Positions 1–2 get medal badges. From 3 on, the label shows index + 1, so index
 * 5 shows 6.
 */
@Composable
fun ItemContributionList(
    index: Int = 4,
    info: RoomRankInfo = RoomRankInfo(),
    modifier: Modifier = Modifier
) {
    // The two padding calls come before height, so they add space outside the 72dp card. The
    // shadow is clipped to the same 12dp rounded shape as the card's background.
    ConstraintLayout(
        modifier = modifier
            .padding(top = (if (index == 0) 0 else 13).dp)
            .padding(horizontal = 15.dp)
            .height(72.dp)
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(12.dp))
    ) {
        // One reference per positioned child. userInfoLayout and levelLayout link to each other
        // and to diamondLayout, so these references must exist before any constrainAs block uses
        // them.
        val (topRankIndex, userAvatar, userInfoLayout, levelLayout, diamondLayout) = createRefs()
        if (index == 0) {
            Image(
                painter = painterResource(id = R.mipmap.contribution_top_bg),
                contentDescription = "",
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            // Rows after the first get a plain white rounded card in place of the top-row image.
            Spacer(modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White))
        }
        Box(
            modifier = Modifier
                .size(26.dp)
                .constrainAs(topRankIndex) {
                    start.linkTo(parent.start, margin = 12.dp)
                    centerVerticallyTo(parent)
                }
        ) {
            // A null result means no medal for this position, and the fallback resource is used
            // below.
            val indexImage = topRankIcons[index]
            Image(
                painter = painterResource(id = indexImage ?: R.mipmap.contribution_top_index),
                contentDescription = "",
                modifier = Modifier.size(26.dp),
                contentScale = ContentScale.FillBounds
            )
            // normal rank
            if (index >= 3) {
                // Only drawn from the fourth row on, because the first three badges already carry
                // their rank in the icon.
                Text(
                    text = "${index + 1}",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // user info
        val uri = info.avatar ?: ""
        // A null avatar is passed as an empty string.
        AvatarWidget(
            imageUrl = uri,
            modifier = Modifier
                .size(56.dp)
                .clickable {
                }
                .constrainAs(userAvatar) {
                    start.linkTo(topRankIndex.end, margin = 8.dp)
                    centerVerticallyTo(parent)
                },
            isCircle = true,
            borderColor = R.mipmap.ic_default_avatar
        )

        // Stretched between the avatar and the diamond row by fillToConstraints, so long names
        // cannot run under the amount. The top link to parent and bottom link to levelLayout stack
        // this row above the level row.
        Row(
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .constrainAs(userInfoLayout) {
                    start.linkTo(userAvatar.end, margin = 8.dp)
                    end.linkTo(diamondLayout.start, margin = 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(levelLayout.top)
                    width = Dimension.fillToConstraints
                }
        ) {
            // weight(1f, false) lets the name shrink and ellipsize while the gender icon after it
            // stays visible. Short names keep their natural width.
            Text(
                text = info.nick ?: "",
                modifier = Modifier.weight(1f, false),
                color = nameTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only gender 2 shows the woman icon. Every other value, including unset, shows the
            // man icon.
            Image(
                painter = painterResource(id = if (info.gender == 2) R.drawable.woman_select else R.drawable.man_select),
                contentDescription = "",
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.CenterVertically)
            )
        }

        // Pinned to the card's right edge. The amount is shown as the given string with no
        // formatting, and null becomes empty.
        Row(
            modifier = Modifier
                .constrainAs(diamondLayout) {
                    end.linkTo(parent.end, margin = 12.dp)
                    centerVerticallyTo(parent)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info.diamondSum ?: "",
                color = nameTextColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(id = R.drawable.icon_zuanshi),
                contentDescription = "diamond",
                modifier = Modifier.size(18.dp)
            )
        }

        // Sits under the name row, starting at the same 8dp after the avatar.
        Row(
            modifier = Modifier
                .constrainAs(levelLayout) {
                    start.linkTo(userAvatar.end, margin = 8.dp)
                    top.linkTo(userInfoLayout.bottom)
                    bottom.linkTo(parent.bottom)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon, for a grade with no medal, draws nothing and leaves the level pictures
            // at the row start.
            val rankingVipIcon = VipMedalHelper.getVipMedalIcon(info.vipGrade)
            if (rankingVipIcon != null) {
                Image(
                    painter = painterResource(id = rankingVipIcon),
                    contentDescription = "vip medal",
                    modifier = Modifier.size(width = 35.dp, height = 16.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // level picture url to its display width
            val levelConfigMap = mapOf(
                info.charmLevelPic to 16,
                info.videoRoomExperLevelPic to 16,
                info.gloryLevelPic to 42
            )
            // mapOf keeps insertion order, so pictures draw charm, then video room, then glory.
            for ((levelPic, picWidth) in levelConfigMap) {
                // A missing or empty URL skips that picture with no gap, because the 2dp start
                // padding belongs to each drawn image.
                if (!levelPic.isNullOrEmpty()) {
                    // The image is requested at three times its display size. The 16dp height
                    // becomes 48, and widths become 48 or, for glory, 126.
                    Image(
                        painter = rememberAsyncImagePainter(
                            appendSizeParams(
                                StringBuilder(levelPic),
                                picWidth * 3,
                                48
                            ).toString()
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(width = picWidth.dp, height = 16.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

@Composable
fun PreviousContributionListPageContent() {
    // Mirrors the current-week page but reads the previous ranking list and refetches it. The same
    // first-entry empty check and the same 500 ms delayed pull-to-refresh handling apply.
    val refreshState = rememberUltraSwipeRefreshState()
    val viewModel = viewModel<RoomLevelViewModel>()
    // Null until the previous-ranking LiveData has a value.
    val contributionList by viewModel.getPreviousRankList().observeAsState()
    LaunchedEffect(Unit) {
        if (contributionList.isNullOrEmpty()) {
            viewModel.fetchPreviousContributionMoonList()
        }
    }
    // A pull sets the flag and restarts this effect. It waits 500 ms, fetches the previous
    // ranking, then clears the flag to close the header.
    LaunchedEffect(refreshState.isRefreshing) {
        if (refreshState.isRefreshing) {
            delay(500)
            viewModel.fetchPreviousContributionMoonList()
            refreshState.isRefreshing = false
        }
    }
    UltraSwipeRefresh(
        state = refreshState,
        onRefresh = { refreshState.isRefreshing = true },
        onLoadMore = { refreshState.isLoading = true },
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent),
        headerScrollMode = NestedScrollMode.Translate,
        footerScrollMode = NestedScrollMode.Translate,
        loadMoreEnabled = false,
        headerIndicator = {
            ProgressRefreshHeader(
                refreshState,
                Modifier,
                3.dp,
                Color(0xFFD001BF)
            )
        }
    ) {
        Column {
            if (!contributionList.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Transparent),
                ) {
                    // Same ctrbUid keying as the current page, so keys must be unique among last
                    // week's rows.
                    items(contributionList?.size ?: 0, key = { index ->
                        contributionList?.get(index)?.ctrbUid.toString()
                    }) { index ->
                        contributionList?.get(index)?.let { ItemContributionList(index, it) }
                    }
                }
            } else {
                EmptyListView()
            }
        }
    }
}
