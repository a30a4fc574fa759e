/*
 * Binds a list of watched rooms into a nested RecyclerView inside one row of the home list.
 */
package com.mivafen.mobile.ui.home.adpater

import app.binding.WatchedRoomListBinding
import decoration.RecyclerDividerDecoration as DividerDecoration
import com.mivafen.mobile.R
import com.mivafen.mobile.view.ViewPagerLayoutManager
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.isNotNull

class WatchedRoomHolder(private val binding: WatchedRoomListBinding) :
    HomeViewHolder(binding.root) {
    fun bindWatchedRooms(data: WatchedInfo) {
        val rv = binding.roomListView
        val baseQuickAdapter = rv.adapter
        // A missing adapter marks the first bind. Only then are the adapter, layout manager and
        // divider set up, so rebinding a recycled holder does not stack extra dividers.
        if (baseQuickAdapter == null) {
            val watchedRoomAdapter = WatchedRoomAdapter()
            rv.adapter = watchedRoomAdapter
            rv.layoutManager = ViewPagerLayoutManager(binding.root.context, 0)
            // Only this first load drops null entries; later binds hand the list to replaceData as
            // it is. Both paths treat a null list as empty.
            watchedRoomAdapter.addData(data.list?.filter { it.isNotNull() } ?: arrayListOf())
            rv.addItemDecoration(
                DividerDecoration(
                    rv.context,
                    0,
                    12.dp2px(),
                    R.color.transparent
                )
            )
        } else {
            (baseQuickAdapter as WatchedRoomAdapter).replaceData(data.list ?: arrayListOf())
        }
    }
}
