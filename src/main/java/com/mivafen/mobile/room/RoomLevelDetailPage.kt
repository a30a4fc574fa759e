/*
 * Builds the room level screen in Compose as a column with a menu bar, a tab strip and a pager,
 * with one PagerState keeping the tabs and the pager in step. Menu taps write an action code to
 * viewModel.roomLevelValue and do not act here, so whoever observes that value decides what close,
 * cover upload, settings and share do. Tab taps scroll the pager in a coroutine, and
 * PagerItemContent draws each tab label from the pager's state.
 */
package com.mivafen.mobile.room

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mivafen.mobile.R
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.mivafen.mobile.room.roomlevel.page.ScrollToPageEffect
import com.mivafen.mobile.room.roomlevel.page.getStringByRes
import kotlinx.coroutines.launch

/** Menu codes the page posts to roomLevelValue; RoomLevelDetailActivity acts on them. */
private const val ACTION_UPLOAD_COVER = 1
private const val ACTION_SHARE = 2
private const val ACTION_CLOSE = 4
private const val ACTION_SETTINGS = 5

/**
 * The room level screen: a top bar (close; cover upload for the owner, settings for owner and
 * admins, share), the four tabs of RoomLevelDialogItemIndex and their pages. It opens on the tab
 * the activity was started with.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun pageRoomLevelDialog() {
    val viewModel: RoomLevelViewModel = viewModel()
    // The pager state is remembered, so selectedTab only sets the first page and later changes to
    // it do not move the pager. The page count comes from RoomLevelDialogItemIndex while the
    // labels come from titles, so both must keep the same length and order.
    val pagerState = rememberPagerState(initialPage = viewModel.selectedTab) { RoomLevelDialogItemIndex.entries.size }
    val scope = rememberCoroutineScope()
    // Because the key is Unit, the fetch runs once when the page enters the composition and not on
    // each recomposition.
    LaunchedEffect(Unit) { viewModel.fetchDialogRoomInfo() }
    val titles = listOf(
        getStringByRes(R.string.s_2030_room),
        getStringByRes(R.string.s_2030_rising_heat),
        getStringByRes(R.string.s_2030_privileges),
        getStringByRes(R.string.room_manager)
    )
    // Only the top corners are rounded. The clip comes before the background, so the fill follows
    // the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(RoomLevelDetailActivity.dialogWidth)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(getPageBgColor())
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MenuIcon(R.mipmap.ic_room_level_close) { viewModel.roomLevelValue.value = ACTION_CLOSE }
            // The weighted spacer pushes every icon after close to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Cover needs isRoomOwner and settings needs isRoomOwnerOrAdmin. Close and share show
            // for everyone.
            if (viewModel.isRoomOwner()) {
                MenuIcon(R.mipmap.ic_room_level_cover) { viewModel.roomLevelValue.value = ACTION_UPLOAD_COVER }
            }
            if (viewModel.isRoomOwnerOrAdmin()) {
                MenuIcon(R.mipmap.ic_room_level_settings) { viewModel.roomLevelValue.value = ACTION_SETTINGS }
            }
            MenuIcon(R.mipmap.ic_room_level_share) { viewModel.roomLevelValue.value = ACTION_SHARE }
        }
        Row(modifier = Modifier.fillMaxWidth().height(40.dp)) {
            // Each tab has weight 1f, so the four labels share the width equally. The click runs
            // ScrollToPageEffect's block in the remembered scope, which is cancelled if the page
            // leaves the composition.
            titles.forEachIndexed { index, title ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { scope.launch(block = ScrollToPageEffect(pagerState, index)) }
                ) {
                    PagerItemContent(index, pagerState, title)
                }
            }
        }
        // weight(1f) gives the pager all the height left under the 48dp bar and the 40dp tabs. For
        // a column height H, the pager gets H minus 88dp.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            pageContent = roomLevelPageContent
        )
    }
}

/**
 * Padding comes before size, so each icon takes 36dp of width. Clickable comes after size, so only
 * the inner 24dp image reacts to touch.
 */
@Composable
private fun MenuIcon(icon: Int, onClick: () -> Unit) {
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = 6.dp).size(24.dp).clickable(onClick = onClick)
    )
}
