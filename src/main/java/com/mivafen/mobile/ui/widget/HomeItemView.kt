/*
 * Item view for a home room list: the constructor inflates a fixed layout and looks up its image
 * and text children once, and setupHomeItemView fills them from a HomeRoom. Image badges are made
 * visible only when a non-empty URL is present and are hidden and cleared when it is missing or
 * loadUrlAutoSize returns null. Game rooms skip the tag image and the badge list, while the
 * game-type icon comes from local resources chosen by gameType.
 */
package com.mivafen.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.clearImage
import app.image.loadRoundedUrl
import app.image.loadUrlAutoSize
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo

class HomeItemView : ConstraintLayout {

    private var topBadge: AppCompatImageView? = null
    private var secondBadge: AppCompatImageView? = null
    private var roomTag: AppCompatImageView? = null
    private var countTv: AppCompatTextView? = null
    private var localTv: AppCompatTextView? = null
    private var avatarBg: AppCompatImageView? = null
    private var badgeIv: AppCompatImageView? = null
    private var gameBadge: AppCompatImageView? = null
    private var signatureTv: AppCompatTextView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below resolve against it; a 6 dp bottom padding then spaces items
        // apart.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_home_item, this, true)
        setPadding(0, 0, 0, dp2px(6))
        avatarBg = findViewById(R.id.avatar_bg_iv)
        countTv = findViewById(R.id.count_tv)
        localTv = findViewById(R.id.local_tv)
        signatureTv = findViewById(R.id.tv_signature)
        badgeIv = findViewById(R.id.iv_badge)
        gameBadge = findViewById(R.id.iv_game_badge)
        topBadge = findViewById(R.id.iv_top_badge)
        secondBadge = findViewById(R.id.iv_second_badge)
        roomTag = findViewById(R.id.iv_room_tag)
    }

    /**
     * Clears the image as well as hiding it, so a hidden badge keeps no earlier picture; a null
     * view is accepted.
     */
    private fun hideBadge(imageView: AppCompatImageView?) {
        imageView?.visibility = View.GONE
        imageView.clearImage()
    }

    /**
     * A null or empty URL hides the badge. Otherwise the view is shown before loading and hidden
     * again if loadUrlAutoSize returns null.
     */
    private fun AppCompatImageView?.loadBadge(imageUrl: String?) {
        val url = imageUrl?.takeIf { it.isNotEmpty() }
        if (url == null) {
            hideBadge(this)
            return
        }

        this?.visibility = View.VISIBLE
        if (loadUrlAutoSize(url) == null) {
            hideBadge(this)
        }
    }

    /**
     * Maps game types 1 to 6 to fixed mipmap icons and returns 0, meaning no icon, for any other
     * value.
     */
    private fun getGameBadgeResource(gameType: Int): Int {
        return when (gameType) {
            1 -> R.mipmap.ic_fishing
            2 -> R.mipmap.ic_slot_machine
            3 -> R.mipmap.ic_plane_war
            4 -> R.mipmap.ic_bejeweled
            5 -> R.mipmap.ic_more_room_fruit_loops
            6 -> R.mipmap.more_btn_poker
            else -> 0
        }
    }

    private fun setRoomGameTypeBadge(gameType: Int) {
        // Types outside 1..6 hide the icon and set resource 0 so no earlier icon stays on the
        // view.
        if (gameType in 1..6) {
            val gameBadgeResource = getGameBadgeResource(gameType)
            if (gameBadgeResource == 0) {
                gameBadge?.visibility = View.GONE
                gameBadge?.setImageResource(0)
            } else {
                gameBadge?.setImageResource(gameBadgeResource)
                gameBadge?.visibility = View.VISIBLE
            }
        } else {
            gameBadge?.visibility = View.GONE
            gameBadge?.setImageResource(0)
        }
    }

    /**
     * Binds one HomeRoom to all child views; each image view is explicitly shown or hidden on
     * every path, so calling this again with another room leaves none of the previous room's
     * images visible.
     */
    fun setupHomeItemView(homeRoom: HomeRoom) {
        avatarBg.loadRoundedUrl(homeRoom.avatar, R.dimen.dp_8, 400)
        countTv?.text = homeRoom.onlineNum.toString()
        // The tag is used only for non-game rooms with a non-empty tagPict; setting resource 0
        // first drops the previous image before the new URL loads.
        val tagPict = homeRoom.tagPict?.takeIf { it.isNotEmpty() && homeRoom.type != RoomInfo.ROOM_TYPE_GAME }
        if (tagPict != null) {
            roomTag?.visibility = View.VISIBLE
            roomTag?.setImageResource(0)
            if (roomTag.loadUrlAutoSize(tagPict) == null) {
                roomTag?.visibility = View.GONE
                roomTag?.setImageResource(0)
                roomTag.clearImage()
            }
        } else {
            roomTag?.visibility = View.GONE
            roomTag?.setImageResource(0)
            roomTag.clearImage()
        }

        // Game rooms and empty lists hide both badges. A single entry fills the top badge and
        // passes an empty string so the second is hidden, and entries after the second are
        // ignored.
        val badgeList = homeRoom.badgeList?.takeIf { it.isNotEmpty() && homeRoom.type != RoomInfo.ROOM_TYPE_GAME }
        if (badgeList != null) {
            if (badgeList.size == 1) {
                topBadge.loadBadge(badgeList[0])
                secondBadge.loadBadge("")
            } else {
                topBadge.loadBadge(badgeList[0])
                secondBadge.loadBadge(badgeList[1])
            }
        } else {
            hideBadge(topBadge)
            hideBadge(secondBadge)
        }

        // This runs after the badge list, so a non-empty badge replaces what badgeList[0] loaded
        // into topBadge, even for game rooms; unlike loadBadge, a null load result does not hide
        // it.
        val badge = homeRoom.badge?.takeIf { it.isNotEmpty() }
        if (badge != null) {
            topBadge?.visibility = View.VISIBLE
            topBadge.loadUrlAutoSize(badge)
        }

        val anchorMissionIcon = homeRoom.anchorMissionIcon?.takeIf { it.isNotEmpty() }
        if (anchorMissionIcon != null) {
            badgeIv?.visibility = View.VISIBLE
            if (badgeIv.loadUrlAutoSize(anchorMissionIcon) == null) {
                badgeIv?.visibility = View.GONE
                badgeIv.clearImage()
            }
        } else {
            badgeIv?.visibility = View.GONE
            badgeIv.clearImage()
        }
        // The signature line falls back to title when nick is null, so it may repeat the title
        // shown in localTv.
        signatureTv?.text = homeRoom.nick ?: homeRoom.title
        localTv?.text = homeRoom.title
        setRoomGameTypeBadge(homeRoom.gameType)
    }
}
