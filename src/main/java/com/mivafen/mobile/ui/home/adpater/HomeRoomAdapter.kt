/*
 * Turns one RoomFollowInfo into a flat list of home sections, each a TitleInfo header followed by
 * its content rows. getItemViewType maps each item's class to an integer, onCreateViewHolder maps
 * that integer to a holder, and onBindViewHolder casts the item according to the holder's class.
 * These three mappings must stay in step. updateRooms rebuilds the whole list and refreshes it in
 * one go.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.AccessAudioItemBinding
import app.binding.FollowNotBroadcastedItemBinding
import app.binding.GroupFollowAudioRoomBinding
import app.binding.GroupFollowLiveRoomBinding
import app.binding.ItemHoneFollowTitleBinding
import app.binding.WatchedRoomListBinding

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.OfflineAttention
import com.pelridor.xchat_core.home.RoomFollowInfo

class HomeRoomAdapter : RecyclerView.Adapter<HomeViewHolder>() {
    /**
     * The only source of rows. updateRooms rebuilds it, and every position passed to the adapter
     * indexes into it.
     */
    private val items = mutableListOf<HomeItemInfo>()
    /**
     * Each branch casts the item at this position to the class that matches the holder. If the
     * holder created for a view type does not match the item's class, a ClassCastException is
     * thrown.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        if (holder is WatchedRoomHolder) {
            (items[position] as WatchedInfo).run {
                holder.bindWatchedRooms(this)
            }
        }
        if (holder is HomeRoomViewHolder) {
            holder.bind((items[position] as AudioRoomInfo).list)
        }

        if (holder is RecommendedRoomsViewHolder) {
            holder.bind((items[position] as RecommendedRoomInfo).list)
        }
        if (holder is ThreeRoomsViewHolder) {
            holder.bind((items[position] as LiveRoomInfo).list)
        }
        if (holder is OfflineAttentionHolder) {
            holder.bind((items[position] as NotBroadcastedRoomInfo).offlineAttention)
        }
        if (holder is FollowRoomViewHolder) {
            (items[position] as TitleInfo).run {
                holder.bind(title, isShowMore, type, textSize)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // Type 2 has no branch of its own, so it falls to else and gets HomeRoomViewHolder for
        // AudioRoomInfo. Any unknown type does the same.
        return when (viewType) {
            1 -> {
                WatchedRoomHolder(
                    WatchedRoomListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            3 -> {
                ThreeRoomsViewHolder(
                    GroupFollowLiveRoomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            4 -> {
                RecommendedRoomsViewHolder(
                    AccessAudioItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            5 -> {
                FollowRoomViewHolder(
                    ItemHoneFollowTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent,
                        false
                    )
                )
            }

            6 -> {
                OfflineAttentionHolder(
                    FollowNotBroadcastedItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent,
                        false
                    )
                )
            }

            else -> {
                return HomeRoomViewHolder(
                    GroupFollowAudioRoomBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * Sections are added in a fixed order: recently visited (header text size 16), recommended,
     * followed voice rooms, followed video rooms, then offline follows. Only the first header uses
     * the passed context.
     */
    fun updateRooms(info: RoomFollowInfo, context: Context) {
        items.clear()
        //最近浏览
        info.userWatched?.takeIf {
            it.isNotEmpty()
        }?.let {
            items.add(
                TitleInfo(
                    context.getString(R.string.s_2000_recently_visit),
                    textSize = 16F
                )
            )
            items.add(WatchedInfo(it))
        }
        //推荐列表
        if (info.voiceRoomList.isNullOrEmpty() || info.videoRoomList.isNullOrEmpty()) {
            info.recommendList?.takeIf {
                it.isNotEmpty()
            }?.let {
                items.add(TitleInfo(getString(R.string.s_2000_recommend)))
                items.add(RecommendedRoomInfo(info.recommendList))
            }
        }

        //关注 语音房
        info.voiceRoomList?.takeIf {
            it.isNotEmpty()
        }?.let {
            // Headers of the followed sections pass true and a type equal to their content's view
            // type (2, 3 or 6). The recent and recommend headers keep TitleInfo's defaults.
            items.add(TitleInfo(getString(R.string.s_2000_following_), true, 2))
            items.add(AudioRoomInfo(info.voiceRoomList))
        }
        //关注 视频房
        info.videoRoomList?.takeIf {
            it.isNotEmpty()
        }?.let {
            items.add(TitleInfo(getString(R.string.empty_s_2000_following_1), true, 3))
            items.add(LiveRoomInfo(info.videoRoomList))
        }
        //关注 未开播
        info.offLineAttentions?.let { offlineAttentions ->
            if (offlineAttentions.isNotEmpty()) {
                // Unlike the other sections, each offline attention becomes its own row, so three
                // attentions give one header plus three rows.
                items.add(TitleInfo(getString(R.string.s_2000_not_on_live), true, 6))
                info.offLineAttentions?.let { attentions ->
                    items.addAll(attentions.map { NotBroadcastedRoomInfo(it) })
                }
            }
        }

        // Refreshes the whole list with no per-item diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * else returns 4, which covers RecommendedRoomInfo. Any other HomeItemInfo subtype also lands
     * on 4 and then fails the RecommendedRoomInfo cast in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is WatchedInfo -> {
                1
            }

            item is AudioRoomInfo -> {
                2
            }

            item is TitleInfo -> {
                5
            }

            item is LiveRoomInfo -> {
                3
            }

            item is NotBroadcastedRoomInfo -> {
                6
            }

            else -> 4
        }
    }

    companion object {
        const val TYPE_COUNT = 8

    }
}
