/*
 * Fills a list with video room cards, an empty-state card, and a recommended card that nests its
 * own two-column grid. Video cards pick a language label by comparing the room's languages with
 * the logged-in user's two languages. They then show cover, title, hot score, charm level and an
 * optional country flag. The recommended card builds a new LiveStreamByTagAdapter on each bind;
 * tapping an item opens its room through RoomEntryHelper. Empty and recommended cards take all
 * spans when the list uses a staggered grid.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.utils.SaudiRegionChecker
import com.noober.background.drawable.DrawableCreator
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.ext.res.getColor
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import app.image.loadUrlByType
import app.image.loadUrlDefault
import app.image.loadUrlWithSize

/**
 * 直播间和视频直播列表
 */
class MorePeopleVideoAdapter : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(emptyList()) {

    init {
        // itemType selects the layout: 3 empty, 10 video, 4 recommended.
        addItemType(TYPE_EMPTY, R.layout.item_home_chat_attention_empty)
        addItemType(TYPE_VIDEO, R.layout.fragment_video_item)
        addItemType(TYPE_RECOMMEND_LIST, R.layout.item_home_live_room_hot)//热门直播
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        when (item.itemType) {
            // The empty card only gets its description text.
            TYPE_EMPTY -> helper.setText(R.id.tv_desc, getString(R.string.no_list_data))

            TYPE_VIDEO -> convertVideoItem(helper, item)

            TYPE_RECOMMEND_LIST -> convertRecommendList(helper, item)

        }
    }

    private fun convertVideoItem(holder: BaseViewHolder, mRoomInfo: HomeRoom) {
        // Handle language matching
        val core = CoreManager.getCore(IUserCore::class.java)
        val info = core?.getCacheLoginUserInfo()
        val userLang = info?.language
        // Language matching runs only when the user core, the cached login info and its language
        // are all present. Otherwise languageSet stays null and the room's first language is shown
        // unchanged.
        val languageSet: Unit? = if (core != null && info != null && userLang != null) {
            // The first matching case wins. Use the room's first language if either user language
            // equals it. Next, use the room's second language if either user language equals it.
            // Next, use whichever room language is non-empty, else an empty string. Example: user
            // ar/en with room fr/en gives en; room fr/de gives fr.
            val langToShow = when {
                (userLang.getFirstLanguage() == mRoomInfo.getFirstLanguage() || userLang.getSecondLanguage() == mRoomInfo.getFirstLanguage()) &&
                    !mRoomInfo.getFirstLanguage().isNullOrEmpty() ->
                    mRoomInfo.getFirstLanguage()

                (userLang.getSecondLanguage() == mRoomInfo.getSecondLanguage() || userLang.getFirstLanguage() == mRoomInfo.getSecondLanguage()) &&
                    !mRoomInfo.getSecondLanguage().isNullOrEmpty() ->
                    mRoomInfo.getSecondLanguage()

                !mRoomInfo.getFirstLanguage().isNullOrEmpty() ->
                    mRoomInfo.getFirstLanguage()

                !mRoomInfo.getSecondLanguage().isNullOrEmpty() ->
                    mRoomInfo.getSecondLanguage()

                else -> ""
            }
            holder.getView<TextView>(R.id.tv_language).text = langToShow
            Unit
        } else {
            null
        }
        // Fallback for when the user's language could not be read.
        if (languageSet.isNull()) {
            holder.getView<TextView>(R.id.tv_language).text = mRoomInfo.getFirstLanguage()
        }


        /// Handle icon, title, income
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        // Alpha is reset on every bind and again in onViewRecycled, so a reused cover starts fully
        // opaque.
        ivCover.alpha = 1f
        ivCover.loadUrlWithSize(mRoomInfo.getAvatar(), R.drawable.avatar_default)

        holder.getView<TextView>(R.id.tv_title).text = mRoomInfo.getTitle()

        // Display hot level
        val textView = holder.getView<TextView>(R.id.tv_income)
        textView.drawableStart(R.drawable.icon_pea_small, 16)
        // The hot score is formatted by StringUtils.transformToK before display.
        textView.text = StringUtils.transformToK(mRoomInfo.getRankScore())
        holder.getView<ImageView>(R.id.iv_charm_level).loadUrlDefault(mRoomInfo.charmLevelPic)

        // Country display
        val countryInfo = mRoomInfo.getCountryDTO()
        // The flag view is hidden, not just left empty, when the room has no country, so a reused
        // row shows no earlier flag.
        if (countryInfo != null) {
            holder.getView<ImageView>(R.id.iv_country).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_country).loadUrlByType(countryInfo.countryIcon, ImageSizeType.COUNTRY)
        } else {
            holder.getView<ImageView>(R.id.iv_country).visibility = View.GONE
        }

        // Rounded background for the income label
        if (SaudiRegionChecker.isSaudiLocale()) {
            val drawable = DrawableCreator.Builder().setCornersRadius(0f, dp2px(8).toFloat(), dp2px(8).toFloat(), 0f).setSolidColor(getColor(R.color.color_4d000000)).build()
            holder.getView<TextView>(R.id.tv_income).background = drawable
        }
    }

    private fun convertRecommendList(holder: BaseViewHolder, item: HomeRoom) {
        // Exposes the close button to the outer adapter's child-click listener.
        holder.addOnClickListener(R.id.iv_close)
        val recommendList = holder.getView<RecyclerView>(R.id.rv_video_list)
        val recommendListData = item.getRecommendVideoRoomList()
        // A null or empty recommended list hides the nested grid.
        if (CollectionUtils.isNotEmpty(recommendListData)) {
            recommendList.visibility = View.VISIBLE
            recommendList.layoutManager = GridLayoutManager(mContext, 2)
            // A new inner adapter is created on every bind and replaces the previous one on the
            // nested RecyclerView.
            val liveStreamByTagAdapter = LiveStreamByTagAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    if (CollectionUtils.isEmpty(this.data)) return@setOnItemClickListener
                    // The tapped room's uid, type and avatar are passed to RoomEntryHelper along
                    // with the outer adapter's context.
                    data[position].run {
                        RoomEntryHelper.openRoomExtended(
                            this@MorePeopleVideoAdapter.mContext,
                            uid,
                            type,
                            avatar
                        )
                    }
                }
            }
            recommendList.adapter = liveStreamByTagAdapter
            liveStreamByTagAdapter.setNewData(recommendListData)
        } else {
            recommendList.visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // The safe call covers rows whose layout has no iv_cover, such as the empty and
        // recommended cards.
        holder.getView<View>(R.id.iv_cover)?.apply {
            alpha = 1f
        }
        super.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Empty and recommended cards take all spans of a staggered grid; video cards keep a
        // single column.
        if (holder.itemViewType == TYPE_EMPTY || holder.itemViewType == TYPE_RECOMMEND_LIST) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    companion object {
        private const val TYPE_EMPTY = 3
        private const val TYPE_VIDEO = 10
        /**
         * Visible outside the class, unlike the other two types.
         */
        const val TYPE_RECOMMEND_LIST = 4
    }
}
