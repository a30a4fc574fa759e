/*
 * Builds one grid cell that gives avatarImage the avatar of the RoomSignUserInfo at the cell's
 * index, inside a padded square. A null list or an index past its end yields no user, so an empty
 * avatar string is passed instead of throwing.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avatarImage
import com.mivafen.mobile.room.roomlevel.RoomSignUserInfo

internal class RoomSignListItemContent(
    private val users: List<RoomSignUserInfo>?
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Marks whether the index changed so unchanged items can be skipped.
        if ((dirty and 0x30) == 0) {
            // The index bits are filled only if the caller left them unset: 0x20 when the composer
            // sees a new index, 0x10 when it matches the stored one.
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Example: changed = 0x80 with the same index gives dirty 0x90, which matches, so a
        // skipping composer skips. A new index gives 0xA0, which masks to 0x80, so the cell
        // composes.
        if ((dirty and 0x91) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1_287_210_116,
                dirty,
                -1,
                "com.mivafen.mobile.room.roomlevel.page.RoomSignList.<anonymous>.<anonymous>.<anonymous> (RoomLevelRoomInfoPage.kt:441)",
            )
        }
        val user = users?.getOrNull(index)
        // Padding comes before fillMaxWidth and aspectRatio, so the square is measured inside the
        // margins: a 70dp-wide cell leaves 60dp, giving a 60dp by 60dp avatar 10dp below the cell
        // top.
        avatarImage(
            avatar = user?.avatar.orEmpty(),
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 5.dp)
                .fillMaxWidth(1f)
                .aspectRatio(1f),
            true,
            0f,
            R.mipmap.ic_default_avatar,
            composer,
            25008,
            8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
