/*
 * Shows the first three rooms of a HomeAudioTopThreeInfo in three fixed slots: a larger first item
 * and two smaller ones. bind fills each slot's flag, cover, texts, level icon and static border.
 * It also sets a click handler that opens the room through RoomEntryHelper. The three SVGA border
 * views are collected once in init, keyed by list position. onBindData starts each one from its
 * room's roomBorderVggUrl, and onBindHolder fades out any view still animating, then stops and
 * hides it after 500 ms.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import app.binding.AudioListTop3Binding
import app.binding.Top3AudioItemBinding
import app.binding.ItemTop1AudioBinding as Top3FirstAudioItemBinding
import app.image.loadBorderUrl
import app.image.loadSizedUrl
import app.image.loadUrlWithSizeType
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.HomeAudioTopThreeInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.util.util.StringUtils

class TopThreeItemHolder(private val binding: AudioListTop3Binding) : BaseHomeViewHolder(binding.root) {

    /**
     * Flag size is converted from dp to pixels once per holder and reused by all three slots.
     */
    private val iconWidth = dp2px(27)
    private val iconHeight = dp2px(16)

    /**
     * Keys 0, 1 and 2 equal positions in data.list, so onBindData can pair each view with the room
     * at the same index.
     */
    private val svgaViews: MutableMap<Int, SVGAImageView> = mutableMapOf()

    init {
        svgaViews[0] = binding.firstItem.svgaRoomBorder
        svgaViews[1] = binding.secondItem.svgaRoomBorder
        svgaViews[2] = binding.thirdItem.svgaRoomBorder
    }


    fun bind(data: HomeAudioTopThreeInfo) {
        // With fewer than three rooms nothing is bound, and the slots keep whatever a previous
        // bind put in them.
        if (data.list.size < 3) {
            return
        }

        val itemBinding: Top3FirstAudioItemBinding

        // Each list element is cast to HomeRoom; an element of another type throws
        // ClassCastException.
        val room = data.list[0] as HomeRoom
        itemBinding = binding.firstItem

        itemBinding.ivCountry.loadSizedUrl(room.countryDTO?.countryIcon, iconWidth, iconHeight, 0)

        // The cover falls back to the owner's avatar when roomCover is null or empty.
        if (room.roomCover?.isNotEmpty() == true) {
            itemBinding.ivRoomAvatar.loadUrlWithSizeType(room.roomCover, R.dimen.dp_8, R.drawable.avatar_default, ImageSizeType.ITEM)
        } else {
            itemBinding.ivRoomAvatar.loadUrlWithSizeType(room.avatar, R.dimen.dp_8, R.drawable.avatar_default, ImageSizeType.ITEM)
        }

        itemBinding.tvNick.text = room.nick
        itemBinding.tvTitle.text = room.title
        itemBinding.tvRankScore.text = StringUtils.transformToK(room.rankScore)

        // In the first slot the static border depends only on roomBorderUrl and loads at FUll
        // size. The other two slots also require an empty roomBorderVggUrl.
        if (room.roomBorderUrl?.isNotEmpty() == true) {
            itemBinding.ivRoomAvatarBorder.visibility = View.VISIBLE
            itemBinding.ivRoomAvatarBorder.loadBorderUrl(room.roomBorderUrl, ImageSizeType.FUll)
        } else {
            itemBinding.ivRoomAvatarBorder.visibility = View.GONE
        }

        // The level picture is requested at 76×96 here, against 56×70 in the smaller slots.
        if (room.roomLevel > 0) {
            itemBinding.ivRoomLevelIcon.loadSizedUrl(room.roomLevelPic, 76, 96)
            itemBinding.ivRoomLevelIcon.visibility = View.VISIBLE

        } else {
            itemBinding.ivRoomLevelIcon.visibility = View.GONE
        }

        RoomIconBinder.bindRoom(room, itemBinding.ivCurrentActivities, itemBinding.ivRoomTypeBg, itemBinding.tvRoomType)
        itemBinding.tvOnlineNum.text = room.onlineNum.toString()
        // The listener is replaced on every bind, so it always opens the room currently shown. The
        // first slot opens without passing the avatar as cover.
        itemBinding.root.clickSkip {
            openRoom(this, room)
        }
        // subList(1, 3) yields local indices 0 and 1 for list positions 1 and 2, and any rooms
        // after position 2 are ignored.
        data.list.subList(1, 3).forEachIndexed { index, item ->
            val itemBinding: Top3AudioItemBinding

            val room = item as HomeRoom
            // Local index 0 fills secondItem and index 1 fills thirdItem.
            itemBinding = when (index) {
                0 -> {
                    binding.secondItem
                }

                1 -> {
                    binding.thirdItem
                }

                else -> {
                    return
                }
            }
            // 加载国家旗帜
            itemBinding.ivCountry.loadSizedUrl(room.countryDTO?.countryIcon, iconWidth, iconHeight, 0)
            if (room.roomCover?.isNotEmpty() == true) {
                itemBinding.ivRoomAvatar.loadUrlWithSizeType(room.roomCover, R.dimen.dp_8, R.drawable.avatar_default, ImageSizeType.ITEM)
            } else {
                itemBinding.ivRoomAvatar.loadUrlWithSizeType(room.avatar, R.dimen.dp_8, R.drawable.avatar_default, ImageSizeType.ITEM)
            }
            itemBinding.tvNick.text = room.nick
            itemBinding.tvTitle.text = room.title
            itemBinding.tvRankScore.text = StringUtils.transformToK(room.rankScore)
            itemBinding.tvOnlineNum.text = room.onlineNum.toString()


            RoomIconBinder.bindRoom(room, itemBinding.ivCurrentActivities, itemBinding.ivRoomTypeBg, itemBinding.tvRoomType)

            // A room with an SVGA border gets no static border here, so only the animation loaded
            // in onBindData is drawn on it.
            if (room.roomBorderUrl?.isNotEmpty() == true && room.roomBorderVggUrl.isNullOrEmpty()) {

                itemBinding.ivRoomAvatarBorder.visibility = View.VISIBLE
                itemBinding.ivRoomAvatarBorder.loadBorderUrl(room.roomBorderUrl, ImageSizeType.ITEM)

            } else {
                itemBinding.ivRoomAvatarBorder.visibility = View.GONE

            }

            if (room.roomLevel > 0) {
                itemBinding.ivRoomLevelIcon.loadSizedUrl(room.roomLevelPic, 56, 70)
                itemBinding.ivRoomLevelIcon.visibility = View.VISIBLE

            } else {
                itemBinding.ivRoomLevelIcon.visibility = View.GONE
            }
            // These slots open the room passing the avatar as its cover, unlike the first slot.
            itemBinding.root.clickSkip {
                openRoomWithAvatar(this, room)
            }

        }
    }

    /**
     * Each SVGA view still playing fades to alpha 0 over 500 ms. A HideSvgaRunnable posted with
     * the same 500 ms delay then stops, clears and hides it once the fade has finished.
     */
    override fun onBindHolder(viewHolder: AminPlayViewHolder<HomeRoom>) {
        svgaViews.forEach { (_, view) ->
            if (view.isAnimating) {
                view.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .start()
                view.postDelayed(HideSvgaRunnable(view), 500)
            }
        }
    }

    override fun onBindData(s: String?, viewHolder: AminPlayViewHolder<HomeRoom>, room: HomeRoom?) {
        // Returns without work unless the passed room is a HomeAudioTopThreeInfo.
        val data = room as? HomeAudioTopThreeInfo ?: return
        // The size check skips views without a matching room. With two rooms, only views 0 and 1
        // load. The first view is given 500 and the others 120.
        svgaViews.forEach { (index, view) ->
            if (index < data.list.size) {
                val itemRoom = data.list[index] as HomeRoom
                loadSvga(itemRoom.roomBorderVggUrl, view, if (index == 0) 500 else 120)
            }
        }
    }

    /**
     * Holds its view and runs after the fade, leaving the view GONE with its animation released.
     */
    private class HideSvgaRunnable(private val view: SVGAImageView) : Runnable {
        override fun run() {
            view.stopAnimation()
            view.clear()
            view.setVisibility(View.GONE)
        }

    }

    companion object {

        /**
         * Passes the literal 3 in the position where WatchedRoomAdapter passes room.roomType, plus
         * the avatar as cover.
         */
        private fun openRoomWithAvatar(
            holder: TopThreeItemHolder,
            room: HomeRoom,
        ) {
            val context = holder.binding.root.context
            RoomEntryHelper.openRoomWithCover(
                context,
                room.uid,
                3,
                room.avatar
            )
        }

        /**
         * Same entry as openRoomWithAvatar but without a cover argument; the context comes from
         * the holder's root view.
         */
        private fun openRoom(
            holder: TopThreeItemHolder,
            room: HomeRoom,
        ) {
            val context = holder.binding.root.context
            RoomEntryHelper.openRoomWithCover(
                context,
                room.uid,
                3
            )
        }

    }

}
