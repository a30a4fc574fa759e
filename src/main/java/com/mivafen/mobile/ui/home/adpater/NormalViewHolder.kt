/*
 * Binds one HomeRoom into a home audio-square card and opens the room when the card is tapped.
 * bindRoom fills the card from the room and from where it sits in the list: cover or owner avatar,
 * level icon, a position-based background from getTopBackgroundRes, score, title, nickname,
 * country flag, static border, online count, and the activity and room-type badges through
 * RoomIconBinder. A tap goes through onRoomClick to enterRoom, which stops the room's preview
 * before entering. The animated border view is handled separately: onBindHolder hands it to
 * fadeOutSvga and onBindData hands it to loadSvga.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.binding.ItemHomeAudioSquareBinding
import app.image.loadUrlSizedPlaceholder
import app.image.loadUrlWithSizeType
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_framework.util.util.StringUtils

class NormalViewHolder(
    private val binding: ItemHomeAudioSquareBinding
) : BaseHomeViewHolder(binding.root) {
    /*国旗*/
    private val mCountryFlagWidth = dp2px(27)
    private val mCountryFlagHeight = dp2px(16)
    /**
     * Width and height requested for cover and avatar loads; unlike the flag size, this one is
     * passed as is and not converted from dp.
     */
    private val mDefAvatarSize = 240

    /*获取条目背景资源*/
    private fun getTopBackgroundRes(
        position: Int,
        itemCount: Int,
        roomType: Int
    ): Int {
        // Stays 0 when no case below matches, which includes every call where itemCount is 0 or
        // negative.
        var bgRes = 0
        if (itemCount > 0) {
            // Room type 13 styles positions 1 to 7, so position 1 gets bg_1, while position 0 and
            // position 8 or higher get bg_other.
            if (roomType == 13) {
                bgRes = when (position) {
                    1 -> {
                        R.mipmap.home_audio_item_top_bg_1
                    }
                    2 -> {
                        R.mipmap.home_audio_item_top_bg_2
                    }
                    3 -> {
                        R.mipmap.home_audio_item_top_bg_3
                    }
                    4 -> {
                        R.mipmap.home_audio_item_top_bg_4
                    }
                    5 -> {
                        R.mipmap.home_audio_item_top_bg_5
                    }
                    6 -> {
                        R.mipmap.home_audio_item_top_bg_6
                    }
                    7 -> {
                        R.mipmap.home_audio_item_top_bg_7
                    }
                    else -> {
                        R.mipmap.home_audio_item_top_bg_other
                    }
                }
            } else {
                // Every other room type styles only the first two rows: position 0 gets bg_1,
                // position 1 gets bg_2, and position 2 onward keeps 0.
                when (position) {
                    0 -> {
                        bgRes = R.mipmap.home_audio_item_top_bg_1
                    }
                    1 -> {
                        bgRes = R.mipmap.home_audio_item_top_bg_2
                    }
                }
            }
        }
        return bgRes
    }

    /**
     * The clicked view is not read; the room is entered on the holder passed in, which bindRoom
     * passes as this.
     */
    private fun onRoomClick(
        holder: NormalViewHolder,
        room: HomeRoom,
        view: View
    ) {
        holder.enterRoom(room)
    }

    /*直接进房间*/
    private fun enterRoom(room: HomeRoom) {
        // Stops the room's preview first, then enters by the room's uid.
        PreviewLiveManage.getInstance().stop(room)
        RoomEntryHelper.enterRoomByType(itemView.getContext(), room.getUid(), 3)
    }

    /**
     * The cast result is asserted non-null, so the layout must contain vap_avatar_anim_border.
     */
    override fun onBindHolder(viewHolder: AminPlayViewHolder<HomeRoom>) {
        val vapAvatarAnimBorder: SVGAImageView? =
            viewHolder.getView(R.id.vap_avatar_anim_border) as SVGAImageView?
        fadeOutSvga(vapAvatarAnimBorder!!)
    }

    fun bindRoom(
        item: HomeRoom,
        itemCount: Int,
        roomType: Int
    ) {
        val ivAvatarActivity = getView<ImageView>(R.id.iv_avatar_access_item)
        // Resets opacity to fully opaque, since a recycled holder may still carry an alpha set
        // earlier.
        ivAvatarActivity.setAlpha(1f)
        val roomCover = item.roomCover
        // Falls back to the owner's avatar when the cover is null or empty; both loads request 240
        // by 240 with avatar_default as placeholder.
        if (roomCover != null && roomCover.length > 0) {

            ivAvatarActivity.loadUrlSizedPlaceholder(
                item.roomCover,
                mDefAvatarSize,
                mDefAvatarSize,
                R.drawable.avatar_default
            )
        } else {
            ivAvatarActivity.loadUrlSizedPlaceholder(
                item.getAvatar(),
                mDefAvatarSize,
                mDefAvatarSize,
                R.drawable.avatar_default
            )
        }
        // The listener is replaced on every bind, so a recycled card always opens the room it
        // currently shows.
        itemView.setOnClickListener { view ->
            onRoomClick(
                this@NormalViewHolder,
                item,
                view
            )
        }
        // Hidden for a room level of 0 or below; the icon is loaded at 56 by 70 only when the
        // level is above 0 and a level picture exists.
        val mIvRoomLevelIcon = getView(R.id.iv_room_level_icon) as AppCompatImageView?
        mIvRoomLevelIcon!!.setVisibility(if (item.roomLevel > 0) View.VISIBLE else View.GONE)
        item.roomLevelPic?.takeIf { item.roomLevel > 0 }
            ?.let { mIvRoomLevelIcon.loadUrlSizedPlaceholder(it, 56, 70) }

        /*背景图*/
        setBackgroundRes(
            R.id.iv_bg_access_item,
            getTopBackgroundRes(layoutPosition, itemCount, roomType)
        )

        /*热门值*/
        getView<TextView>(R.id.tv_hot).setText(
            StringUtils.transformToK(item.getRankScore())
        )

        /*标签*/
        getView<TextView>(R.id.tv_content_access_item).text =
            item.getTitle()

        /*房间主的昵称*/
        getView<TextView>(R.id.tv_name_access_item).text = item.getNick()

        /*国旗*/
        val countryDTO = item.getCountryDTO()
        // Without a country the flag image is cleared, so a recycled card does not keep another
        // room's flag.
        if (countryDTO != null) {
            getView<ImageView>(R.id.iv_country_flag_access_item).loadUrlSizedPlaceholder(
                countryDTO.getCountryIcon(),
                mCountryFlagWidth,
                mCountryFlagHeight,
                R.drawable.avatar_default
            )
        } else {
            getView<ImageView>(R.id.iv_country_flag_access_item).setImageDrawable(null)
        }

        /*边框*/
        val ivAvatarBorder = getView(R.id.iv_avatar_border) as ImageView?
        val roomBorderUrl = item.roomBorderUrl
        // The static border shows only when roomBorderUrl is set and roomBorderVggUrl is empty;
        // when an animated border URL exists, or no border URL is set, the static image is hidden.
        if (roomBorderUrl != null && roomBorderUrl.length > 0) {
            val roomBorderVggUrl = item.roomBorderVggUrl
            if (roomBorderVggUrl == null || roomBorderVggUrl.length == 0) {
                ivAvatarBorder!!.setVisibility(View.VISIBLE)

                ivAvatarBorder.loadUrlWithSizeType(
                    item.roomBorderUrl,
                    ImageSizeType.ITEM
                )
            } else {
                ivAvatarBorder!!.setVisibility(View.GONE)
            }
        } else {
            ivAvatarBorder!!.setVisibility(View.GONE)
        }
        // Shows the same formatted rank score as tv_hot, in a second text view.
        getView<TextView>(R.id.tv_hot_value).text =
            StringUtils.transformToK(item.getRankScore())
        getView<TextView>(R.id.tv_online_count_access_item).text =
            item.getOnlineNum().toString()
        val currentActivitiesImageView = this.binding.ivCurrentActivities
        val roomTypeBagImageView = this.binding.ivRoomTypeBg
        val roomTypeTextView = this.binding.tvRoomType
        // The activity icon, room-type background and room-type text are all set from the room by
        // RoomIconBinder.
        RoomIconBinder.bindRoom(
            item,
            currentActivitiesImageView,
            roomTypeBagImageView,
            roomTypeTextView
        )
    }

    /**
     * Passes msg, which may be null, to loadSvga together with the animated border view.
     */
    override fun onBindData(msg: String?, viewHolder: AminPlayViewHolder<HomeRoom>, room: HomeRoom?) {
        val vapAvatarAnimBorder: SVGAImageView? =
            viewHolder.getView(R.id.vap_avatar_anim_border) as SVGAImageView?
        loadSvga(msg, vapAvatarAnimBorder!!)
    }

}
