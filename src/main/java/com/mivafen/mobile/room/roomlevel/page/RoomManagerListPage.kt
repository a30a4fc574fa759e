/*
 * A composable list of the room's managers, driven by RoomLevelViewModel's LiveData. It observes
 * the managers, fetches them once when it enters composition, and shows the empty-data page while
 * there is nothing to list. Each row shows an avatar and a nick. For the owner each row also gets
 * a remove action that asks the view model to unmark the member as a chat-room manager. Any
 * resulting change reaches the page through the same observed LiveData.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mivafen.mobile.R
import com.mivafen.mobile.room.AvatarWidget
import com.mivafen.mobile.room.accentColor
import com.mivafen.mobile.room.emptyDataPage
import com.mivafen.mobile.room.nameTextColor
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel

/**
 * The fourth page of the room level screen: the room's managers. The owner may remove a manager;
 * the row then leaves the list once the server agrees.
 */
@Composable
fun RoomManagerListPage() {
    val viewModel: RoomLevelViewModel = viewModel()
    val managers by viewModel.getRoomManagers().observeAsState()
    // Keyed on Unit, so the fetch runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchRoomManagers() }
    // Copied into a local val because a delegated property cannot be smart-cast after the
    // null-or-empty check.
    val list = managers
    // observeAsState yields null until the LiveData holds a value, so the empty page also shows
    // while the first load is pending.
    if (list.isNullOrEmpty()) {
        emptyDataPage()
        return
    }
    // Read once per composition and shared by all rows.
    val isOwner = viewModel.isRoomOwner()
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
        items(list) { member ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing avatar or nick is shown as an empty string instead of failing.
                AvatarWidget(imageUrl = member.avatar ?: "", modifier = Modifier.size(44.dp))
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = member.nick ?: "",
                    modifier = Modifier.weight(1f),
                    color = nameTextColor(),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (isOwner) {
                    Text(
                        text = getStringByRes(R.string.remove_manager),
                        color = accentColor,
                        fontSize = 13.sp,
                        modifier = Modifier.clickable {
                            // Passing false removes the manager mark. A member with no account
                            // gets a clickable label that does nothing.
                            member.account?.let { viewModel.markChatRoomManager(it, false) }
                        }
                    )
                }
            }
        }
    }
}
