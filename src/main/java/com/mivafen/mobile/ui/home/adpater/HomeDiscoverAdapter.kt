/*
 * Binds HomeRoom entries into rows of one layout for a room discovery list. convert does the full
 * bind: it picks a language label, loads the avatar and cover, switches between the PK icon and
 * the room-state badge, and sets the follow, country and call icons. onBindViewHolder handles
 * known string payloads to refresh only the call icon, spinner or live state without a full bind.
 * onViewRecycled resets visibility and alpha so a reused row starts from a known state, and follow
 * taps go out through followListener.
 */
package com.mivafen.mobile.ui.home.adpater

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.widget.MySpinKitView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.ImageRequestController
import app.image.loadUrlByType
import app.image.loadUrlWithSize
import app.image.toImageSlimUrl
import app.image.GlideRoundTransform

class HomeDiscoverAdapter : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(mutableListOf()) {

    /**
     * Called with the row's uid and the follow flag it had at bind time when the follow-state icon
     * is tapped; the default does nothing.
     */
    var followListener: ((roomUid: Long, isFollow: Boolean) -> Unit) = { _, _ -> }

    init {
        addItemType(10, R.layout.item_home_discover)
    }

    /**
     * State 4 gives the live icon and 3 the online icon; every other value, including 0 and 2,
     * gives the busy icon.
     */
    private fun getRoomStateIcon(roomState: Int): Int {
        return when (roomState) {
            4 -> R.mipmap.room_state_live
            3 -> R.mipmap.room_state_online
            0 -> R.mipmap.room_state_busy
            else -> R.mipmap.room_state_busy
        }
    }

    // Room states: 0 offline, 2 busy, 3 online, 4 living
    private fun bindRoomState(holder: BaseViewHolder, item: HomeRoom) {
        // Only state 0 changes the text colour, so callers set white first; a state outside 0, 2,
        // 3 and 4 leaves the previous text in place.
        when(item.roomState) {
            0 -> {
                holder.setTextColor(R.id.tv_user_state, getColor(R.color.color_adadad))
                holder.setText(R.id.tv_user_state,getString(R.string.offline))
            }
            4 -> holder.setText(R.id.tv_user_state, getString(R.string.living))
            3 -> holder.setText(R.id.tv_user_state, getString(R.string.online))
            2 -> holder.setText(R.id.tv_user_state, getString(R.string.busy))
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        val user = CoreManager.getCore(IUserCore::class.java)
        val loginUser = user?.cacheLoginUserInfo
        val loginUserLanguage = loginUser?.language
        // The branch yields Unit after writing a label, and null when the user core, cached login
        // user or its language is missing. Example: the login user speaks en and ar and the room
        // lists fr then ar; fr matches neither, ar does, so ar is shown. With fr then de nothing
        // matches, and the first non-empty value, fr, is used.
        val languageShown = if (user != null && loginUser != null && loginUserLanguage != null) {
            val firstLanguage = item.firstLanguage; val secondLanguage = item.secondLanguage
            // Prefer a room language the login user speaks, then any non-empty one
            val best = if ((loginUserLanguage.firstLanguage == firstLanguage || loginUserLanguage.secondLanguage == firstLanguage)
                && !firstLanguage.isNullOrEmpty()) {
                firstLanguage
            } else if ((loginUserLanguage.secondLanguage == secondLanguage || loginUserLanguage.firstLanguage == secondLanguage)
                && !secondLanguage.isNullOrEmpty()) {
                secondLanguage
            } else if (!firstLanguage.isNullOrEmpty()) {
                firstLanguage
            } else if (!secondLanguage.isNullOrEmpty()) {
                secondLanguage
            } else {
                ""
            }
            helper.getView<TextView>(R.id.tv_language).text = best
            Unit
        } else {
            null
        }
        // Without login language data, the room's first language is written as it is, even if it
        // is empty.
        if (languageShown.isNull()) {
            helper.getView<TextView>(R.id.tv_language).text = item.firstLanguage
        }
        helper.getView<ImageView>(R.id.iv_cover)
            .loadUrlWithSize(item.avatar, R.drawable.avatar_default)
        // A running PK hides the state badge and shows the PK icon; the else branch restores both,
        // because holders are reused across rooms, and only there is the title updated.
        if (item.isPkRunning) {
            helper.getView<View>(R.id.ll_state).visibility = View.GONE
            helper.getView<View>(R.id.iv_pk_state_icon).visibility = View.VISIBLE
        }
        else {
            helper.getView<View>(R.id.iv_pk_state_icon).visibility = View.GONE
            helper.getView<View>(R.id.ll_state).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.v_state)
                .setImageResource(getRoomStateIcon(item.roomState))

            helper.getView<TextView>(R.id.tv_title).text = item.title
        }
        // The follow action icon shows when the room is not followed and the unfollow icon
        // otherwise; a rebind is needed before the next tap passes a changed flag.
        helper.getView<ImageView>(R.id.iv_follow_state).also {
            if (!item.isFollow) it.setImageResource(R.mipmap.room_follow_icon)
            else it.setImageResource(R.mipmap.room_icon_unfollow)
        }.clickSkip { followListener(item.uid, item.isFollow) }
        helper.getView<TextView>(R.id.tv_country_name).text = item.country
        helper.getView<ImageView>(R.id.iv_country)
                .loadUrlByType(item.countryIcon, ImageSizeType.COUNTRY)
        setCallIcon(helper.getView<SVGAImageView>(R.id.iv_call), item)
        helper.getView<ImageView>(R.id.iv_follow).isSelected = item.isFollow

        helper.addOnClickListener(R.id.iv_follow)
                .addOnClickListener(R.id.iv_call)
        // White is set before bindRoomState runs so that only offline rows end up grey, since a
        // recycled offline row would otherwise keep grey text.
        helper.setTextColor(R.id.tv_user_state, getColor(R.color.color_white))
        helper.setVisible(R.id.group_loading, item.roomState == 4 && !item.isVideoReady)

        // The follow toggle is hidden on every bind, even though its selection and click listener
        // are set above.
        helper.setVisible(R.id.iv_follow, false)

        // The slim cover image goes into the holder view behind the video container, cached on
        // disk by Glide's ALL strategy and rounded by GlideRoundTransform with 12.
        val mActivity = helper.getView<TextView>(R.id.tv_title).context
        val targetView = helper.getView<ImageView>(R.id.surface_view_container_holder)
        ImageRequestController.with(mActivity)
            .load(item.avatar.toImageSlimUrl())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.bg_default_avatar)
            .centerCrop()
            .transform(GlideRoundTransform(mActivity, 12))
            .into(targetView)

        bindRoomState(helper, item)
        // These views are only ever shown here, never hidden again, so a holder keeps them once a
        // logged-in bind has run.
        if (CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo != null) {
            helper.getView<View>(R.id.view_occupy)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.iv_home_discover_bottom_bg)?.visibility = View.VISIBLE
        }
    }

    fun setCallIcon(iv_call: SVGAImageView?, item:HomeRoom ){
        iv_call?:return
        iv_call.setImageResource(if (item.isFreeCall) R.mipmap.free_call_icon else R.mipmap.call_icon)
    }

    /**
     * Returns the video container to invisible, hides the loading group and restores full opacity
     * so that a holder reused for another room carries none of these over.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.getView<FrameLayout>(R.id.surface_view_container)?.apply {
            invisible()
        }
        holder.getView<Group>(R.id.group_loading)?.apply {
            gone()
        }
        holder.getView<View>(R.id.spin_kit)?.apply {
            alpha = 1f
        }
        holder.getView<View>(R.id.surface_view_container_holder)?.apply {
            alpha = 1f
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Set when any payload string is recognised. If none is, the base adapter does a full
        // bind. Example: ["LOADING_STATE_CHANGE"] only hides the spinner, while an empty list or
        // unknown values rebind the whole row.
        var isChangeSuc = false
        payloads.forEach {
            if (it is String) {
                when (it) {
                    "CHANGE_FREE_CALL_STYLE" -> {
                        val iv_call =
                                holder.itemView.findViewById<SVGAImageView>(R.id.iv_call)
                        val item = data[position]
                        setCallIcon(iv_call, item)
                        isChangeSuc = true
                    }
                    "LOADING_STATE_CHANGE" -> {
                        val spinKit =
                            holder.itemView.findViewById<MySpinKitView>(R.id.spin_kit)
                        spinKit.gone()
                        isChangeSuc = true
                    }
                    "LIVING_STATE_CHANGE" -> {
                        val roomItem = data[position]
                        // Same order as convert: white first, then the state text. The spinner and
                        // loading group show only for state 4 while video is not ready.
                        holder.setTextColor(R.id.tv_user_state, getColor(R.color.color_white))
                        bindRoomState(holder, roomItem)
                        holder.setVisible(R.id.spin_kit,roomItem.roomState == 4 && !roomItem.isVideoReady)
                        holder.setVisible(R.id.group_loading, roomItem.roomState == 4 && !roomItem.isVideoReady)
                        isChangeSuc = true
                    }
                }
            }
        }
        if (!isChangeSuc) {
            super.onBindViewHolder(holder, position, payloads)
        }

    }
}
