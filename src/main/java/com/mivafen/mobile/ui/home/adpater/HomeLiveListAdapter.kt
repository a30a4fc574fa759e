/*
 * Binds home room cards in a list whose rows are either room cards or title rows. convert fills
 * only room rows: cover, title, country, a PK or room-state badge, call icon and hot score. Any
 * exception thrown while binding is caught. A partial update carrying the changeFreeCallStyle
 * payload redraws just the call icon instead of the whole row. Title rows are stretched across all
 * columns when the list uses a staggered grid.
 */
package com.mivafen.mobile.ui.home.adpater

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.HomeLoadMoreView
import com.mivafen.mobile.utils.NavigationHelper
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.util.util.StringUtils
import app.image.loadUrlByType
import app.image.loadUrlWithPlaceholder

/**
 * @function 首页房间列表适配器
 */
class HomeLiveListAdapter : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {

    init {
        // Each HomeRoom's itemType picks the layout: 10 inflates a room card and 7 a title row.
        addItemType(ROOM_TYPE, R.layout.item_home_live_list)
        addItemType(TYPE_TITLE, R.layout.item_home_live_list_title)
        // Sets the footer view used by the adapter's load-more feature.
        setLoadMoreView(HomeLoadMoreView())
    }

    /**
     * Target size handed to loadUrlWithPlaceholder for the cover, 504 wide by 600 high.
     */
    private val imageHeight = 600
    private val imageWidth = 504


    override fun convert(holder: BaseViewHolder, item: HomeRoom) {
        // An exception during binding is printed and dropped, so a bad item leaves the row partly
        // filled instead of stopping the list.
        try {
            // Only room rows are bound here; title rows fall through the when and are not touched.
            when (item.itemType) {
                ROOM_TYPE -> {
                    val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                    // Tapping the cover opens the profile for the room's uid through
                    // NavigationHelper, using the adapter's context.
                    ivCover.clickSkip {
                        openUserProfile(this, item)
                    }
                    ivCover.loadUrlWithPlaceholder(item.avatar, imageWidth, imageHeight, R.drawable.avatar_default)
                    holder.getView<TextView>(R.id.tv_title).text = item.title
                    holder.getView<TextView>(R.id.tv_country_name).text = item.country

                    // Display state or PK badge
                    if (item.isPkRunning) {
                        // A running PK overrides the room state, so the PK icon and the literal
                        // text "PK" replace the state badge.
                        holder.setImageResource(R.id.v_state, R.mipmap.ic_pk)
                        holder.setText(R.id.tv_user_state, "PK")
                    } else {
                        // Text and icon both derive from roomState; for example state 4 gives the
                        // living string and the room_state_live icon.
                        setStateText(holder, item)
                        holder.setImageResource(R.id.v_state, getStateIcon(item.roomState))
                    }
                    holder.getView<ImageView>(R.id.iv_country).loadUrlByType(item.countryIcon, ImageSizeType.COUNTRY)
                    // The same isFreeCall choice is repeated in the payload path of
                    // onBindViewHolder, so the two must stay in sync.
                    holder.setImageResource(R.id.iv_call, if (item.isFreeCall) R.mipmap.free_call_icon else R.mipmap.call_icon)
                    // Routes taps on iv_call to the adapter's child-click listener with this row's
                    // position.
                    holder.addOnClickListener(R.id.iv_call)
                    holder.setTextColor(R.id.tv_user_state, getColor(R.color.color_white))
                    // Hot level
                    val textView = holder.getView<TextView>(R.id.tv_income)
                    // Prepends the hot icon to the score text, with 16 passed to drawableStart as
                    // its size.
                    textView.drawableStart(R.mipmap.room_hot_icon, 16)

                    //热度
                    textView.text = StringUtils.transformToK(item.rankScore)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Partial-update path. A payload equal to changeFreeCallStyle refreshes only iv_call from
     * data[position]. An empty payload list, or one with no recognised string, falls through to a
     * full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        var handle = false
        payloads.forEach { any ->
            if (any is String) {
                when (any) {
                    changeFreeCallStyle -> {
                        val ivCall = holder.itemView.findViewById<ImageView>(R.id.iv_call)
                        val item = data[position]
                        ivCall?.setImageResource(if (item.isFreeCall) R.mipmap.free_call_icon else R.mipmap.call_icon)
                        handle = true
                    }
                }

            }

        }

        // Once any payload has matched, the full bind is skipped.
        if (!handle) super.onBindViewHolder(holder, position, payloads)

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Title rows take all spans of a StaggeredGridLayoutManager; with other layout managers
        // the type check fails and the params are left alone.
        if (holder.itemViewType == TYPE_TITLE) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    private fun openUserProfile(adapter: HomeLiveListAdapter, homeRoom: HomeRoom) {
        val uid = homeRoom.uid
        NavigationHelper.openUserInfo(adapter.mContext, uid)
    }

    /**
     * Offline, busy and any unknown state share the busy icon; only online (3) and living (4) have
     * their own.
     */
    private fun getStateIcon(roomState: Int): Int {
        return when (roomState) {
            ROOM_STATE_OFFLINE -> R.mipmap.room_state_busy
            ROOM_STATE_ONLINE -> R.mipmap.room_state_online
            ROOM_STATE_BUSY -> R.mipmap.room_state_busy
            ROOM_STATE_LIVING -> R.mipmap.room_state_live
            else -> R.mipmap.room_state_busy
        }
    }

    /**
     * Only the offline state also sets a text colour.
     */
    private fun setStateText(helper: BaseViewHolder, item: HomeRoom) {
        when (item.roomState) {
            ROOM_STATE_OFFLINE -> {
                helper.setTextColor(R.id.tv_user_state, getColor(R.color.color_adadad))
                helper.setText(R.id.tv_user_state, getString(R.string.offline))
            }

            ROOM_STATE_ONLINE -> helper.setText(R.id.tv_user_state, getString(R.string.online))
            ROOM_STATE_BUSY -> helper.setText(R.id.tv_user_state, getString(R.string.busy))
            ROOM_STATE_LIVING -> helper.setText(R.id.tv_user_state, getString(R.string.living))
        }
    }

    companion object {
        /**
         * Payload string that onBindViewHolder recognises for the icon-only refresh.
         */
        const val changeFreeCallStyle = "CHANGE_FREE_CALL_STYLE"

        private const val TYPE_TITLE = 7
        private const val ROOM_TYPE = 10

        /**
         * Values of HomeRoom.roomState; 1 has no constant and gets the busy icon from
         * getStateIcon's else branch.
         */
        private const val ROOM_STATE_OFFLINE = 0
        private const val ROOM_STATE_BUSY = 2
        private const val ROOM_STATE_ONLINE = 3
        private const val ROOM_STATE_LIVING = 4
    }
}
