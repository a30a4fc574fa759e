/*
 * Renders the discover page's activity feed as a RecyclerView list with several row types: section
 * titles, a gallery banner of the user's subscribed activities, empty placeholders, and cards for
 * hot and ended hot activities. Each ActListItem's itemType picks one of six layouts registered in
 * init, and convert sends each row to a bind method by that type. The banner row depends on state
 * held by the whole adapter (bannerAdapter, banners, lifecycleOwner), so setLifecycleOwner should
 * run before that row is first bound. updateMyActs later swaps that row in place. Card taps open
 * the activity's web page and avatar taps open profiles, while subscribe buttons are left to the
 * host as child clicks.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.fragment.act.ActInfo
import com.mivafen.mobile.ui.home.fragment.act.ActListItem
import com.mivafen.mobile.ui.home.fragment.act.ActStatus
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityEmptyData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityHotActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityHotEndActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityMyActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityTitleData
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.mivafen.mobile.view.banner.NoSameIdBanner
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_framework.util.util.TimeUtils
import com.youth.banner.listener.OnBannerListener
import app.image.loadUrlAsyncCore
import app.image.loadUrlByType

class HomeDiscoverActivityAdapter :
    BaseMultiItemQuickAdapter<ActListItem, BaseViewHolder>(emptyList()) {
    /**
     * Read only on the banner's first bind, when the banner has no adapter yet. A later
     * setLifecycleOwner call does not reach a banner that is already set up.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private val isRtl = LocaleDirectionHelper.isRtl()

    // init method
    init {
        // These type numbers must match the itemType of each item class, the 2/4 search in
        // updateMyActs and the when in convert. Changing one means changing all three.
        addItemType(1, R.layout.disc_item_activity_title_layout)
        addItemType(2, R.layout.disc_item_activity_my_act_layout)
        addItemType(3, R.layout.disc_item_activity_hot_act_layout)
        addItemType(4, R.layout.disc_item_activity_empty_layout)
        addItemType(5, R.layout.disc_item_activity_hot_act_empty_layout)
        addItemType(6, R.layout.disc_item_activity_end_hot_act_layout)
    }

    /**
     * 设置 Banner 使用的生命周期
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * 更新我的订阅
     */
    fun updateMyActs(discMyActs: DiscActivityMyActData) {
        // Finds the first row that is either the subscription banner (2) or its empty placeholder
        // (4), replaces it in place and notifies only that index. Example: rows [title, empty(4),
        // title, hot] with a non-empty banner list turn index 1 into discMyActs, so the next bind
        // uses layout 2. An empty or null list puts back DiscActivityEmptyData(4), built with 4,
        // the type the loop searches for. If neither type is present, nothing changes.
        for (i in 0..<data.size) {
            val item = data[i]
            if (item.itemType == 4 || item.itemType == 2) {
                if (discMyActs.banner.isNullOrEmpty()) {
                    data[i] = DiscActivityEmptyData(4)
                } else {
                    data[i] = discMyActs
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    private fun bindTitle(helper: BaseViewHolder, item: DiscActivityTitleData) {
        helper.setText(R.id.tv_title, item.title)
        val tvMore = helper.getView<TextView>(R.id.tv_more)
        // More is shown only when showMore is exactly true, so null counts as hidden.
        tvMore.visible(item.showMore == true)
        tvMore.clickSkip {
            openMySubscribePage(helper, item)
        }
    }

    private fun bindMyActBanner(helper: BaseViewHolder, item: DiscActivityMyActData) {
        val banner = helper.getView<NoSameIdBanner<ActInfo, ActivityBannerAdapter>>(R.id.banner_my_subscriptions)
        // A null adapter marks the first bind of this banner view. Setup runs once here, and later
        // binds take the refresh branch below.
        if (banner.adapter == null) {
            // 调用画廊效果
            if (LayoutDirectionUtils.isRtl(mContext)){
                //运用RTL方案
                banner.setBannerGalleryEffect(
                    113,
                    4,
                    12,
                    1f
                )
            }else{
                banner.setBannerGalleryEffect(
                    4,
                    113,
                    12,
                    1f
                )
            }
            // 这个页面不需要循环
            banner.isAutoLoop(false)
            banner.addBannerLifecycleObserver(lifecycleOwner)
            // The adapter holds a single bannerAdapter and banners list for all type-2 rows.
            // banners records what was last pushed, for the change check below.
            banners = item.banner ?: listOf()
            bannerAdapter.setDatas(banners)
            banner.setAdapter(bannerAdapter, false)
            // Null taps are ignored. PENDING opens the activity's web page by actId, IN_PROGRESS
            // enters the host's room, and every other status does nothing.
            banner.setOnBannerListener(OnBannerListener { info: ActInfo?, _ ->
                info ?: return@OnBannerListener
                when (info.status) {
                    ActStatus.PENDING -> {
                        val url = "${BaseUrl.ROOM_CUSTOM_ACTIVITY}?actId=${info.actId}&hideNav"
                        CommonWebViewActivity.start(mContext, url)
                    }

                    ActStatus.IN_PROGRESS -> {
                        RoomEntryHelper.enterRoom(
                            mContext,
                            info.roomUid,
                            info.type,
                            info.avatar
                        )
                    }

                    else -> {}
                }
            })
        } else {
            // 只有接口改变才会刷新
            val newBanner = item.banner
            // List equality compares elements, so an identical refetch skips setDatas and the
            // transform. A null banner list leaves the old pages showing.
            if (newBanner != null && !newBanner.equals(banners)) {
                banners = newBanner
                bannerAdapter.setDatas(newBanner)
                // Posting delays the call until after the pending layout pass, so the page
                // transformer is applied again once the new data is in place.
                banner.viewPager2.post {
                    banner.viewPager2.requestTransform()
                }
            }
        }
    }


    private fun bindEmpty(helper: BaseViewHolder, item: DiscActivityEmptyData) {

    }

    /**
     * Binds an ended hot activity card. It works like bindHotAct, but instead of the subscriber
     * count it fills a category marker, the top three sender avatars, a country flag, the total
     * score and the admin status views.
     */
    private fun bindHotEndAct(helper: BaseViewHolder, item: DiscActivityHotEndActData) {
        val actInfo = item.actInfo
        helper.setText(R.id.tv_act_name, getString(R.string.s_2040_activity_name, actInfo.title))

        // 活动分类
        helper.setVisible(R.id.v_party, false)
        helper.setVisible(R.id.v_live, false)
        when (actInfo.type) {
            3 -> {
                helper.setVisible(R.id.v_party, true)
            }

            6 -> {
                helper.setVisible(R.id.v_live, true)
            }
        }

        // Both stamps use the same pattern and are joined with a hyphen into one range string,
        // which fills the time template.
        val startTime = TimeUtils.getDateTimeString(
            actInfo.startStamp,
            "yyyy-MM-dd HH:mm:ss"
        )
        val endTime = TimeUtils.getDateTimeString(
            actInfo.endStamp,
            "yyyy-MM-dd HH:mm:ss"
        )
        val time = startTime + "-" + endTime
        // The HTML is parsed using currentLifecycleScope and the result comes back in the
        // callback, which is where tv_time gets its text.
        HtmlUtils.fromHtml(
            getString(R.string.s_2040_activity_time, time),
            currentLifecycleScope(), 0
        ) {
            helper.setText(R.id.tv_time, it)
        }
        helper.getView<ImageView>(R.id.iv_banner).loadUrlByType(actInfo.banner, ImageSizeType.NONE)
        helper.setText(R.id.tv_nick, actInfo.nick)
        helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(actInfo.avatar, true)
        helper.setText(R.id.tv_id, actInfo.erbanNo.toString())
        helper.setGone(R.id.iv_admin_status, actInfo.isAdmin)
        helper.setText(R.id.tv_diamond, actInfo.totalScore.toString())

        // 业务逻辑: 前 3 名用户头像
        helper.getView<RoundedImageView>(R.id.iv_num_one_avatar).setImageDrawable(null)
        helper.getView<RoundedImageView>(R.id.iv_num_two_avatar).setImageDrawable(null)
        helper.getView<RoundedImageView>(R.id.iv_num_three_avatar).setImageDrawable(null)
        helper.getView<View>(R.id.iv_num_one_avatar).clickSkip {

        }
        helper.getView<View>(R.id.iv_num_two_avatar).clickSkip {

        }
        helper.getView<View>(R.id.iv_num_three_avatar).clickSkip {

        }
        // A null sendList leaves all three avatars cleared. A list of two fills ranks one and two,
        // and rank three stays empty.
        actInfo.sendList?.let { sendList ->
            if (sendList.getOrNull(0).isNotNull()) {
                helper.getView<ImageView>(R.id.iv_num_one_avatar).loadUrlAsyncCore(
                    sendList[0].avatar
                )
                helper.getView<View>(R.id.iv_num_one_avatar).clickSkip {
                    UserInfoActivity.start(mContext, sendList[0].uid)
                }
            }

            if (sendList.getOrNull(1).isNotNull()) {
                helper.getView<ImageView>(R.id.iv_num_two_avatar).loadUrlAsyncCore(
                    sendList[1].avatar
                )

                helper.getView<View>(R.id.iv_num_two_avatar).clickSkip {
                    UserInfoActivity.start(mContext, sendList[1].uid)
                }
            }

            if (sendList.getOrNull(2).isNotNull()) {
                helper.getView<ImageView>(R.id.iv_num_three_avatar).loadUrlAsyncCore(
                    sendList[2].avatar
                )
                helper.getView<View>(R.id.iv_num_three_avatar).clickSkip {
                    UserInfoActivity.start(mContext, sendList[2].uid)
                }
            }
        }

        // 国家信息
        helper.getView<View>(R.id.iv_country).gone()
        if (!actInfo.countryIcon.isNullOrEmpty()) {
            // 国家图标
            helper.getView<View>(R.id.iv_country).visible()
            helper.getView<ImageView>(R.id.iv_country).loadUrlByType(
                actInfo.countryIcon,
                ImageSizeType.COUNTRY
            )
        }

        // 审核状态
        bindSubStatus(helper.getView(R.id.tv_admin_sub_status), actInfo.isSub)
        bindActStatus(helper.getView(R.id.tv_admin_act_status), actInfo.status)

        helper.itemView.clickSkip {
            val url = "${BaseUrl.ROOM_CUSTOM_ACTIVITY}?actId=${actInfo.actId}&hideNav"
            CommonWebViewActivity.start(mContext, url)
        }

        // Registers the button with the library's child-click mechanism, so the tap goes to the
        // adapter's item child click listener rather than being handled here.
        helper.addOnClickListener(R.id.tv_admin_sub_status)

        // The avatar opens the room owner's profile by roomUid, not the profile of a sender.
        helper.getView<View>(R.id.iv_avatar).clickSkip {
            UserInfoActivity.start(mContext, actInfo.roomUid)
        }
    }

    /**
     * Binds a hot activity card with the title, time range, banner, host details, subscription and
     * activity status badges, and subscriber count.
     */
    private fun bindHotAct(helper: BaseViewHolder, item: DiscActivityHotActData) {
        val actInfo = item.actInfo
        helper.setText(R.id.tv_act_name, getString(R.string.s_2040_activity_name, actInfo.title))
        val startTime = TimeUtils.getDateTimeString(
            actInfo.startStamp,
            "yyyy-MM-dd HH:mm:ss"
        )
        val endTime = TimeUtils.getDateTimeString(
            actInfo.endStamp,
            "yyyy-MM-dd HH:mm:ss"
        )
        val time = "$startTime-$endTime"
        HtmlUtils.fromHtml(
            getString(R.string.s_2040_activity_time, time),
            currentLifecycleScope(), 0
        ) {
            helper.setText(R.id.tv_time, it)
        }
        helper.getView<ImageView>(R.id.iv_banner).loadUrlByType(actInfo.banner, ImageSizeType.NONE)
        helper.setText(R.id.tv_nick, actInfo.nick)
        helper.getView<ImageView>(R.id.iv_avatar).loadUrlAsyncCore(actInfo.avatar, true)
        helper.setText(R.id.tv_id, actInfo.erbanNo.toString())
        bindSubStatus(helper.getView(R.id.tv_sub_status), actInfo.isSub)
        bindActStatus(helper.getView(R.id.tv_act_status), actInfo.status)
        helper.setText(R.id.tv_population, actInfo.subCount.toString())
        helper.addOnClickListener(R.id.tv_sub_status)

        helper.getView<View>(R.id.iv_avatar).clickSkip {
            UserInfoActivity.start(mContext, actInfo.roomUid)
        }
        // Tapping elsewhere on the card opens the same activity URL that a pending banner page
        // opens.
        helper.itemView.clickSkip {
            val url = "${BaseUrl.ROOM_CUSTOM_ACTIVITY}?actId=${actInfo.actId}&hideNav"
            CommonWebViewActivity.start(mContext, url)
        }
    }

    /**
     * Each cast assumes the item's class matches its view type. An item whose itemType disagrees
     * with its class throws ClassCastException here.
     */
    override fun convert(helper: BaseViewHolder, item: ActListItem) {
        when (helper.itemViewType) {
            1 -> {
                bindTitle(helper, item as DiscActivityTitleData)
            }

            2 -> {
                bindMyActBanner(helper, item as DiscActivityMyActData)
            }

            3 -> {
                bindHotAct(helper, item as DiscActivityHotActData)
            }

            4 -> {
                bindEmpty(helper, item as DiscActivityEmptyData)
            }

            5 -> {
                bindEmpty(helper, item as DiscActivityEmptyData)
            }

            6 -> {
                bindHotEndAct(helper, item as DiscActivityHotEndActData)
            }
        }
    }

    // 打开我的订阅列表页
    private fun openMySubscribePage(helper: BaseViewHolder, item: DiscActivityTitleData) {
        // Only a type-2 title opens the my-subscriptions web page. Taps on other titles' More link
        // are ignored.
        when (item.type) {
            2 -> {
                CommonWebViewActivity.start(mContext, BaseUrl.ROOM_ACTIVITY_MY_SUBSCRIBE)
            }
        }
    }

    // 活动状态
    private fun bindActStatus(tvStatus: TextView, status: ActStatus) {
        // PENDING and WAITING share the "to be started" look. Any other status clears the view, so
        // a recycled row carries nothing over.
        when (status) {
            ActStatus.PENDING,
            ActStatus.WAITING -> {
                // 未开始
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_pending)
                tvStatus.text = getString(R.string.s_2040_to_be_started)
            }

            ActStatus.IN_PROGRESS -> {
                // 进行中
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_in_progress)
                tvStatus.text = getString(R.string.s_2040_in_progress)
            }

            ActStatus.IN_REVIEW -> {
                // 审核中
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_in_review)
                tvStatus.text = getString(R.string.s_2040_in_review)
            }

            ActStatus.ENDED -> {
                // 活动已结束
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_ended)
                tvStatus.text = getString(R.string.s_2040_ended)

            }

            ActStatus.REJECTED -> {
                // 活动被驳回
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_rejected)
                tvStatus.text = getString(R.string.s_2040_rejected)
            }

            ActStatus.WITHDRAWN -> {
                tvStatus.setBackgroundResource(R.drawable.bg_room_act_withdrawn)
                tvStatus.text = getString(R.string.s_2040_withdrawn)
            }

            else -> {
                // Resource 0 removes any background left from an earlier status.
                tvStatus.setBackgroundResource(0)
                tvStatus.text = null
            }
        }
    }

    // 订阅状态
    private fun bindSubStatus(tvStatus: TextView, isSubscribed: Boolean) {
        // Both branches set the background and the text, so a recycled badge always reflects the
        // current isSub.
        if (isSubscribed) {
            tvStatus.setBackgroundResource(R.drawable.bg_room_act_subscribed)
            tvStatus.text = getString(R.string.s_2040_subscribed)
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_room_act_subscribe)
            tvStatus.text = getString(R.string.s_2040_subscribe)
        }
    }

    /**
     * Created on first use in bindMyActBanner and then reused, so setDatas during a refresh
     * updates the banner that already holds this adapter.
     */
    private val bannerAdapter: ActivityBannerAdapter by lazy {
        ActivityBannerAdapter()
    }
    /**
     * The last list given to bannerAdapter, compared by value to skip refreshes that change
     * nothing.
     */
    private var banners: List<ActInfo> = emptyList()
}
