/*
 * Shows a two-column list of home rooms for the type passed through newInstance, with a
 * recommendation banner, a region/language/live-type filter tab and buttons for going live or
 * matching. Loading runs through onLoadData into VideoViewModel, whose videoFlow collector fills
 * the filter tab, inserts a banner row and hands the list to setData2. Each visibility change of
 * list items stops the running preview, picks a random visible room and plays it: playPreviewAt
 * posts switchPreviewChannel, which attaches a SurfaceView and calls PreviewLiveManage. A later
 * videoPrepareFlow emission fades that item's cover out. lastSelectPosition, currentRoom and
 * visibleToUser are shared by all of these steps and by setPreviewActive, which pauses and resumes
 * the preview.
 */
package com.mivafen.mobile.ui.home.fragment

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.HomeVideoListBinding
import app.binding.RegionTabBinding2 as RegionTabBinding
import app.home.FilterContract
import app.home.FilterPresenter
import corner.setRoundRectRadiisWrapper
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.model.RoomApiModel
import com.mivafen.mobile.ui.home.activity.LiveRecommendListActivity
import com.mivafen.mobile.ui.home.adpater.HomeLiveRecommendAdapter
import com.mivafen.mobile.ui.home.adpater.VideoAdapter
import com.mivafen.mobile.ui.home.filter.LiveType
import com.mivafen.mobile.ui.home.viewmodel.VideoViewModel
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.utils.ConfirmDialogHelper
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.mivafen.mobile.utils.NavigationHelper
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.permission.PermissionHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.event.IEventCore
import com.pelridor.xchat_core.ext.addScrollListener
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.onItemVisibilityChange
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.HomeLanguage
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * 首页视频列表 Fragment
 */
class HomeVideoListFragment : BaseListFragment<HomeRoom>(), FilterContract {

    /**
     * Receives the flag from the RecyclerView scroll listener registered in onFindViews; the host
     * sets it through setVisibilityListener.
     */
    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * Cached from the latest videoFlow response, but only for type 1 with a non-empty country
     * list; both stay null until then and are handed to LiveRecommendListActivity as they are.
     */
    private var countryList: List<VideoInfoWrap.CountryListDTO>? = null
    private var countryGroupList: List<VideoInfoWrap.HomeCountryGroup>? = null
    private var visibilityListener: VisibilityListener? = null
    /**
     * Read from the arguments in onFindViews, defaulting to 1. Type 1 turns on the statistics
     * event, the region tab, the banner row, the recommendation section and tagId 1; any other
     * value uses tagId 13.
     */
    private var videoType: Int = 1
    /**
     * languageCode, liveType and searchKeyword are filter values sent on every onLoadData call.
     * Each tab listener changes one of them and keeps the others, so the filters combine.
     */
    private var languageCode: String = ""
    private var liveType: LiveType = LiveType.All
    private var searchKeyword: String = ""
    /**
     * Set by setPreviewActive and by the first-frame collector. onHomeTabReselected reads it and
     * ignores reselection while it is false.
     */
    private var visibleToUser: Boolean = false
    /**
     * Adapter position of the item chosen for preview, or -1 before any choice; the cover fades
     * use it to find the item's view.
     */
    private var lastSelectPosition = -1
    /**
     * Cleared by stopCurrentPreview and set again in switchPreviewChannel or by the first-frame
     * collector. setPreviewActive(true) replays it only when it is non-null.
     */
    private var currentRoom: HomeRoom? = null // 正在播放的视频房间
    /**
     * Evaluated once when the fragment object is built, so the banner layout does not follow later
     * direction changes.
     */
    private var useWideBanner = LocaleDirectionHelper.isRtl()

    /**
     * Both are built directly together with the fragment object, so their state lasts exactly as
     * long as this instance.
     */
    private val videoViewModel: VideoViewModel = VideoViewModel()
    private val regionTabPresenter: FilterPresenter = FilterPresenter()
    /**
     * Each access calls bind on the current root view, so it may only be read while the view
     * exists, that is, from onFindViews until the view is destroyed.
     */
    private val binding: HomeVideoListBinding get() = HomeVideoListBinding.bind(requireView())

    override fun onFindViews() {
        super.onFindViews()
        // A missing argument bundle or key gives type 1.
        videoType = arguments?.getInt(KEY_TYPE) ?: 1

        if (videoType == 1) {
            FirebaseStatisticManager.logEvent("open_live_list_page")
        }

        recyclerView.addScrollListener { isVisible ->
            visibilityListener?.onVisibilityChanged(isVisible)
        }

        // 初始化数据观察
        initVideoDataObserver()

        // 加载数据
        onLoadData()
        // Loads the banner recommendations alongside the first page; this does nothing for types
        // other than 1.
        refreshFirstPageIfNeeded()

        // 监听国家切换事件
        observeCountrySelection()

        // 注册首帧视频回调
        registerFirstFrameVideoCallBack()

        // 初始化推荐区域
        initRecommendSection()

        // 可见项变化时选取一项播放预览
        observeItemVisibility()
        // Hands the included tab binding to the presenter so it can render the countries and
        // languages that videoFlow supplies later.
        bindRegionTab(binding.regionTab.regionTabBinding)
        // Every spacing below is derived from this 4dp value.
        val space = 4.dp2px()
        val spanCount = 2
        val includeEdge = true
        val decoration =
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val type = parent.adapter?.getItemViewType(position)
                    when (type) {
                        10 -> {
                            val column = position % (spanCount - 1)
                            if (!includeEdge) {
                                outRect.left = space * column / spanCount
                                outRect.right = space - (column + 1) * space / spanCount
                                if (position >= spanCount) {
                                    outRect.top = space
                                }
                            } else {
                                // includeEdge is true, so type-10 items get 4dp on all four sides,
                                // which leaves 8dp between neighbouring cells.
                                outRect.left = space
                                outRect.right = space
                                outRect.top = space
                                outRect.bottom = space
                            }
                        }

                        // Type 1 is the banner row built in the videoFlow collector, which gets an
                        // 8dp gap below it and no other offset.
                        1 -> {
                            outRect.bottom = space * 2
                        }

                        else -> {}
                    }
                }
            }
        recyclerView.addItemDecoration(decoration)
        // Waits 500ms, then polls every 500ms until the user core has a current user, and then
        // sets the buttons. The loop ends with the view lifecycle if no user ever appears.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            var userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            while (userInfo == null) {
                delay(500)
                userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            }
            LogUtil.d("VideoListFragment", "onFindViews $userInfo")
            updateLiveButtons(userInfo)
        }
        // Each match-data emission marks the match view for refresh and redraws it. The data is
        // requested by updateLiveButtons through getMatchData.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            launch {
                matchViewModel.matchDataFlow.collect { result ->
                    binding.startMatchView.refreshData = true
                    binding.startMatchView.updateView(result.data, requireView())
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("VideoListFragment", "onResume")
        // Reapplies the last known visibility, so a preview stopped while paused starts again if
        // it was active, and refreshes the buttons in case the user changed.
        setPreviewActive(visibleToUser)
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let { updateLiveButtons(it) }
    }

    /**
     * visibleItems are adapter positions. One is picked with pickRandomIndex, and if it is not a
     * type-10 room it is removed and a second pick is made from the rest. Example: visible
     * [2,3,4,5] gives index 2 or 3, so position 4 or 5. If position 4 is the banner row, the
     * remaining [2,3,5] give index 1 or 2, so position 3 or 5.
     */
    private fun observeItemVisibility() {
        try {
            recyclerView.onItemVisibilityChange(threshold = 1f,
                onVisibleChanged = { visibleItems ->
                    if (visibleItems.isNotEmpty()) {
                        // The running preview is stopped first on every change. This sets
                        // currentRoom to null, so the condition below lets the same position start
                        // again.
                        stopCurrentPreview()
                        val tempList = visibleItems.toMutableList()
                        var index = pickRandomIndex(tempList.size)
                        var visibleIndex = tempList[index]
                        val currentAdapter = adapter ?: return@onItemVisibilityChange
                        val data = currentAdapter.data
                        // Guards against visibility events that arrive while the data is empty or
                        // shorter than a reported position, for example during a reload.
                        if (data.isEmpty() || visibleIndex >= data.size) {
                            return@onItemVisibilityChange
                        }
                        if (data[visibleIndex].itemType != 10) {
                            tempList.remove(visibleIndex)
                            if (tempList.size == 0) {
                                return@onItemVisibilityChange
                            }
                            index = pickRandomIndex(tempList.size)
                            visibleIndex = tempList[index]
                        }

                        // A preview starts only on a valid position that differs from the current
                        // one, or whose preview was just stopped, and whose room has a non-empty
                        // agoraKey.
                        if (isValidPosition(visibleIndex)
                            && (lastSelectPosition != visibleIndex || currentRoom == null)
                            && data[visibleIndex].agoraKey.isNullOrEmpty().not()
                        ) {
                            playPreviewAt(visibleIndex)
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions are logged with their message only and are not rethrown.
            LogUtil.i("VideoListFragment", "->handleRvScrolledPosition->" + e.message)
        }

    }

    /**
     * 从可见项中随机选取一个索引
     */
    private fun pickRandomIndex(n: Int): Int {
        // Ranges by count: 0 or 1 gives 0, 2 gives 0–1, 3 gives 1–2, 4 gives 2–3, 5 gives 3–4, and
        // 6 or more gives 0. nextInt excludes its upper bound, so every result for n ≥ 1 is below
        // n.
        if (n == 0) return 0
        if (n == 1) return 0
        val idx = when (n) {
            2 -> Random.nextInt(n)
            3 -> Random.nextInt(1, n)
            4 -> Random.nextInt(2, n)
            5 -> Random.nextInt(3, n)
            else -> 0
        }
        return if (idx == n && n > 0) n - 1 else idx
    }

    /**
     * True only for an index inside the adapter's current data. It is false whenever there is no
     * adapter or the data is empty.
     */
    private fun isValidPosition(position: Int): Boolean {
        val currentAdapter = adapter ?: return false
        val data = currentAdapter.data
        return data.isNotEmpty() && position < data.size && position >= 0
    }

    /**
     * 初始化视频数据观察
     */
    private fun initVideoDataObserver() {
        // Observed with the view lifecycle as owner, so updates stop when the view is destroyed.
        videoViewModel.recommendList.observe(viewLifecycleOwner) { list ->
            lifecycleScope.launch {
                // A non-empty list fills the banner and shows it with its title; a null or empty
                // list hides both.
                if (!list.isNullOrEmpty()) {
                    LogUtil.d("VideoListFragment", "liveRecommendData 111$list")
                    binding.bannerVideoRecommend.setData(list)
                    binding.bannerVideoRecommend.visibility = View.VISIBLE
                    binding.flVideoRecommendTitle.visibility = View.VISIBLE
                } else {
                    binding.bannerVideoRecommend.visibility = View.GONE
                    binding.flVideoRecommendTitle.visibility = View.GONE
                    LogUtil.d("VideoListFragment", "liveRecommendData 222$list")
                }
            }
        }

        // Room-list collection and error collection run as sibling coroutines, and both are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                videoViewModel.videoFlow.collect { response ->
                    var dataList: MutableList<HomeRoom>? = response?.roomList

                    // 设置地区Tab（仅视频直播类型且有国家数据时）
                    if (response?.countryList?.isNotEmpty() == true && videoType == 1) {
                        binding.regionTab.visibility = View.VISIBLE
                        countryList = response.countryList
                        countryGroupList = response.countryGroupList
                        // The non-null assertions rely on countryList having been checked
                        // non-empty in the condition above.
                        setRegionCountries(response.countryList!!)
                        setRegionData(
                            response.countryGroupList ?: arrayListOf(),
                            response.countryList!!
                        )
                        // The language list may be null; setLanguageList then passes null on to
                        // the presenter.
                        setLanguageList(response.languageList)
                    }

                    if (response != null && response.masterBanner
                            .isNullOrEmpty()
                            .not() && videoType == 1
                    ) {
                        val bannerData = response
                        // itemType 1 matches the decoration's banner case, and
                        // observeItemVisibility never picks it for preview because only type 10
                        // qualifies.
                        val masterRoom = HomeRoom().apply { itemType = 1 }
                        masterRoom.masterBanner = bannerData.masterBanner
                        if (bannerData.roomList.isNullOrEmpty().not()) {
                            // 不少于五条数据时插入到第五个位置，否则追加到末尾
                            if (bannerData.roomList.size < 5) {
                                dataList?.add(masterRoom)
                            } else {
                                // dataList is the response's own roomList, so this inserts into it
                                // in place. With 5 or more rooms the row goes to index 4 and shows
                                // fifth; with 3 rooms it is appended at index 3.
                                dataList?.add(4, masterRoom)
                            }
                        } else {
                            // With no rooms at all, the list holds only the banner row.
                            dataList = ArrayList<HomeRoom>()
                            dataList.add(masterRoom)
                        }
                    }
                    // 设置列表数据
                    setData2(dataList)
                }
            }
            launch {
                videoViewModel.errorFlow.collect {
                    // Any error emission clears the list by passing an empty one.
                    setData2(emptyList())
                }
            }


        }

    }


    override fun setRegionData(
        countryGroupList: List<VideoInfoWrap.HomeCountryGroup>,
        countryList: List<VideoInfoWrap.CountryListDTO>
    ) {
        // Groups and the flat country list are forwarded together so the presenter can assign
        // countries to groups.
        regionTabPresenter.setCountryGroups(countryGroupList, countryList)
    }

    /**
     * 设置地区列表
     */
    override fun setRegionCountries(countryList: List<VideoInfoWrap.CountryListDTO>) {
        regionTabPresenter.setCountries(countryList)
    }

    override fun setRegionSelectListener(block: (String) -> Unit) {
        // The block receives the selected keyword string; onSetListener stores it as
        // searchKeyword.
        regionTabPresenter.setOnCountrySelected(block)
    }

    override fun setLanguageList(list: List<HomeLanguage>?) {
        regionTabPresenter.setLanguages(list?.toMutableList())
    }

    /**
     * 设置视频可见状态变化监听器
     */
    fun setVisibilityListener(listener: VisibilityListener?) {
        this.visibilityListener = listener
    }

    /**
     * 滚动到顶部并重新加载数据
     */
    fun scrollToTopAndReload() {
        // Scrolls before reloading, so the new first page is shown from the top.
        recyclerView?.scrollToPosition(0)
        onReloadData()
    }

    override fun onLoadData() {
        // searchKeyword goes out as the country parameter, and the page comes from the base class,
        // which the tab listeners reset to 1.
        videoViewModel.getVideoList(
            type = videoType,
            country = searchKeyword,
            pageNum = getCurrentPage(),
            tagId = if (videoType == 1) {
                1
            } else {
                13
            },
            mLanguageShort = languageCode,
            liveType = liveType
        )
    }

    override fun onRefresh() {
        super.onRefresh()
        // Refreshes the banner recommendations for type 1 in addition to the base refresh.
        refreshFirstPageIfNeeded()
    }

    private fun refreshFirstPageIfNeeded() {
        if (videoType == 1) {
            // The country is always empty here, so the banner does not follow the keyword chosen
            // in the region tab.
            videoViewModel.getLiveRecommendList(country = "")
        }
    }

    /**
     * 监听国家切换事件
     */
    private fun observeCountrySelection() {
        // Only events with type 2 trigger a refresh, and only while Fragment.isVisible is true;
        // other types and hidden fragments are ignored.
        observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") { data ->
            // 仅Fragment可见时处理
            if (isVisible) {
                when (data.type) {
                    2 -> {
                        // type为2时刷新数据
                        onRefresh()
                    }
                }
            }
        }
    }

    override fun createAdapter(): VideoAdapter {
        return VideoAdapter(viewLifecycleOwner, videoType).apply {
            // Stops the clicked room's preview and fades in the cover at lastSelectPosition, which
            // is not always the clicked position. Rooms with roomState 4 open with their cover;
            // all other states open the user's profile.
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position] as? HomeRoom ?: return@setOnItemClickListener
                PreviewLiveManage.instance.stop(data)
                val viewByPosition =
                    adapter.getViewByPosition(lastSelectPosition, R.id.iv_cover)
                viewByPosition?.animate()
                    ?.alpha(1f)
                    ?.setDuration(400)
                if (data.roomState == 4) {
                    RoomEntryHelper.openRoomWithCover(
                        mContext,
                        data.uid,
                        data.roomType,
                        data.avatar
                    )
                } else {
                    NavigationHelper.openUserInfo(mContext, data.uid)
                }
            }
        }
    }

    /**
     * Two columns, matching the decoration's spanCount.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        NoBugGridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL)

    override fun getRootLayoutId(): Int = R.layout.home_video_list_fragment

    /**
     * Each filter listener resets currentPage to 1 before loading, so a changed filter always
     * starts from the first page.
     */
    override fun onSetListener() {
        super.onSetListener()
        // 设置 RegionTab 监听
        setRegionSelectListener { keyword: String ->
            searchKeyword = keyword
            currentPage = 1
            onLoadData()
        }
        setLanguageSelectListener { lang: HomeLanguage ->
            languageCode = lang.languageShort ?: ""
            currentPage = 1
            onLoadData()
        }
        setLiveTypeSelectListener { type: LiveType ->
            liveType = type
            currentPage = 1
            onLoadData()
        }
        // Both the icon and the text open the same list activity with the cached country data,
        // which may still be null.
        binding.videoRecommendMoreIcon.clickSkip {
            openVideoRecommend()
        }
        binding.videoRecommendMoreText.clickSkip {
            openLiveRecommend()
        }
        binding.tvStartLive.clickSkip {
            onStartLiveClicked()
        }
        binding.tvStartMatch.clickSkip {
            onStartMatchClicked()
        }
        // Reselection events are observed with the view lifecycle as owner, so they stop when the
        // view is destroyed.
        CoreManager.getCore(IEventCore::class.java).homeBottomSelectorEvent.observe(viewLifecycleOwner) {
            onHomeTabReselected(it)
        }
    }

    private fun openVideoRecommend() {
        LiveRecommendListActivity.start(
            mContext, countryList, countryGroupList
        )
    }

    private fun openLiveRecommend() {
        LiveRecommendListActivity.start(
            mContext, countryList, countryGroupList
        )
    }

    private fun onStartLiveClicked() {
        // Going live needs both camera and microphone permission before enterLiveRoom runs.
        ensureLivePermissions()
    }


    /**
     * 检查直播权限
     */
    private fun ensureLivePermissions() {
        if (PermissionHelper.hasPermissions(requireContext(), CAMERA, RECORD_AUDIO)
        ) {
            onPermissionGranted()
        } else {
            // Requests the missing permissions through the base class, using R.string.ask_again as
            // its prompt; the callback enters the room once they are granted.
            checkPermission(
                { onPermissionGranted() },
                R.string.ask_again,
                CAMERA,
                RECORD_AUDIO
            )
        }
    }

    private fun onPermissionGranted() {
        enterLiveRoom()
    }


    /**
     * 开始匹配按钮点击
     */
    private fun onStartMatchClicked() {
        // canStartLive gates matching; users who fail it get the avatar or verification prompt.
        if (canStartLive()) {
            startMatch()
        } else {
            checkUserAuthForLive()
        }
    }

    /**
     * 开始匹配
     */
    private fun startMatch() {
        val bundle = Bundle()
        // Tells QuickMatchActivity to start matching automatically. Nothing starts if the fragment
        // is not attached to an activity.
        bundle.putBoolean("KEY_AUTO_MATCHING", true)
        activity?.let { target ->
            val intent = Intent(target, QuickMatchActivity::class.java).apply {
                putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    /**
     * 检查用户直播权限
     */
    private fun checkUserAuthForLive() {
        // Returns silently when no user is loaded. An avatar state other than 1 prompts an avatar
        // upload; otherwise the user is sent to face verification.
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo ?: return
        val isShowAvatarDialog = userInfo.userAvatarState != 1
        val message = if (isShowAvatarDialog) {
            getString(R.string.please_upload_avatar_to_live)
        } else {
            getString(R.string.only_live_after_face_verify)
        }
        ConfirmDialogHelper.showConfirmDialog(
            context = requireContext(),
            message = message,
            onConfirm = { goToAvatarOrVerify(isShowAvatarDialog,userInfo) }
        )
    }


    /**
     * Created on first use, which is the posted block in initRecommendSection.
     */
    private val bannerAdapter: HomeLiveRecommendAdapter by lazy {
        HomeLiveRecommendAdapter()
    }


    /**
     * Lazy without synchronization. In the shown code it is reached only from onResume and
     * main-dispatcher lifecycle coroutines.
     */
    private val matchViewModel: MatchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MatchViewModel()
    }
    /**
     * 跳转到头像上传或人脸识别页面
     */
    private fun goToAvatarOrVerify(isToAvatarPage: Boolean,userInfo: UserInfo) {
        if (!isToAvatarPage) {
            // Starts observing before IdentityActivity opens, so the verification result is
            // written into userInfo.withdrawStatus, which canStartLive checks against 2. Each
            // confirmation registers another observer for the view's lifetime.
            FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(
                viewLifecycleOwner
            ) { result ->
                userInfo.withdrawStatus = result
            }
        }
        if (isToAvatarPage) {
            activity?.let { target ->
                val intent = Intent(target, UploadAvatarActivity::class.java)
                startActivity(intent)
            }
        } else {
            val verifyBundle = Bundle()
            // Marks the verification as being for going live.
            verifyBundle.putBoolean("KEY_VERIFY_FOR_LIVE", true)
            activity?.let { target ->
                val auth = Intent(target, IdentityActivity::class.java)
                auth.putExtras(verifyBundle)
                startActivity(auth)
            }
        }
    }


    /**
     * 初始化推荐区域（Banner 区域，仅视频直播默认显示）
     */
    private fun initRecommendSection() {
        if (videoType == 1) {
            binding.flVideoRecommendTitle.visibility = View.VISIBLE
            binding.bannerVideoRecommend.visibility = View.VISIBLE

            binding.bannerVideoRecommend.apply {
                // Posted so the banner has been measured before measuredWidth is used for the
                // padding.
                post {
                    // 绑定适配器
                    setBannerAdapter(bannerAdapter)
                    // 绑定当前 Fragment 生命周期
                    bindLifecycle(this@HomeVideoListFragment.lifecycle)

                    if (useWideBanner) {
                        // 左右预览模式
                        val itemWidth = 175.dp2px()
                        val totalWidth = this.measuredWidth
                        // Puts a 175dp page at the start and leaves the rest as end padding. For a
                        // 360dp-wide banner the right padding is 185dp.
                        setPeekPadding(0, totalWidth - itemWidth)
                    } else {
                        // 居中缩放模式
                        val itemWidth = 200.dp2px()
                        addMultipleTransformer(8, 0.6f)
                        // Centres a 200dp page. For a 360dp-wide banner the offset is (360 − 200)
                        // / 2 = 80dp on each side.
                        val offset = (this.measuredWidth - itemWidth) / 2
                        setPeekPadding(offset, offset)
                    }

                    // 设置切换动画时长
                    setSwitchDuration(2000)

                    // Pages advance every 8000ms with a 2000ms transition, and up to 8 pages are
                    // kept off screen.
                    interval = 8000  // 每8秒切换
                    startLoop() // 开启无限循环
                    setOffscreenLimit(8)
                }
            }
        } else {
            binding.flVideoRecommendTitle.visibility = View.GONE
            binding.bannerVideoRecommend.visibility = View.GONE
        }
    }

    /**
     * 底部导航重复选中时：列表在顶部则刷新，否则滚动到顶部
     */
    private fun onHomeTabReselected(selectedPosition: Int?) {
        // Acts only while the preview is marked visible and the reselected bottom position is
        // exactly 1.
        if (!visibleToUser || selectedPosition == null || selectedPosition != 1) return
        // Returns without any action unless the layout manager is a StaggeredGridLayoutManager.
        val layoutManager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPositions(null)
        // findFirstVisibleItemPositions returns one position per span, so any zero means the top
        // item is on screen. Refresh then also depends on checkRefreshMarkTime returning true.
        val isFirstItemVisible = firstVisible.any { it == 0 }
        if (isFirstItemVisible) {
            val check =
                CoreManager.getCore(IEventCore::class.java).checkRefreshMarkTime()
            if (check) {
                onRefresh()
            }
        } else {
            recyclerView?.scrollToPosition(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before any data has loaded, the hint is not recorded in visibleToUser and no preview
        // change is made.
        val hasData = adapter != null && adapter.data.size > 0
        if (hasData) {
            setPreviewActive(isVisibleToUser)
        }
    }

    /**
     * Deactivating restores the cover and stops the room but keeps currentRoom, so activating can
     * replay it. If the room is no longer in the data, indexOf gives -1, lastSelectPosition
     * becomes -1 and switchPreviewChannel returns early.
     */
    fun setPreviewActive(active: Boolean) {
        visibleToUser = active
        val room = currentRoom
        if (!active) {
            LogUtil.d("VideoListFragment", " $active")
            getCurrentCoverView()?.alpha = 1f
            if (room != null) {
                PreviewLiveManage.instance.stop(room)
                LogUtil.d("VideoListFragment", " stop")
            }
        } else {
            LogUtil.d("VideoListFragment", " $active")
            if (room != null) {
                adapter?.apply {
                    val indexOf = data.indexOf(room)
                    playPreviewAt(indexOf)
                    LogUtil.d("VideoListFragment", " onPageSelected")
                }
            }
        }
    }

    /**
     * 注册首帧视频回调
     */
    private fun registerFirstFrameVideoCallBack() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Registers the view lifecycle with the manager before collecting prepare events.
            PreviewLiveManage.instance.addLifecycleCoroutineScope(viewLifecycleOwner)
            PreviewLiveManage.instance.videoPrepareFlow.collect {
                val currentAdapter = adapter ?: return@collect
                // Recovers the room from lastSelectPosition when an emission arrives before
                // switchPreviewChannel has set currentRoom.
                if (currentRoom == null && lastSelectPosition >= 0 && lastSelectPosition < currentAdapter.data.size) {
                    currentRoom = currentAdapter.data[lastSelectPosition]
                    LogUtil.i("VideoListFragment", "registerFirstFrameVideoCallBack $currentRoom")
                }
                currentRoom?.let { _ ->
                    LogUtil.i("VideoListFragment", "->registerFirstFrameVideoCallBack->lastSelectPosition=$lastSelectPosition")
                    // A prepared video marks the preview visible and fades the cover to
                    // transparent over 400ms, revealing the surface underneath.
                    visibleToUser = true
                    val viewByPosition =
                        currentAdapter.getViewByPosition(lastSelectPosition, R.id.iv_cover)
                    viewByPosition?.animate()
                        ?.alpha(0f)
                        ?.setDuration(400)
                }
            }
        }

    }

    /**
     * 停止当前预览
     */
    private fun stopCurrentPreview() {
        val currentAdapter = adapter ?: return
        // An out-of-range position, such as the initial -1, returns without leaving the channel
        // and leaves currentRoom unchanged.
        if (lastSelectPosition < 0 || lastSelectPosition >= currentAdapter.data.size) return
        currentRoom = null
        PreviewLiveManage.instance.leaveChannel()
        // 停止后恢复显示封面
        val viewByPosition =
            currentAdapter.getViewByPosition(lastSelectPosition, R.id.iv_cover)
        viewByPosition?.animate()
            ?.alpha(1f)
            ?.setDuration(400)
    }

    private fun playPreviewAt(pos: Int) {
        adapter ?: return
        // Stops the previous preview first, because stopCurrentPreview uses the old
        // lastSelectPosition to restore that item's cover.
        stopCurrentPreview()
        lastSelectPosition = pos
        LogUtil.i("VideoListFragment", " onPageSelected position=$pos")
        val switchRunnable = Runnable { switchPreviewChannel(pos) }
        // Posted so the item view for pos can be looked up on the next frame; getViewByPosition
        // returns null for an unbound item, and then nothing plays.
        recyclerView.post(switchRunnable)
    }

    /**
     * Only rows whose item view has a surface_view_container FrameLayout start playing; otherwise
     * currentRoom stays null.
     */
    private fun switchPreviewChannel(position: Int) {
        val currentAdapter = adapter ?: return
        if (position >= currentAdapter.data.size || position < 0) return

        val resultSwitch: HomeRoom? = currentAdapter.data[position]

        val frameLayout =
            currentAdapter.getViewByPosition(position, R.id.surface_view_container) as? FrameLayout

        frameLayout?.let {
            resultSwitch?.let { room ->
                currentRoom = room
                // Reuses the surface already in the container, so switching back to a row creates
                // no new view.
                val surfaceView: SurfaceView = if (it.childCount > 0) {
                    it.getChildAt(0) as SurfaceView // 直接用同一个，无闪烁
                } else {
                    val rendererView = RtcEngine.CreateRendererView(context)
                    rendererView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    rendererView.setBackgroundResource(R.color.transparent)
                    // Media-overlay z-order places this surface above a regular SurfaceView in the
                    // same window while it still sits behind the window content.
                    rendererView.setZOrderMediaOverlay(true)
                    rendererView.setRoundRectRadiisWrapper(11.dp2px())
                    it.addView(rendererView)
                    rendererView
                }
                // A null agoraKey is sent as an empty string. The canvas binds the room owner's
                // uid, converted to Int, to the chosen surface.
                PreviewLiveManage.instance.`switch`(
                    room.agoraKey ?: "", room.roomId.toString(), true, LightAgoraEngine.CanvasWrap(
                        room.uid.toInt(), room.roomId.toString(), surfaceView
                    )
                )
            }
        }
    }

    /**
     * 获取当前位置的封面视图
     */
    private fun getCurrentCoverView(): View? {
        val currentAdapter = adapter ?: return null
        // Returns null when no position is selected or the data has shrunk below the selected
        // position.
        return if (lastSelectPosition >= 0 && lastSelectPosition < currentAdapter.data.size) {
            currentAdapter.getViewByPosition(lastSelectPosition, R.id.iv_cover)
        } else {
            null
        }
    }

    /**
     * 更新直播按钮
     */
    private fun updateLiveButtons(userInfo: UserInfo?) {
        if (userInfo == null) return
        // Role 6 and isGril are the two inputs. Without either, the match view shows and both
        // buttons hide; with either one, the reverse.
        val isMale = userInfo.userRoles?.contains(6) == true
        val shouldShowMatchButton = !userInfo.isGril && !isMale
        binding.startMatchView.visibility = if (shouldShowMatchButton) View.VISIBLE else View.GONE
        binding.tvStartLive.visibility = if (shouldShowMatchButton) View.GONE else View.VISIBLE
        binding.tvStartMatch.visibility = if (shouldShowMatchButton) View.GONE else View.VISIBLE
        // Match data is requested for every user whose isGril is false, including role-6 users
        // whose match view is hidden.
        if (userInfo.isGril.not()) {
            matchViewModel.getMatchData()
        }
    }

    /**
     * 检查用户是否可以开始直播
     */
    private fun canStartLive(): Boolean {
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo ?: return false
        val isIgnoreCheck = userInfo.isIgnoreCheckOpenLive
        // isIgnoreCheckOpenLive skips the checks. Otherwise both avatar state 1 and withdrawStatus
        // 2 are required, and no loaded user gives false.
        return if (isIgnoreCheck) {
            true
        } else {
            userInfo.userAvatarState == 1 && userInfo.withdrawStatus == 2
        }
    }

    /**
     * 进入直播间
     */
    private fun enterLiveRoom() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // While an audio live room is open, the user must confirm before a new room is entered;
        // without confirmation nothing happens.
        if (roomInfo != null && roomInfo.isAudioLiveRoom) {
            // 如果是语音房间,同意后退出原有房间,打开视频直播间
            dialogManager.showOkCancelDialog(
                getString(R.string.audio_minimize_open_live_preview_tips), true
            ) {
                onLiveRoomDialogConfirmed()
            }
            return
        }
        // Opens the current user's own room with room type 6.
        RoomEntryHelper.openRoomWithCover(
            requireContext(),
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            6
        )
    }

    /**
     * 直播视频弹窗确认
     */
    private fun onLiveRoomDialogConfirmed() {
        val roomApiModel = RoomApiModel()
        // 退出原有房间
        roomApiModel.exitRoom(null)
        RoomEntryHelper.openRoomWithCover(
            requireContext(),
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid ?: 0L,
            6
        )
    }

    override fun setLiveTypeSelectListener(block: (LiveType) -> Unit) {
        regionTabPresenter.setOnLiveTypeSelected(block)
    }

    override fun setLanguageSelectListener(block: (HomeLanguage) -> Unit) {
        regionTabPresenter.setOnLanguageSelected(block)
    }

    override fun bindRegionTab(binding: RegionTabBinding) {
        // Called from onFindViews with the included tab's binding.
        regionTabPresenter.bindView(binding)
    }

    companion object {

        private const val KEY_TYPE = "TYPE"

        /**
         * The type is stored under KEY_TYPE and read back in onFindViews.
         */
        fun newInstance(type: Int): HomeVideoListFragment {
            val fragment = HomeVideoListFragment()
            val args = Bundle()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
