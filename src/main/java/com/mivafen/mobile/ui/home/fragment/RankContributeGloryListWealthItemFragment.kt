/*
 * Shows a glory-themed contribution ranking page that adds a paging banner and time options to the
 * inherited rank-list behaviour. setupViews picks the initial time option from the current user's
 * glory level and starts loading the banner data. That data comes back through the view model's
 * LiveData into onBannerListLoaded. Two things change the query and call refreshList. Choosing a
 * time option changes dayType, and rlView's PositionListener callback changes rankDayType.
 * loadRankList then sends rankType, rankDayType and dayType to the presenter. The result arrives
 * in getRankListResult, which splits it between rlView and the inherited list.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.rank.RankListPresenter
import com.mivafen.mobile.ui.home.adpater.GloryTimeOptionAdapter
import com.mivafen.mobile.ui.home.widget.PositionListener
import com.mivafen.mobile.view.banner.NoSameIdBannerViewPager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.rank.RankItemInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.RankGloryItemBinding
import mvp.BindPresenter

@BindPresenter(RankListPresenter::class)
class RankContributeGloryListWealthItemFragment : RankContributeListWealthItemFragment(),
    PositionListener {

    companion object {
        /**
         * Uses the same argument keys as the parent class's factory, so the inherited argument
         * handling can read them.
         */
        fun newInstance(rankType: Int, rankDayType: Int): RankContributeGloryListWealthItemFragment {
            return RankContributeGloryListWealthItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("RANK_TYPE", rankType)
                    putInt("RANK_DAY_TYPE", rankDayType)
                }
            }
        }
    }

    private lateinit var rankGloryItemBinding: RankGloryItemBinding
    /**
     * The view model is scoped to this fragment and is created on first access, which happens in
     * setupViews.
     */
    private val gloryTopViewModel: GloryTopViewModel by lazy { createViewModel() }

    private fun createViewModel(): GloryTopViewModel {
        return ViewModelProvider(this)[GloryTopViewModel::class.java]
    }

    private val timeOptionAdapter = GloryTimeOptionAdapter()
    /**
     * Holds 1 only until setupViews replaces it with the type the adapter selected for the user's
     * glory level.
     */
    private var dayType = 1

    private fun toggleTopLine() {
        // A visible top line means it is expanded, so the arrow is turned 180 degrees; collapsing
        // turns it back to 0.
        if (rankGloryItemBinding.rlTopLine.visibility == View.VISIBLE) {
            rankGloryItemBinding.rlTopLine.gone()
            rankGloryItemBinding.ivRankExpandArrow.rotation = 0f
        } else {
            rankGloryItemBinding.rlTopLine.visible()
            rankGloryItemBinding.ivRankExpandArrow.rotation = 180f
        }
    }

    private fun onDayTypeSelected(newType: Int) {
        dayType = newType
        refreshList()
    }

    /**
     * A null emission leaves the banner unchanged. Otherwise the banner scrolls to the adapter's
     * selected option, and only when that index is not negative.
     */
    private fun onBannerListLoaded(items: List<GloryTopInfo>?) {
        if (items != null) {
            rankGloryItemBinding.rvRankTimeOption.setData(items)
            val selectedIndex = timeOptionAdapter.getSelectedIndex()
            if (selectedIndex >= 0) {
                rankGloryItemBinding.rvRankTimeOption.setCurrentItem(selectedIndex, true)
            }
        }
    }

    private fun setupBanner() {
        val banner = rankGloryItemBinding.rvRankTimeOption
        // Deferred until after layout so measuredWidth is real. Read earlier it would be 0 and
        // give a negative scroll range.
        // The binding holds the view as a raw type; its pages are GloryTopInfo.
        @Suppress("UNCHECKED_CAST")
        banner.post { configureBanner(banner as NoSameIdBannerViewPager<GloryTopInfo>) }
    }

    private fun configureBanner(banner: NoSameIdBannerViewPager<GloryTopInfo>) {
        banner.setAdapter(timeOptionAdapter)
        banner.bindLifecycle(lifecycle)
        val offset = 100.dp2px()
        // The second padding value is the banner width minus 100 dp. For example, 1080 px wide at
        // density 3 gives 1080 - 300 = 780 px.
        banner.setPeekPadding(0, banner.measuredWidth- offset)
        banner.interval = 2000
        banner.setSwitchDuration(8000)
        banner.setAutoPlay(true)
        banner.setIndicatorSpacing(8)
    }

    override fun isRefreshEnabled(): Boolean = false

    override fun initListeners() {
        adapter.setOnItemClickListener(this)
        rankGloryItemBinding.rlView._delegate = this
        rankGloryItemBinding.ivRankExpandArrow.clickSkip { toggleTopLine() }
    }

    override fun onIndexChanged(index: Int) {
        // Reporting the index that is already shown does nothing, which avoids reloading the same
        // list.
        if (rankDayType == index) return
        rankDayType = index
        refreshList()
    }

    override fun setupViews() {
        setupBanner()
        gloryTopViewModel.getGloryTopInfo()
        val userCore = CoreManager.getCore(IUserCore::class.java)
        // Uses a glory level of 0 when there is no current user info.
        val lightDay = userCore.currentUserInfo?.gloryLevel ?: 0
        rankGloryItemBinding.bgRv.setBackgroundResource(R.drawable.rank_list_bg_glory)
        rankGloryItemBinding.rvRankTimeOption.bindLifecycle(lifecycle)
        val mBannerView = rankGloryItemBinding.rvRankTimeOption
        // selectForCount must run before getSelectedType so that dayType matches the option the
        // adapter now marks as selected.
        timeOptionAdapter.selectForCount(lightDay)
        dayType = timeOptionAdapter.getSelectedType()
        timeOptionAdapter.setOnSelectListener { onDayTypeSelected(it) }
        gloryTopViewModel.gloryTopInfos.observe(viewLifecycleOwner) { onBannerListLoaded(it) }
    }

    override fun getRankListResult(
        topUsers: List<RankItemInfo>?,
        totalUser: List<RankItemInfo>?,
        rankTime: Long,
        myContribution: Long
    ) {
        val emptyDataLayout: AppCompatTextView = rankGloryItemBinding.tvRankDataEmpty
        // The empty message appears only when both lists are null or empty. Data in either list
        // hides it.
        val shouldShow = (totalUser == null || totalUser.isEmpty()) && (topUsers == null || topUsers.isEmpty())
        emptyDataLayout.visible(shouldShow)
        rankGloryItemBinding.rlView.setRankList(
            topUsers,
            rankTime,
            myContribution,
            rankType,
            rankDayType
        )
        showListData(totalUser)
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_rank_contribute_list_item_glory

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The lateinit binding is assigned here, and every other method that reads
        // rankGloryItemBinding depends on this having run first.
        rankGloryItemBinding = RankGloryItemBinding.inflateAndAttach(inflater, container, false)
        return rankGloryItemBinding.root
    }

    override fun loadRankList() {
        mvpPresenter.getRankList(rankType, rankDayType, dayType)
    }
}
