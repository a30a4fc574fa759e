/*
 * Hosts a three-tab home pager whose ViewPager2 and MagicIndicator stay in step: pager swipes
 * reach the indicator through PageChangeListener, and indicator taps reach the pager through
 * onTabSelected. The pager adapter does not build pages itself; it serves fragments stored in a
 * SparseArray that onFindViews fills for keys 0 to 2. The selected page and the flag from
 * setPendingVisible together decide whether the audio fragment at index 0 plays or pauses. The
 * GuidePolicy hooks expose the main-looper handler and dismissRunnable, which shows the call-guide
 * dialog when it fires.
 */
package com.mivafen.mobile.ui.home.fragment

import analytics.GuidePolicy
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentHomeAudioListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.guide.dialog.CallGuideLiveDialog
import com.mivafen.mobile.ui.guide.model.PageType
import com.mivafen.mobile.ui.home.activity.RankIntroductionActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.search.SearchActivity
import com.mivafen.mobile.view.banner.RecyclerIdRegistry
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.initial.ThemeConfigInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.LazyThreadSafetyMode

/**
 * 文件解释：首页-房间组
 */
class HomeRoomGroupFragment : BaseFragment(), HomeIndicatorAdapter.OnTabSelectListener, GuidePolicy {

    /**
     * Backing store for the binding getter; the getter reuses it only while it belongs to the
     * current view, or while there is no view.
     */
    private var cachedBinding: FragmentHomeAudioListBinding? = null
    /**
     * Rebinds whenever the cached root is not the current view, so a recreated view never gets the
     * old binding. With no view and no cache, requireView throws.
     */
    private val binding: FragmentHomeAudioListBinding
        get() = view.let { v -> cachedBinding?.takeIf { v == null || it.root === v } }
            ?: FragmentHomeAudioListBinding.bind(requireView()).also { cachedBinding = it }
    /**
     * Created once per fragment instance, so the same page survives view recreation; the lazy is
     * not synchronized and is read from the main thread.
     */
    private val sellAudioFragment: HomeSellAudioListFragment by lazy(LazyThreadSafetyMode.NONE) {
        HomeSellAudioListFragment.createInstance()
    }
    /**
     * The visibility listener is attached as the fragment is created, so the video page's show and
     * hide events drive the guide schedule.
     */
    private val videoFragment: HomeVideoListFragment by lazy(LazyThreadSafetyMode.NONE) {
        HomeVideoListFragment.newInstance(1).apply {
            setVisibilityListener(videoListListener)
        }
    }
    /**
     * showCallGuide checks this value before it shows the dialog.
     */
    override fun getPageType(): PageType = PageType.MAIN_LIVE
    /**
     * Calls getString, so it is first read only once the fragment is attached. Its size of 3 sets
     * the pager's item count.
     */
    private val tabList: List<TabInfo> by lazy {
            listOf(
                TabInfo(1, getString(R.string.s_2000_party)),
                TabInfo(2, getString(R.string.s_2000_live)),
                TabInfo(3, getString(R.string.s_2000_follow)),
            )
        }
    private val videoListListener = object : HomeVideoListFragment.VisibilityListener {
        override fun onVisibilityChanged(visible: Boolean) {
            // Showing the video list cancels any pending guide. Hiding it re-runs
            // syncPlaybackState, which may schedule the guide again.
            if (visible) clearPendingHide() else syncPlaybackState()
        }
    }
    /**
     * getHandler returns this handler, and getDismissRunnable returns dismissRunnable; both are
     * hooks for the guide scheduling.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { showCallGuide() }

    private var pagerAdapter: TabPagerAdapter? = null
    private var hasDataFilled = false
    /**
     * Updated by PageChangeListener. The theme rebuild reads it to re-select the indicator, and
     * refreshAudioFragments reads it to pick a page.
     */
    private var currentPageIndex = 0
    /**
     * The SparseArray key of HomeAudioFragment, the only page whose auto-play is controlled here.
     */
    private val liveTabIndex = 0
    /**
     * Remembered so that a later page change to index 0 can resume audio only if the host last
     * reported it visible.
     */
    private var pendingVisible = false

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_audio_list
    }

    override fun getHandler(): Handler {
        return mainHandler
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasDataFilled = true
    }

    override fun onFindViews() {
        RecyclerIdRegistry.findRecyclerView(binding.viewPager)?.let {
            RecyclerIdRegistry.assignUniqueId(it)
        }

        fixTitleBar(binding.magicIndicator)
        val navigator = createNavigator()
        binding.magicIndicator.setNavigator(navigator)
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        // Every position below tabList.size must have an entry here, because createFragment
        // returns the stored instance for that key.
        pagerAdapter = TabPagerAdapter(requireActivity(), tabList).apply {
            fragments.put(liveTabIndex, HomeAudioFragment.createFragment().apply {
                // Evaluated each time it is asked, so auto-play is allowed only while page 0 is
                // the current pager item.
                setAutoPlayCondition { this@HomeRoomGroupFragment.binding.viewPager.currentItem == liveTabIndex }
            })
            fragments.put(1, videoFragment)
            fragments.put(2, sellAudioFragment)
        }
        binding.viewPager.adapter = pagerAdapter
        // A new callback is registered on each call, holding the binding that is current right
        // now.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(binding, this))

        fillData()
        binding.searchIcon.clickSkip {
            SearchActivity.start(mContext)
        }

        // rankIcon is nullable in the binding, so the listener is set only when the view exists.
        // The button stays disabled for 500 ms after a tap.
        binding.rankIcon?.let { it.setOnClickListener(ClickDelayListener(it, 500, this)) }

        // The switch is posted 100 ms later on the pager's queue instead of running at once.
        if (DemoCache.readShouldSwitchSubPageIndex()) {
            binding.viewPager.postDelayed({
                selectStartLandingPage()
            }, 100)
        }
    }

    private fun selectStartLandingPage() {
        val config = DemoCache.readClientConfigure()
        // A startLandingPage of 1 selects page 0 and 2 selects page 1. A null config or any other
        // value leaves the pager where it is.
        when (config?.startLandingPage ?: -1) {
            1 -> binding.viewPager.currentItem = 0
            2 -> binding.viewPager.currentItem = 1
            else -> {}
        }
    }

    private fun fillData() {
        hasDataFilled = true
        // Polls once a second until current user info is non-null. The loop runs in the view
        // lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            var userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            while (userInfo.isNull()) {
                delay(1000L)
                userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            }
        }
    }

    private fun createNavigator(
        themeInfo: ThemeConfigInfo = CoreManager.getCore(IUserCore::class.java).themeConfigInfo
    ): CommonNavigator {
        val navigator = CommonNavigator(requireContext())
        // The indicator starts with tab 0 selected and reports taps back to onTabSelected.
        val adapter = HomeIndicatorAdapter(mContext, tabList, 0)
        adapter.setTabSelectListener(this)
        adapter.applyTheme(themeInfo)
        navigator.adapter = adapter
        return navigator
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        fillData()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestThemeConfig(themeConfigInfo: ThemeConfigInfo) {
        // After the navigator is rebuilt with the new theme, the current page is re-selected so
        // the highlight stays on the page being shown.
        val navigator = createNavigator(themeConfigInfo)
        binding.magicIndicator.setNavigator(navigator)
        binding.magicIndicator.onPageSelected(currentPageIndex)
    }

    override fun onTabSelected(position: Int) {
        // Setting the pager item fires PageChangeListener, which then updates the indicator and
        // audio state.
        binding.viewPager.currentItem = position
    }

    /**
     * Cancels the pending guide and schedules it again when it may be shown.
     */
    private fun syncPlaybackState() {
        clearPendingHide()
        if (shouldShowGuide()) {
            scheduleHide()
        }
    }

    private fun resumeLiveAudio() {
        // Gives null if there is no adapter or if key 0 holds a different type, so the call does
        // nothing in those cases.
        val fragment = pagerAdapter?.fragments?.get(liveTabIndex) as? HomeAudioFragment
        fragment?.resumeAutoPlay()
    }

    private fun pauseLiveAudio() {
        val fragment = pagerAdapter?.fragments?.get(liveTabIndex) as? HomeAudioFragment
        fragment?.pauseAutoPlay()
    }

    /** Refreshes the list shown on the current page. */
    fun refreshAudioFragments() {
        val adapter = pagerAdapter ?: return
        val pageSize = adapter.fragments.size()
        // A page whose fragment is neither of the two types below is left as it is.
        if (pageSize <= 0 || currentPageIndex < 0) return

        (adapter.fragments[currentPageIndex] as? HomeAudioFragment)?.reloadFromTop()
        (adapter.fragments[currentPageIndex] as? HomeAudioAttentionFragment)?.scrollToTop()
    }

    companion object {
        fun create() = HomeRoomGroupFragment()
    }

    class TabPagerAdapter(
        fm: FragmentActivity,
        private val mTitleList: List<TabInfo>
    ) : FragmentStateAdapter(fm) {
        val fragments: SparseArray<Fragment> = SparseArray()

        override fun getItemCount(): Int = mTitleList.size

        /**
         * Returns the pre-stored instance for this position instead of building a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * The guide counts as eligible only while the fragment is both visible and resumed.
     */
    override fun isEligible(): Boolean = isVisible && isResumed
    override fun getDismissRunnable(): Runnable = dismissRunnable

    private fun showCallGuide() {
        // Eligibility is checked again when the runnable fires, because state may change after it
        // was scheduled. The show time is saved only if the dialog was shown.
        if (shouldShowGuide() && getPageType() == PageType.MAIN_LIVE) {
            CallGuideLiveDialog.newInstance().show(childFragmentManager, CallGuideLiveDialog::class.java.name)
            saveShowTime()
        }
    }

    override fun setVisible(visible: Boolean) {
        if (visible) {
            syncPlaybackState()
        } else {
            clearPendingHide()
        }
    }

    fun selectPage(index: Int) {
        val maxPages = pagerAdapter?.fragments?.size() ?: 0
        // Indexes at or above the stored page count, 3 here, are ignored.
        if (index >= maxPages) return
        binding.viewPager.currentItem = index
    }

    fun setPendingVisible(visible: Boolean) {
        pendingVisible = visible
        // Visible on page 0 resumes audio. Visible on page 1, or not visible on any page, pauses
        // it.
        if (visible && currentPageIndex == liveTabIndex) {
            resumeLiveAudio()
        } else {
            pauseLiveAudio()
        }
    }

    class PageChangeListener(
        private val binding: FragmentHomeAudioListBinding,
        private val group: HomeRoomGroupFragment,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Scroll state and offsets are forwarded so the indicator animates along with the
            // swipe.
            binding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(index: Int) {
            binding.magicIndicator.onPageSelected(index)
            group.currentPageIndex = index
            // Same rule as setPendingVisible, applied on each page change, after the new index is
            // stored.
            if (group.pendingVisible && index == group.liveTabIndex) {
                group.resumeLiveAudio()
            } else {
                group.pauseLiveAudio()
            }
        }
    }

    class ClickDelayListener(
        private val target: View,
        private val delay: Long,
        private val group: HomeRoomGroupFragment
    ) : View.OnClickListener {

        class EnableRunnable(private val view: View) : Runnable {
            override fun run() {
                view.enabled()
            }
        }

        override fun onClick(view: View?) {
            // Disabling the view first blocks repeated taps until EnableRunnable runs after the
            // delay.
            target.disabled()
            // Checked first, because requireActivity throws when the fragment is detached.
            if (group.activity != null) {
                group.startActivity(Intent(group.requireActivity(), RankIntroductionActivity::class.java))
            }
            target.postDelayed(
                EnableRunnable(target),
                delay
            )
        }
    }
}
