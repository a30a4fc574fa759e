/*
 * Binds a home-list section title row and routes its see-all action to the matching followed-room
 * list screen. bind sets the text, an optional size and the action's visibility, then wires the
 * click to onMenuClick, keyed by type.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import com.mivafen.mobile.ui.home.activity.FollowRoomListActivity
import app.binding.ItemHoneFollowTitleBinding

class FollowRoomViewHolder(
    private val binding: ItemHoneFollowTitleBinding,
) : HomeViewHolder(binding.root) {

    fun bind(title: String, showSeeAll: Boolean, type:Int,textSize: Float?) {
        binding.tvTitleFollow.text = title
        // A null textSize leaves the layout's own text size in place.
        textSize?.let {
            binding.tvTitleFollow.textSize = it
        }
        binding.tvActionFollow.visibility = if (showSeeAll) View.VISIBLE else View.GONE
        // The listener is set even when the action is hidden, so rebinding with other values
        // replaces the previous type.
        binding.tvActionFollow.setOnClickListener {
            onMenuClick(type,this,it)
        }
    }

    private fun onMenuClick(
        type: Int,
        holder: FollowRoomViewHolder,
        view: View
    ) {
        val context = holder.binding.root.context
        // Only types 2, 3 and 6 open a screen, for audio, live and offline lists; any other type
        // makes the click do nothing.
        when (type) {
            2 -> {
                FollowRoomListActivity.startAudioList(context)
            }
            3 -> {
                FollowRoomListActivity.startLiveList(context)
            }
            6 -> {
                FollowRoomListActivity.startOfflineList(context)
            }
        }
    }
}
