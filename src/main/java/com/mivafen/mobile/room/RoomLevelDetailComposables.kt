/*
 * Compose lambdas for the room level detail screen. roomLevelPageContent is a pager page renderer
 * that picks what to draw from the page index alone.
 */
package com.mivafen.mobile.room

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.mivafen.mobile.room.roomlevel.page.ContributionListPage
import com.mivafen.mobile.room.roomlevel.page.PageRoomInfo
import com.mivafen.mobile.room.roomlevel.page.RoomManagerListPage
import com.mivafen.mobile.room.roomlevel.page.RewardDetailPage

/**
 * Composable lambdas used by the room level detail screen.
 */
internal val roomLevelDialogContent: @Composable () -> Unit = @Composable {
    pageRoomLevelDialog()
}

internal val emptyDetailContent: @Composable () -> Unit = @Composable {}

/**
 * Indices 0 to 3 map in order to room info, contribution list, reward detail and manager list. A
 * pager with more than four pages shows the plain "Empty" text from page 4 on.
 */
internal val roomLevelPageContent: @Composable PagerScope.(page: Int) -> Unit = @Composable { page ->
    when (page) {
        0 -> PageRoomInfo()
        1 -> ContributionListPage()
        2 -> RewardDetailPage()
        3 -> RoomManagerListPage()
        else -> Text("Empty")
    }
}
