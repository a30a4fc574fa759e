/*
 * Hosts a three-tab home page of video and follow lists in a ViewPager2 kept in step with a
 * MagicIndicator navigator, plus buttons for search, ranking, starting a live broadcast or a quick
 * match. The tab fragments are built lazily and handed to HomeTabPagerAdapter through a
 * SparseArray keyed by page position. Page changes are mirrored into the indicator, kept in
 * currentTabIndex and saved under "last_open_tab_index". User info is polled until present; it
 * decides which start buttons show and whether match data is fetched for startMatchView. A
 * call-guide dialog goes through GuidePolicy using guideHandler and guideRunnable, and visibility
 * changes of this page or its video lists call clearPendingHide or refreshLiveState.
 */
package com.mivafen.mobile.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentLiveListBinding
import analytics.GuidePolicy
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.model.RoomApiModel
import com.mivafen.mobile.ui.guide.dialog.CallGuideLiveDialog
import com.mivafen.mobile.ui.guide.model.PageType
import com.mivafen.mobile.ui.home.activity.RankIntroductionActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.home.viewmodel.RoomContinentsViewModel
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.ui.search.SearchActivity
import com.mivafen.mobile.utils.ConfirmDialogHelper
import com.mivafen.mobile.view.banner.RecyclerIdRegistry
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.erban.libcommon.permission.PermissionHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import storage.kv.MmkvStore
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LiveListFragment : BaseFragment(), HomeIndicatorAdapter.OnTabSelectListener, GuidePolicy {
    /**
     * Binds requireView() again on every access, so each use makes a new binding object and throws
     * if the view does not exist yet or was already destroyed.
     */
    private val binding: FragmentLiveListBinding
        get() = FragmentLiveListBinding.bind(requireView())
    private var dataFilled = false
    /**
     * Set only in onPageSelected and read by refreshVisibleFragments; it starts at 0, the popular
     * tab.
     */
    private var currentTabIndex = 0
    private lateinit var roomContinentsViewModel: RoomContinentsViewModel

    /**
     * Shared by both video lists: a visible list calls clearPendingHide, and a hidden one calls
     * refreshLiveState, which calls scheduleHide only if canShowGuide() is true.
     */
    private val listScrollListener = object : HomeVideoListFragment.VisibilityListener {
        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                clearPendingHide()
            } else {
                refreshLiveState()
            }
        }
    }

    /**
     * Constructed directly instead of through ViewModelProvider, so no ViewModelStore keeps it; it
     * lives as long as this fragment instance.
     */
    private val matchViewModel: MatchViewModel by lazy(LazyThreadSafetyMode.NONE) { MatchViewModel() }
    /**
     * The lazy tab fragments are first read in onFindViews on the main thread, so no locking is
     * used; 1 and 2 are passed to newInstance for pages 0 and 1.
     */
    private val popularVideoFragment: HomeVideoListFragment by lazy(LazyThreadSafetyMode.NONE) {
        HomeVideoListFragment.newInstance(1).apply {
            setVisibilityListener(listScrollListener)
        }
    }
    private val newVideoFragment: HomeVideoListFragment by lazy(LazyThreadSafetyMode.NONE) {
        HomeVideoListFragment.newInstance(2).apply {
            setVisibilityListener(listScrollListener)
        }
    }
    private val attentionFragment: HomeLiveAttentionFragment by lazy(LazyThreadSafetyMode.NONE) {
        HomeLiveAttentionFragment.newInstance()
    }

    private val guideHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper; showCallGuideIfNeeded checks the guide conditions again when it
     * fires.
     */
    private val guideRunnable: Runnable = Runnable { showCallGuideIfNeeded() }

    override fun getPageType(): PageType = PageType.MAIN_LIVE
    override fun getHandler(): Handler = guideHandler
    override fun getDismissRunnable(): Runnable = guideRunnable

    /**
     * The guide counts as eligible only while the fragment is both visible and resumed.
     */
    override fun isEligible(): Boolean = isVisible && isResumed()

    private var pagerAdapter: HomeTabPagerAdapter? = null

    override fun getRootLayoutId(): Int = R.layout.fragment_live_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so loaded continents survive view
        // recreation.
        roomContinentsViewModel = ViewModelProvider(this)[RoomContinentsViewModel::class.java]
    }

    override fun initiate() {
        // Results come back through the continents LiveData observed in onSetListener.
        roomContinentsViewModel.loadRoomContinents()
    }

    override fun onFindViews() {
        RecyclerIdRegistry.findRecyclerView(binding.viewPager)?.let { pagerRecyclerView ->
            RecyclerIdRegistry.assignUniqueId(pagerRecyclerView)
        }
        fixTitleBar(binding.ivRank)

        // Tab order must match the SparseArray keys 0 to 2: the item count is this list's size, so
        // a tab with no fragment entry makes createFragment fail on !!.
        val mTitleList = mutableListOf<TabInfo>().apply {
            add(TabInfo(1, getString(R.string.popular)))
            add(TabInfo(2, getString(R.string.new_str)))
            add(TabInfo(3, getString(R.string.follow1)))
        }

        val adapter = HomeIndicatorAdapter(mContext, mTitleList).apply {
            setTabSelectListener(this@LiveListFragment)
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = adapter
        binding.magicIndicator.setNavigator(commonNavigator)
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The adapter reads viewLifecycleOwner, so it can only be built once the view exists.
        pagerAdapter = HomeTabPagerAdapter(this, mTitleList, listScrollListener)

        val fragments = SparseArray<Fragment>().apply {
            put(0, popularVideoFragment)
            put(1, newVideoFragment)
            put(2, attentionFragment)
        }
        // Fragments are assigned before the adapter is attached, so createFragment finds them on
        // the first layout.
        pagerAdapter?.fragments = fragments

        // With a limit of 3 and only 3 pages, every tab stays loaded once created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                currentTabIndex = position
                MmkvStore.putInt("last_open_tab_index", position)
            }
        })
        loadCurrentUserState()

        binding.ivSearch.clickSkip {
            SearchActivity.start(mContext)
        }

        binding.ivRank?.let { rankView ->
            rankView.setOnClickListener {
                // The button is disabled for 500 ms after a click so a fast second tap cannot open
                // the ranking screen twice.
                disabled(rankView)
                startActivity(Intent(requireContext(), RankIntroductionActivity::class.java))
                rankView.postDelayed({ enabled(rankView) }, 500)
            }
        }

        binding.tvStartLive.clickSkip {
            checkLivePermission()
        }

        binding.tvStartMatch.clickSkip {
            // Users who pass canAutoMatch go straight to auto matching; others are sent to upload
            // an avatar or verify their face first.
            if (canAutoMatch()) {
                val extras = Bundle().apply { putBoolean("KEY_AUTO_MATCHING", true) }
                if (activity != null) {
                    startActivity(Intent(activity, QuickMatchActivity::class.java).apply {
                        putExtras(extras)
                    })
                }
            } else {
                // With no user info loaded, the click does nothing.
                val userInfo =
                    CoreManager.getCore(IUserCore::class.java).currentUserInfo ?: return@clickSkip
                // Any avatar state other than 1 goes to avatar upload; state 1 with withdrawStatus
                // other than 2 goes to identity verification.
                val isAvatar = userInfo.userAvatarState != 1
                val message = if (isAvatar) getString(R.string.please_upload_avatar_to_live) else getString(R.string.only_live_after_face_verify)
                ConfirmDialogHelper.showConfirmDialog(requireContext(), message = message, onConfirm = {
                    if (!isAvatar) {
                        // The verification result is written into this userInfo object; a status
                        // of 2 lets the next click through canAutoMatch when the avatar state is
                        // 1.
                        FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(viewLifecycleOwner) { status ->
                            userInfo.withdrawStatus = status
                        }
                    }
                    if (activity != null) {
                        startActivity(if (isAvatar) {
                            Intent(activity, UploadAvatarActivity::class.java)
                        } else {
                            Intent(activity, IdentityActivity::class.java).apply {
                                putExtras(Bundle().apply { putBoolean("KEY_VERIFY_FOR_LIVE", true) })
                            }
                        })
                    }
                })
            }
        }

        //初始进入的页面
        if (DemoCache.readShouldSwitchSubPageIndex()) {
            // After 100 ms the landing page from the client config picks the tab: 2, 3 and 4 map
            // to pages 0, 1 and 2, while a missing config (-1) or any other value keeps the
            // current page.
            binding.viewPager.postDelayed({
                when (DemoCache.readClientConfigure()?.startLandingPage ?: -1) {
                    2 -> binding.viewPager.currentItem = 0
                    3 -> binding.viewPager.currentItem = 1
                    4 -> binding.viewPager.currentItem = 2
                }
            }, 100)
        }
    }

    override fun onSetListener() {
        // Each non-null continents emission ends in a refreshLiveState call.
        roomContinentsViewModel.continents.observe(viewLifecycleOwner){
            it?.let { continentsList ->
                val countries = ArrayList<Any>().apply {
                    continentsList.forEach {
                        addAll(it.countryList)
                    }
                }
                refreshLiveState()
            }
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                matchViewModel.matchDataFlow.collect {
                    binding.startMatchView.refreshData = (true)
                    binding.startMatchView.updateView(it.getData(), requireView())
                }
            }
        }
    }

    /**
     * fragments must have an entry for every position below tabs.size before the pager asks for a
     * page.
     */
    class HomeTabPagerAdapter(
        fragment: Fragment,
        mTitleList: List<TabInfo>,
        listScrollListener: HomeVideoListFragment.VisibilityListener
    ) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
        private val tabs = mTitleList
        var fragments: SparseArray<Fragment> = SparseArray()

        override fun createFragment(position: Int): Fragment {
            // SparseArray returns null for a missing key, and the !! turns that into an exception.
            return fragments[position]!!
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }

    companion object

    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so when user info already exists the
     * coroutine finishes before the cached-login line below, which then sets tvStartLive's
     * visibility again.
     */
    private fun loadCurrentUserState() {
        dataFilled = true
        viewLifecycleOwner.lifecycleScope.launch {
            var currentUserInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            // Polls once per second until user info appears; the loop is cancelled at delay when
            // the view lifecycle ends.
            while (isNull(currentUserInfo)) {
                delay(1000L)
                currentUserInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            }
            currentUserInfo?.apply {
                // When isGril is true, the live and match buttons show and startMatchView hides;
                // otherwise it is the reverse and match data is requested.
                binding.startMatchView.visibility = if (isGril) View.GONE else View.VISIBLE
                binding.tvStartLive.visibility = if(isGril) View.VISIBLE else View.GONE
                binding.tvStartMatch.visibility = if(isGril) View.VISIBLE else View.GONE
                if (!isGril) {
                    matchViewModel.getMatchData()
                }
            }
        }

        val currentAuth = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo

        binding.tvStartLive.visibility = if(currentAuth?.isGril == true) View.VISIBLE else View.GONE
    }

    /**
     * Calls loadCurrentUserState, which reads viewLifecycleOwner, and that throws if the login
     * event arrives while the fragment has no view.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        loadCurrentUserState()
    }

    override fun setVisible(visible: Boolean) {
        if (visible) {
            refreshLiveState()
        } else {
            clearPendingHide()
        }
    }

    /**
     * Setting the page fires onPageSelected, which updates the indicator and currentTabIndex.
     */
    override fun onTabSelected(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending guide runnable so it cannot fire after the fragment is destroyed.
        getHandler().removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataFilled = true
    }

    /**
     * Reloads only the page at currentTabIndex; each safe cast acts only for its matching fragment
     * type, and a missing key gives null, so nothing happens.
     */
    fun refreshVisibleFragments() {
        pagerAdapter?.let { adapter ->
            val fragment = adapter.fragments
                .takeIf { it.size() > 0 && currentTabIndex >= 0 }
                ?.get(currentTabIndex)
            (fragment as? HomeVideoListFragment)?.scrollToTopAndReload()
            (fragment as? HomeLiveAttentionFragment)?.scrollToTopAndReload()
            (fragment as? HomeMorePeopleVideoListFragment)?.refreshAndReload()
        }
    }

    private fun openMyLiveRoom() {
        // Exits any current room before opening the user's own room, passing 0L as the uid if user
        // info is missing.
        RoomApiModel().exitRoom(null)
        RoomEntryHelper.openRoomExtended(
            requireContext(),
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid ?: 0L,
            6
        )
    }

    private fun startLive() {
        val currentRoom = AvRoomDataManager.get().getCurrentRoomInfo()
        // While in an audio live room the user must confirm first; OK leads to openMyLiveRoom,
        // which exits that room before opening their own.
        if (currentRoom != null && currentRoom.isAudioLiveRoom) {
            getDialogManager().showOkCancelDialog(getString(R.string.audio_minimize_open_live_preview_tips), true) {
                openMyLiveRoom()
            }
            return
        }

        RoomEntryHelper.openRoomExtended(
            requireContext(),
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            6
        )
    }

    private fun checkLivePermission() {
        // Both camera and microphone are required; if either is missing, checkPermission is given
        // startLive as its callback.
        if (PermissionHelper.hasPermissions(requireContext(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
            startLive()
        } else {
            checkPermission(
                { startLive() },
                R.string.ask_again,
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"
            )
        }
    }

    private fun canAutoMatch(): Boolean {
        val currentUserInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
                ?: return false

        // Passes when isIgnoreCheckOpenLive is set, or when avatar state is 1 and withdrawStatus
        // is 2; for example, state 1 with status 0 fails.
        return currentUserInfo.isIgnoreCheckOpenLive
                || (currentUserInfo.userAvatarState == 1  && currentUserInfo.withdrawStatus == 2)
    }

    private fun refreshLiveState() {
        clearPendingHide()
        if (canShowGuide()) {
            scheduleHide()
        }
    }

    private fun showCallGuideIfNeeded() {
        // Checked again when the runnable fires, since conditions may have changed after it was
        // scheduled; saveShowTime runs only after the dialog is shown.
        if (!canShowGuide() || getPageType() != PageType.MAIN_LIVE) {
            return
        }
        CallGuideLiveDialog.newInstance().show(childFragmentManager, CallGuideLiveDialog::class.java.name)
        saveShowTime()
    }
}
