/*
 * Shows a one-column list of audio rooms, loaded 15 per page from AudioViewModel, with a banner
 * header, a region tab and, on the first page, one combined item built from the first three rooms.
 * Requests go out through onLoadData, and collectViewModelFlows reshapes each result before
 * passing it to setData2. Two main-thread runnables share handler and the flags below:
 * scrollRunnable runs one onBindHolder pass over the visible holders each time scrolling starts,
 * and retryRunnable rebinds each visible room's border after scrolling stops, after a list load or
 * on onStart. isRefreshing blocks the border rebind while a refresh or load-more is running.
 */
package com.mivafen.mobile.ui.home.fragment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.HomeAudioPopularBinding
import app.binding.RegionTabBinding2
import app.home.BannerActionImpl
import app.home.FilterContract
import app.home.RegionPresenter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.model.RoomApiModel
import com.mivafen.mobile.ui.home.adpater.BannerHeadWearAdapter
import com.mivafen.mobile.ui.home.adpater.BaseHomeViewHolder
import com.mivafen.mobile.ui.home.adpater.HomeAudioAdapter
import com.mivafen.mobile.ui.home.viewmodel.AudioViewModel
import com.mivafen.mobile.ui.home.viewmodel.RoomContinentsViewModel
import com.mivafen.mobile.view.FixStaggeredGridLayoutManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.permission.PermissionHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.event.IEventCore
import com.pelridor.xchat_core.ext.addScrollListener
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.EntryType
import com.pelridor.xchat_core.home.HomeAudioTopThreeInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch

/**
 * 音频直播样式界面
 */
class HomeAudioFragment : BaseListFragment<HomeRoom>(), FilterContract {

    /**
     * Assigned in onCreate; loadData and onSetListener read it, so they must not run before
     * onCreate.
     */
    private lateinit var viewModel: RoomContinentsViewModel
    /**
     * Set to true once playVisibleHolders has run a pass and reset by loadRoomBorders, so each
     * scroll gesture triggers at most one onBindHolder pass; pauseAutoPlay also skips while it is
     * true.
     */
    private var isScrollPending = false
    /**
     * Set by onRefresh and onLoadMoreRequested and cleared 950 ms after handleListData; while
     * true, loadRoomBorders returns at once and an idle scroll schedules nothing.
     */
    private var isRefreshing = false
    /**
     * Set by resumeAutoPlay and cleared by pauseAutoPlay, so a pause with no resume before it does
     * nothing.
     */
    private var autoPlayResumed = false
    private val regionPresenter = RegionPresenter()
    private val bannerAction = BannerActionImpl()
    private val audioViewModel = AudioViewModel()

    /**
     * Rebinds on every access through requireView(), so it only works between view creation and
     * onDestroyView and throws outside that window.
     */
    val binding: HomeAudioPopularBinding get() = HomeAudioPopularBinding.bind(requireView())
    /**
     * Main looper, so both runnables and the delayed flag reset touch views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable {
        loadRoomBorders()
    }

    private val scrollRunnable = Runnable {
        playVisibleHolders()
    }

    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BannerHeadWearAdapter()
    }

    /**
     * Defaults to false, so reselecting the bottom tab does nothing until the host supplies a
     * condition.
     */
    private var autoPlayCondition: () -> Boolean = { false }

    /**
     * Cancels any pending border rebind and queues a single onBindHolder pass, but only after a
     * resume and when no pass has run since the last border rebind.
     */
    fun pauseAutoPlay() {
        if (!autoPlayResumed || isScrollPending) return
        handler.removeCallbacks(retryRunnable)
        handler.post(scrollRunnable)
        autoPlayResumed = false
    }

    /**
     * Jumps to the first position without animation before the reload.
     */
    fun reloadFromTop() {
        recyclerView?.scrollToPosition(0)
        onReloadData()
    }

    companion object {
        fun createFragment(): HomeAudioFragment {
            return HomeAudioFragment()
        }
    }

    private var countryFilter: String = ""

    /**
     * Both CAMERA and RECORD_AUDIO must be held; either path ends in enterAudioRoom.
     */
    private fun ensurePermissionThenEnter() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (PermissionHelper.hasPermissions(requireContext(), *permissions)) {
            // 已授权，直接进入音频房
            enterAudioRoom()
        } else {
            // 未授权，动态申请
            checkPermission(
                { enterAudioRoom() },
                R.string.ask_again,
                *permissions
            )
        }
    }

    override fun loadData() {
        viewModel.loadRoomContinents()
    }

    override fun bindRegionTab(binding: RegionTabBinding2) {
        regionPresenter.bindView(binding)
    }

    /**
     * The flag clears at 950 ms so that the rebind queued for 1000 ms finds isRefreshing false; if
     * the two delays were swapped, loadRoomBorders would return early and the borders would not
     * update.
     */
    override fun handleListData(list: MutableList<HomeRoom>?, emtryString: String, status: Int) {
        super.handleListData(list, emtryString, status)
        handler.postDelayed({
            isRefreshing = false
        }, 950)
        handler.postDelayed(retryRunnable, 1000)
    }

    /**
     * Walks only the attached children of the layout manager and skips any that have no adapter
     * position, a holder that is not BaseHomeViewHolder, or an item that is not HomeRoom.
     * Resetting isScrollPending first lets the next scroll run another onBindHolder pass.
     */
    private fun loadRoomBorders() {
        if (isRefreshing) return
        val manager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        isScrollPending = false
        for (i in 0 until manager.childCount) {
            val child = manager.getChildAt(i) ?: continue
            val position = manager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val holder = recyclerView?.getChildViewHolder(child)
            if (holder !is BaseHomeViewHolder) {
                LogUtil.w("HomeAudioFragment", "Invalid view holder type at position: $position")
                continue
            }
            val item = adapter.getItem(position)
            if (item !is HomeRoom) {
                LogUtil.w("HomeAudioFragment", "Invalid item type at position: $position")
                continue
            }
            // A null roomBorderVggUrl is passed on as an empty string.
            val onlineNum = item.roomBorderVggUrl ?: ""
            holder.onBindData(onlineNum, holder, item)
        }
    }

    override fun createAdapter(): HomeAudioAdapter {
        return HomeAudioAdapter(lifecycle)
    }

    /**
     * Border rebinds stay blocked until handleListData delivers the refreshed list.
     */
    override fun onRefresh() {
        super.onRefresh()
        isRefreshing = true
    }

    /**
     * One span, so the staggered grid behaves as a single vertical column.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_audio_popular
    }

    override fun openBanner(bannerInfo: BannerInfo, mContext: Context) {
        bannerAction.handleBannerClick(bannerInfo, mContext)
    }

    override fun onLoadData() {
        // Always requests type 1 with the current region filter (empty until a region is chosen),
        // the current page and a page size of 15.
        audioViewModel.getVideoList(1, countryFilter, currentPage, 15)
    }

    override fun setCountryGroups(countryGroupList: List<VideoInfoWrap.HomeCountryGroup>, countryList: List<VideoInfoWrap.CountryListDTO>) {
        regionPresenter.updateGroups(countryGroupList, countryList)
    }

    override fun setKeywordListener(block: (String) -> Unit) {
        regionPresenter.setOnRegionSelected(block)
    }

    fun setAutoPlayCondition(condition: () -> Boolean) {
        autoPlayCondition = condition
    }

    /**
     * Removing the callback before posting leaves exactly one rebind pending, 1000 ms after the
     * latest call.
     */
    fun resumeAutoPlay() {
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, 1000)
        autoPlayResumed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RoomContinentsViewModel::class.java)
    }

    override fun onDestroyView() {
        handler.removeCallbacks(retryRunnable)
        super.onDestroyView();
    }

    /**
     * The flow collectors start before the first request is made, so its result has a collector
     * waiting.
     */
    override fun onFindViews() {
        super.onFindViews()
        recyclerView.addScrollListener { atEdge ->
            onScrollEdgeReached(atEdge)
        }

        collectViewModelFlows()
        onLoadData()
        observeCountryChange()
        bindRegionTab(binding.regionTab.regionTabBinding)
        // 16 dp of side padding on the list container, converted to pixels.
        val dp16 = dp2px(16)
        binding.baseList.listContainer.setPadding(dp16, 0, dp16, 0)
        // When scrolling stops, the border rebind is rescheduled for 500 ms later unless a refresh
        // is running. When scrolling starts, any pending rebind is cancelled and, once per
        // gesture, an onBindHolder pass is posted.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacks(retryRunnable)
                    if (!isRefreshing) {
                        handler.postDelayed(retryRunnable, 500)
                    }
                } else if (!isScrollPending) {
                    handler.removeCallbacks(retryRunnable)
                    handler.post(scrollRunnable)
                }
            }
        })
    }

    private fun collectViewModelFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                audioViewModel.getVideoListFlow().collect { videoInfoWrap ->
                    val extraList = ArrayList<HomeRoom>()
                    if (videoInfoWrap != null) {
                        videoInfoWrap.roomList?.let { rooms ->
                            // 第一页房间不少于三个时，取前三个合成置顶项
                            if (rooms.size >= 3 && currentPage == 1) {
                                val topThree = ArrayList<HomeRoom>()
                                // Because the list has at least three rooms, this loop always
                                // moves exactly three.
                                while (topThree.size < 3 && rooms.isNotEmpty()) {
                                    topThree.add(rooms.removeAt(0))
                                }
                                val topThreeInfo = HomeAudioTopThreeInfo()
                                topThreeInfo.list.addAll(topThree)
                                topThreeInfo.itemType = 13
                                // The wrapper's own roomList is edited in place, so roomList below
                                // already holds the combined item.
                                rooms.add(0, topThreeInfo)
                            }
                        }
                    }
                    var roomList: MutableList<HomeRoom>? = videoInfoWrap?.roomList
                    val countryList: MutableList<VideoInfoWrap.CountryListDTO>? = videoInfoWrap?.countryList
                    if (videoInfoWrap != null) {
                        // A null group list is passed on as empty so the presenter still gets the
                        // countries.
                        videoInfoWrap.countryList?.let {
                            setCountryGroups(videoInfoWrap.countryGroupList ?: ArrayList(), it)
                        }
                    }
                    // This only ever makes the tab visible; nothing here hides it again.
                    if ((videoInfoWrap != null && countryList != null && countryList.isNotEmpty()) || extraList.isNotEmpty()) {
                        binding.regionTab.visibility = View.VISIBLE
                    }
                    // A non-empty masterBanner feeds the banner header. If roomList is then null
                    // or empty, an empty list replaces it so setData2 still gets a non-null list.
                    if (videoInfoWrap != null && videoInfoWrap?.masterBanner != null && videoInfoWrap?.masterBanner.isNullOrEmpty() == false) {
                        val roomInfo = HomeRoom().apply {
                            itemType = 1
                            masterBanner = videoInfoWrap?.masterBanner
                        }
                        var bannerList = roomInfo.masterBanner
                        bindBanners(bannerList)
                        if (videoInfoWrap?.roomList.isNullOrEmpty()) {
                            roomList = ArrayList()
                        }
                    }

                    // Receives null when the result was null, or when it had no room list and no
                    // banners.
                    setData2(roomList)
                }
            }

            launch {
                // Any error is shown as an empty page.
                audioViewModel.errorFlow.collect { _ ->
                    setData2(emptyList())
                }
            }
        }

    }

    private fun onScrollEdgeReached(atEdge: Boolean) {
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        isRefreshing = true
        handler.removeCallbacks(retryRunnable)
    }

    /**
     * Only change type 3 triggers a refresh, and only while the fragment is visible.
     */
    private fun observeCountryChange() = observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") {
        if (!isVisible) return@observe
        when (it.type) {
            3 -> onRefresh()

        }
    }

    override fun onSetListener() {
        super.onSetListener()
        viewModel.continents.observe(viewLifecycleOwner) { continents ->
            val countries = mutableListOf<CountryInfo>()
            continents?.forEach { countries.addAll(it.countryList) }
        }

        binding.createRoomText.clickSkip {
            ensurePermissionThenEnter()
        }

        // Runs an onBindHolder pass synchronously, then applies the new filter from page 1 and
        // refreshes.
        setKeywordListener {
            scrollRunnable.run()
            countryFilter = it
            currentPage = 1
            onRefresh()
        }

        // 监听首页底部管理操作
        CoreManager.getCore(IEventCore::class.java).homeBottomSelectorEvent.observe(viewLifecycleOwner) {
            // Event 3 with the condition true: if position 0 is the first visible item in any
            // span, the list reloads only when checkRefreshMarkTime allows it; otherwise the list
            // scrolls smoothly back to the top.
            if (it == 3) {
                if (autoPlayCondition.invoke()) {

                    val layoutManager = recyclerView?.layoutManager
                    if (layoutManager is FixStaggeredGridLayoutManager) {
                        // One slot per span, which is 1 here given createLayoutManager.
                        val positions = IntArray(layoutManager.spanCount)
                        layoutManager.findFirstVisibleItemPositions(positions)
                        // 如果第一个可见项是首项
                        var isFirstItemVisible = false
                        for (pos in positions) {
                            if (pos == 0) {
                                isFirstItemVisible = true
                                break
                            }
                        }

                        if (isFirstItemVisible) {
                            if (CoreManager.getCore(IEventCore::class.java).checkRefreshMarkTime()) {
                                onReloadData()
                            }
                        } else {
                            recyclerView?.smoothScrollToPosition(0)
                        }
                    }
                }

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Schedules a border rebind each time the fragment becomes visible.
        resumeAutoPlay()

    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending rebind and runs an onBindHolder pass when the fragment leaves the
        // screen.
        pauseAutoPlay()
    }

    /**
     * The banner is set up only on the first call, with a circle indicator and a 5000 ms loop;
     * later calls only replace the adapter data.
     */
    private fun bindBanners(list: List<BannerInfo>) {
        val banner = binding.banner.banner
        if (banner.adapter == null) {
            banner.setAdapter(bannerAdapter)
                .setIndicator(CircleIndicator(requireContext()))
                .setLoopTime(5000)
                .setOnBannerListener { data, position ->
                    if (data != null && data is BannerInfo) {
                        val bannerInfo = data
                        // Clicked banners are tagged PARTY_BANNER before being handed to
                        // bannerAction.
                        bannerInfo.setEntryType(EntryType.PARTY_BANNER)
                        openBanner(bannerInfo, banner.context)
                    }

                }

            // Ties the banner's lifecycle to this fragment.
            banner.addBannerLifecycleObserver(this)
        }
        bannerAdapter.setData(list)
    }

    /**
     * When the user is already in an audio live room, a confirm dialog comes first and leads to
     * joinOwnRoom; otherwise the user's own room opens directly with the IAuthCore uid and type 3.
     */
    private fun enterAudioRoom() {
        val room = AvRoomDataManager.get().getCurrentRoomInfo()
        if (room != null && room.isAudioLiveRoom) {
            getDialogManager().showOkCancelDialog(
                getString(R.string.audio_minimize_open_live_preview_tips),
                true
            ) {
                joinOwnRoom()
            }
        } else {
            RoomEntryHelper.openRoomExtended(requireContext(), CoreManager.getCore(IAuthCore::class.java).currentUid, 3)
        }

    }

    /**
     * Leaves the current room first, then opens the user's own room with type 3, using uid 0 when
     * there is no user info.
     */
    private fun joinOwnRoom() {
        val exitRoom = RoomApiModel()
        exitRoom.exitRoom(null)
        RoomEntryHelper.openRoomExtended(
            requireContext(),
            CoreManager.getCore(IUserCore::class.java).getCurrentUserInfo()?.uid ?: 0L, 3)
    }

    /**
     * Setting the flag before the loop makes any further calls return early until loadRoomBorders
     * clears it. Each attached BaseHomeViewHolder with a valid position gets onBindHolder.
     */
    private fun playVisibleHolders() {
        if (isScrollPending) return
        val manager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        isScrollPending = true
        for (i in 0 until manager.childCount) {
            val child = manager.getChildAt(i) ?: continue
            val position = manager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val holder = recyclerView?.getChildViewHolder(child)
            // 强制类型转换和空值检查
            val targetHolder = when (holder) {
                is BaseHomeViewHolder -> holder
                else -> {
                    LogUtil.w("HomeAudioFragment", "Unexpected holder type at position: $position")
                    continue
                }
            }
            targetHolder.onBindHolder(targetHolder)
        }
    }
}
