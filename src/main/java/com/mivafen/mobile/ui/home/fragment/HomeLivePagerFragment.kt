/*
 * Hosts the home screen's live section, a tab strip kept in step with a ViewPager of child
 * fragments. Room-tag lists come from DemoCache through lazy loading, the init core event or the
 * presenter, and all pass through onGetHomeRoomTagListResult, which decides whether setupPager
 * rebuilds the tabs, fragments, indicator and adapter. currentPage is shared state. Tab taps, page
 * swipes and a first-launch LoginConf rule write it, and updateFragmentVisibility reads it.
 * onSetListener wires the header buttons and starts the user-info poll and the country observer.
 */
package com.mivafen.mobile.ui.home.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import analytics.GuidePolicy
import app.adapters.RankPagerAdapter
import app.binding.FragmentHomeLivePagerBinding
import app.init.InitModel
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.ui.home.activity.RankContributeListActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.search.SearchActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.bean.LoginConf
import com.pelridor.xchat_core.bean.VideoRoomTagInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.initial.InitCoreClient
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@BindPresenter(HomePresenter::class)
class HomeLivePagerFragment :
    BaseMvpFragment<IHomeView, HomePresenter>(),
    IHomeView,
    HomeIndicatorAdapter.OnTabSelectListener,
    RankRefreshListener {
    private lateinit var binding: FragmentHomeLivePagerBinding

    private var indicator: CommonNavigator? = null
    /**
     * Only setupPager fills these lists, and it clears both first. The same fragments list
     * instance is passed to RankPagerAdapter when that adapter is first created.
     */
    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }
    private val tabs: ArrayList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }
    private var pagerAdapter: RankPagerAdapter? = null
    /**
     * Kept so setupPager can remove the previous listener before adding a new one; otherwise each
     * rebuild would add another listener to the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Index of the selected page. It starts at the first tab and can be preset from LoginConf on
     * first launch.
     */
    private var currentPage = 0
    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentHomeLivePagerBinding.inflateAttached(inflater, container, false)
        return binding.root
    }

    override fun getRootLayoutId() = R.layout.fragment_home_live_pager

    /**
     * Pull-to-refresh only asks InitModel to reload room tags; the pager itself is not touched
     * here.
     */
    override fun onRefresh() {
        InitModel.getInstance().loadRoomTags()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("HomeLivePagerFragment", " isVisibleToUser")
    }


    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        // The first_open flag defaults to true and is cleared only after all three checks pass, so
        // an update with null user info or no login config leaves it set for a later call.
        val isFirstOpenApp = SharedPrefsHelper.getPreference("first_open", true) as Boolean
        val loginConf = DemoCache.readLoginConf()
        if (!isFirstOpenApp || !CollectionUtils.isNotEmpty(loginConf) || userInfo == null) {
            return
        }
        SharedPrefsHelper.putPreference("first_open", false)
        var loginConfBean: LoginConf? = null
        // There is no break, so if several entries match the user's gender, the last one wins. For
        // example, matching entries with pageCode 0 and then 1 leave currentPage at 1.
        for (bean in loginConf) {
            if (bean.gender == userInfo.gender) {
                loginConfBean = bean
            }
        }
        if (loginConfBean != null) {
            currentPage = loginConfBean.pageCode
        }
    }

    override fun onSetListener() {
        // Each header button disables itself for 500 ms after a tap, so a quick double tap cannot
        // start the activity twice.
        binding.rightIcon.setOnClickListener {
            it.disabled()
            SearchActivity.start(mContext)
            it.postDelayed({ it.enabled() }, 500L)
        }
        binding.leftIcon.setOnClickListener {
            it.disabled()
            RankContributeListActivity.start(mContext)
            it.postDelayed({ it.enabled() }, 500L)
        }
        binding.includedBinding.btnQuickMatch.clickSkip { openQuickMatch() }
        fixTitleBar(binding.leftIcon)
        waitForUserInfo()
        observeCountryChanges()
    }


    private fun openQuickMatch() {
        // requireActivity throws when there is no host, so the launch happens only while an
        // activity is attached.
        if (activity != null) {
            startActivity(Intent(requireActivity(), QuickMatchActivity::class.java))
        }
    }

    override fun onLazyLoadData() {
        // In either branch the cached home room-tag list from DemoCache is passed on, whatever
        // roomTagStatus holds.
        if (InitModel.getInstance().roomTagStatus == 0) {
            onGetHomeRoomTagListResult(DemoCache.getHomeRoomTagList())
        } else {
            onGetHomeRoomTagListResult(DemoCache.getHomeRoomTagList())
        }
    }

    @CoreEvent(coreClientClass = InitCoreClient::class)
    fun onInitHomeTabsResult() {
        // Fires when the init core reports home tabs. It reads the refreshed cache and then takes
        // the same path as lazy loading.
        val homeRoomTagList = DemoCache.getHomeRoomTagList()
        onGetHomeRoomTagListResult(homeRoomTagList)
    }

    /**
     * With no tabs yet, this always builds. With tabs present, a null or empty list rebuilds with
     * defaults, and a list whose size equals tabs.size - 1 is skipped. For example, with 2 tabs a
     * 1-item list changes nothing, while a 3-item list rebuilds.
     */
    override fun onGetHomeRoomTagListResult(roomTagList: List<VideoRoomTagInfo>?) {
        // 已经有数据了
        if (tabs.isNotEmpty()) {
            roomTagList?.apply {
                if (isEmpty()) {
                    setupPager(null)
                    return
                }
                if (tabs.size - 1 == size) {
                    return
                }
                setupPager(this)
            } ?: setupPager(null)
        } else {
            setupPager(roomTagList)
        }
    }

    private fun setupPager(roomTagList: List<VideoRoomTagInfo>?) {
        tabs.clear()
        fragments.clear()
        if (roomTagList.isNullOrEmpty()) {
            tabs.add(TabInfo(15, getString(R.string.chat_room)))
            tabs.add(TabInfo(18, getString(R.string.music)))
            tabs.add(TabInfo(12, getString(R.string.dance)))
        } else {
            addTabsFromRoomTags(roomTagList)
        }
        tabs.clear()
        // The pager shows these two tabs in this order. Their positions 0 and 1 are the ones
        // restoreLandingPage selects.
        tabs.add(TabInfo(1, getString(R.string.tab_meet)))
        tabs.add(TabInfo(0, getString(R.string.tab_hot)))
        // Tab id 1 gets the discover fragment, marked visible up front because it sits at position
        // 0. Any other id gets a live list for that id, so id 0 becomes
        // HomeLiveListFragment.newInstance(0).
        tabs.forEach {
            if (it.id == 1) {
                val discover = HomeDiscoverFragment.create4()
                discover.setVisibleToUser(true)
                fragments.add(discover)
            } else {
                fragments.add(HomeLiveListFragment.newInstance(it.id))
            }
        }

        // A new navigator and indicator adapter are made on every rebuild, so the strip reflects
        // the current tabs. Tab taps come back through onTabSelected.
        indicator = CommonNavigator(mContext)
        val indicatorAdapter = HomeIndicatorAdapter(mContext, tabs).apply {
            setTabSelectListener(this@HomeLivePagerFragment)
        }
        indicator?.adapter = indicatorAdapter
        binding.magicIndicator.navigator = indicator
        // The pager adapter is created once and reused. Later rebuilds reattach it if the pager
        // holds a different adapter, then notify it of the change.
        if (pagerAdapter != null) {
            if (binding.viewPager.adapter !== pagerAdapter) binding.viewPager.adapter = pagerAdapter
            pagerAdapter?.notifyDataSetChanged()
        } else {
            pagerAdapter = RankPagerAdapter(childFragmentManager, fragments).apply {
                binding.viewPager.adapter = this
            }
        }

        // Keeps every tab's page alive offscreen; with the two tabs built above, this is 2.
        binding.viewPager.offscreenPageLimit = tabs.size
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // currentPage is set before updateFragmentVisibility runs, because that method
                // compares each index with currentPage.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    binding.magicIndicator.onPageSelected(position)
                    updateFragmentVisibility()
                }
            }.also { pageChangeListener = it }
        )

        // 根据设置的启动页面切换到对应的页面
        val readShouldSwitchSubPageIndex = DemoCache.readShouldSwitchSubPageIndex()
        // Posting with a 100 ms delay runs the switch after this rebuild has returned.
        if (readShouldSwitchSubPageIndex) {
            binding.viewPager.postDelayed({ restoreLandingPage() }, 100L)
        }
    }

    /**
     * 切换到客户端配置的启动页面
     */
    private fun restoreLandingPage() {
        // Missing configure data becomes -1, which matches neither branch and leaves the pager
        // where it is. Only 0 and 1 move it, to the first or second tab.
        val startLandingPage = DemoCache.readClientConfigure()?.startLandingPage ?: -1
        if (startLandingPage == 0) {
            binding.viewPager.setCurrentItem(0)
        } else if (startLandingPage == 1) {
            binding.viewPager.setCurrentItem(1)
        }
    }

    private fun addTabsFromRoomTags(roomTagList: List<VideoRoomTagInfo>?) {
        // A null list adds nothing. Otherwise each tag becomes a tab with the tag's id and name,
        // in list order.
        roomTagList?.forEach {
            val tabInfo = TabInfo(it.id, it.name)
            tabs.add(tabInfo)
        }
    }

    /**
     * Tab taps move the pager and set currentPage directly. If the page actually changes, the
     * pager's onPageSelected also fires.
     */
    override fun onTabSelected(tab: Int) {
        binding.viewPager.currentItem = tab
        currentPage = tab
    }

    private fun waitForUserInfo() {
        // Polls once a second on the view's lifecycle scope, so the loop ends when the view is
        // destroyed. It also ends as soon as isNull reports false for the current user.
        viewLifecycleOwner.lifecycleScope.launch {
            var userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            while (userInfo.isNull()) {
                delay(1000)
                userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        // Starts the poll again for the newly logged-in account.
        waitForUserInfo()
    }

    // 通知各页面是否为当前选中的页面
    private fun updateFragmentVisibility() {
        // Only fragments that implement GuidePolicy are told. The one at currentPage gets true and
        // all others get false; for example, currentPage 1 gives index 0 false and index 1 true.
        fragments.forEachIndexed { index, fragment ->
            if (fragment is GuidePolicy) {
                fragment.setVisible(index == currentPage)
            }
        }
    }

    /**
     * 监听国家国旗变更事件
     */
    private fun observeCountryChanges() {
        // Each value posted under KEY_SELECTED_COUNTRY_CHANGE is passed on to onCountryChanged.
        observeForever("KEY_SELECTED_COUNTRY_CHANGE") { countryInfo: CountryInfo? ->
            onCountryChanged(countryInfo)
        }
    }

    private fun onCountryChanged(countryInfo: CountryInfo?) {
        if (countryInfo == null) return
        // Only type 1 is handled. It copies the new icon onto the current user's country info, and
        // nothing happens if that user or its country info is null.
        when (countryInfo.type) {
            1 -> {
                val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
                userInfo?.countryInfo?.countryIcon = countryInfo.countryIcon
            }

            else -> {}
        }
    }

    companion object
}
