/*
 * Shows rooms as a vertical, one-item-per-screen pager and plays a live video preview for the page
 * in view when that room's roomState is 4. onLoadData asks HomeLiveListViewModel for a page of
 * rooms, and liveListFlow delivers it to setData2. Page changes from ViewPagerLayoutManager arrive
 * in onPageSelected and onPageRelease, which post startVideoPreview and clearVideoReady.
 * videoPrepareFlow from PreviewLiveManage then marks the first frame as ready. currentPosition,
 * currentRoom, isVisibleToUser and pendingFollowRoom are shared by these paths. Follow state
 * changes go through IPraiseCore and come back as CoreEvent callbacks, while FlowBus events reset
 * free-call flags or reload the list.
 */
package com.mivafen.mobile.ui.home.fragment

import banner.BannerView
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHomeDiscoverBinding
import analytics.GuidePolicy
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.guide.dialog.CallGuideDiscoverDialog
import com.mivafen.mobile.ui.guide.dialog.CallGuideInviteDialog
import com.mivafen.mobile.ui.guide.model.PageType
import com.mivafen.mobile.ui.home.adpater.BannerAvatarViewPagerAdapter
import com.mivafen.mobile.ui.home.adpater.HomeDiscoverAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeLiveListViewModel
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.utils.NavigationHelper
import com.mivafen.mobile.view.StartMatchView
import com.mivafen.mobile.view.ViewPagerLayoutManager
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.invisible
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.manager.rtc.LightAgoraEngine
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import corner.setRoundRectRadiisWrapper as roundCorner
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.launch

/**
 * Acts as the page-change listener for the layout manager built in createLayoutManager, and
 * supplies the GuidePolicy hooks (eligibility, handler, page type, dismiss runnable, readiness)
 * that decide when a call guide dialog appears.
 */
class HomeDiscoverFragment : BaseListFragment<HomeRoom>(),
    ViewPagerLayoutManager.PageChangeListener, GuidePolicy {
    //当前页的位置
    private var currentPosition = 0

    //当前页播放视频信息
    private var currentRoom: HomeRoom? = null

    //banner
    private var bannerView: BannerView<BannerInfo>? = null
    /**
     * Assigned in onFindViews; showLoadMore and onSetListener read it, so any call that reaches
     * them before onFindViews fails with an uninitialized-property error.
     */
    private lateinit var binding: FragmentHomeDiscoverBinding
    private val bannerAdapter by lazy(LazyThreadSafetyMode.NONE) { BannerAvatarViewPagerAdapter() }
    private var startMatchView: StartMatchView? = null
    /**
     * Built directly rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment instance.
     */
    private val liveListViewModel = HomeLiveListViewModel()
    private val matchViewModel by lazy(LazyThreadSafetyMode.NONE) { MatchViewModel() }
    /**
     * Written by setVisibleToUser and onVisibilityChanged; it gates isEligible, the toasts in the
     * praise callbacks, and whether a loaded list restarts video.
     */
    private var isVisibleToUser = false
    /**
     * Set by togglePraise and consumed by onIsLiked, which clears it once a callback with the same
     * uid arrives.
     */
    private var pendingFollowRoom: HomeRoom? = null

    fun setVisibleToUser(visible: Boolean) {
        isVisibleToUser = visible
    }

    /**
     * Eligible only while the fragment is resumed and also marked as shown.
     */
    override fun isEligible(): Boolean = isResumed && isVisibleToUser

    override fun stopCurrentVideo() {
        super.stopCurrentVideo()
    }

    override fun startCurrentVideo() {
        super.startCurrentVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending runnable on the main-thread handler, including showGuideTask, so no
        // guide dialog is attempted after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the last stored visibility, so returning to the screen restarts or stops the
        // preview to match.
        onVisibilityChanged(isVisibleToUser)
    }

    override fun onFindViews() {
        super.onFindViews()
        binding = FragmentHomeDiscoverBinding.bind(requireView())
        // Sent as the page size with every getLiveList request.
        pageSize = 10
        bannerView = requireView().findViewById(R.id.banner_view)
        startMatchView = requireView().findViewById(R.id.start_match_view)
        // The observers are registered before onLoadData issues the first request.
        observeVideoInfo()
        onLoadData()
        showLoadMore()
        // Bound to the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(PreviewLiveManage.getInstance())
        observeFlowBus()
        observeCoupon()
        observeFirstFrame()
    }


    override fun setVisible(visible: Boolean) {
        onVisibilityChanged(visible)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards only once the adapter holds rooms; before the first list arrives, the
        // isVisibleToUser field is not updated here.
        if (adapter.isNotNull() && adapter.data.size > 0) {
            onVisibilityChanged(isVisibleToUser)
        }
    }

    /**
     * Alternates between MAIN_MEET and MAIN_MEET_LIST each time showCallGuide shows a dialog, so
     * successive guides take turns between the invite dialog and the discover dialog.
     */
    private var pageType = PageType.MAIN_MEET
    /**
     * Each call also refreshes match data through showLoadMore. When hidden, it stops the video
     * and then stops the preview of currentRoom. When shown, it logs the open event and re-selects
     * currentRoom's page, which posts a new startVideoPreview. It returns early when currentRoom
     * is null, so with no live room only the event is logged.
     */
    fun onVisibilityChanged(isVisible: Boolean) {
        showLoadMore()
        this.isVisibleToUser = isVisible
        if (!isVisible) {
            stopCurrentVideo()
        } else {
            checkCurrentRoom()
        }
        if (!isVisible) {
            val room = currentRoom?.takeIf { it.isNotNull() } ?: return
            PreviewLiveManage.getInstance().stop(room)
            LogUtil.d("HomeDiscoverFragment", " stop")
        } else {
            FirebaseStatisticManager.logEvent("open_discover_page")
            val currentRoom = currentRoom?.takeIf { it.isNotNull() } ?: return
            adapter?.apply {
                // If currentRoom is no longer in the list, indexOf gives -1 and onPageSelected
                // rejects it.
                onPageSelected(data.indexOf(currentRoom), false)
                LogUtil.d("HomeDiscoverFragment", " onPageSelected")
            }
        }
    }

    /**
     * Exposed through getHandler for GuidePolicy; onDestroy clears everything posted to it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getHandler(): Handler = handler
    /**
     * A single instance, so the same runnable can be handed out by getDismissRunnable and removed
     * by the handler cleanup.
     */
    private val showGuideTask = Runnable { showCallGuide() }


    override fun getDelay(): Long {
        return super.getDelay()
    }

    /**
     * A tap on a room whose roomState is 4 stops its preview and opens the room with the fixed
     * argument 6. A tap on any other room opens the user's profile instead.
     */
    override fun createAdapter(): HomeDiscoverAdapter {
        return HomeDiscoverAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val room = adapter.data[position] as? HomeRoom ?: return@setOnItemClickListener
                if (room.roomState == 4) {
                    FirebaseStatisticManager.logEvent("home_discover_video_call_click")
                    PreviewLiveManage.getInstance().stop(room)
                    RoomEntryHelper.openRoom(
                        mContext,
                        room.uid,
                        6,
                        room.avatar,
                    )
                } else {
                    NavigationHelper.openUserInfo(mContext, room.uid)
                }
            }
            // The follow icon goes through togglePraise (with confirmation when already followed);
            // the call icon hands the room to VideoCallManager.
            setOnItemChildClickListener { adapter, view, position ->

                when (view.id) {
                    R.id.iv_follow -> {
                        togglePraise(adapter.data[position] as HomeRoom)
                    }
                    R.id.iv_call -> {
                        VideoCallManager.instance.updateHomeRoom(
                                adapter.data[position] as HomeRoom)
                    }
                }
            }
            // Passes 2 to praiseStateChanged for free-call rooms and 1 otherwise; the result
            // returns through praiseStateData, observed in onSetListener.
            followListener = { uid, isFreeCall ->
                if (isFreeCall) {
                    liveListViewModel.praiseStateChanged(uid, 2)
                } else {
                    liveListViewModel.praiseStateChanged(uid, 1)
                }
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // A vertical pager layout; registering this fragment is what makes onPageSelected and
        // onPageRelease fire.
        return ViewPagerLayoutManager(this.requireContext(), OrientationHelper.VERTICAL).apply {
            pageChangeListener = this@HomeDiscoverFragment
        }

    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
        LogUtil.i("HomeDiscoverFragment", " onPageRelease  isNext=$isNext position=$position")
        if (adapter == null || position >= adapter.data.size) {
            return
        }
        // Posted so the flag reset and notifyItemChanged run after the scroll callback instead of
        // inside it.
        recyclerView.post { clearVideoReady(position) }

    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_discover
    }

    override fun onLoadData() {
        // Leaves the current preview channel first, so the old stream does not keep playing while
        // the list is replaced.
        PreviewLiveManage.getInstance().leaveChannel()
        liveListViewModel.getLiveList("", getCurrentPage(), 0, pageSize, getRoomIdsString())
    }

    /**
     * Lists the ids of rooms already loaded so later pages can exclude them. It returns "" on the
     * first page or with no data. Example: loaded ids 12 and 34 build "12,34," and the trailing
     * comma is cut, giving "12,34".
     */
    private fun getRoomIdsString(): String {
        val builder = StringBuilder()
        if (getCurrentPage() > firstPage && adapter != null && adapter.data.isNotEmpty()) {
            for (room in adapter.data) {
                builder.append(room.roomId.toString() + ",")
            }
        }
        if (builder.isEmpty()) return ""
        LogUtil.e("getFilerId", " $builder")
        return builder.toString().substring(0, builder.length - 1)
    }

    /**
     * Besides showing the load-more icon, it requests match data, whose result arrives on
     * matchDataFlow and refreshes startMatchView.
     */
    private fun showLoadMore() {
        binding.ivHomeDiscoverLoadMore.visibility = View.VISIBLE
        matchViewModel.getMatchData()
    }


    override fun onPageSelected(position: Int, isBottom: Boolean) {
        // Also rejects -1, which callers can pass when indexOf finds nothing.
        if (adapter == null || position >= adapter.data.size || position < 0) {
            return
        }
        LogUtil.i(
            "HomeDiscoverFragment",
            " onPageSelected  isBottom=$isBottom position=$position lastPosition=$currentPosition"
        )
        // This update runs checkCurrentRoom immediately, while the preview itself starts on the
        // next main-thread turn.
        setCurrentPosition(position)
        recyclerView.post { startVideoPreview(position) }
    }

    private fun showCallGuide() {
        // In MAIN_MEET mode it shows the invite dialog for the room at currentPosition, or does
        // nothing at all, without saving the time or switching mode, if there is no such room. In
        // MAIN_MEET_LIST mode it shows the discover dialog. Both branches record the show time and
        // flip the mode.
        if (canShowGuide()) {
            when (pageType) {
                PageType.MAIN_MEET -> {
                    (adapter.data.getOrNull(currentPosition) ?: return).apply {
                        val guideInviteDialog = CallGuideInviteDialog.newInstance()
                        guideInviteDialog.setHomeRoom(this)
                        guideInviteDialog.show(childFragmentManager,
                            CallGuideInviteDialog.javaClass.name)
                    }
                    saveShowTime()
                    this@HomeDiscoverFragment.pageType = PageType.MAIN_MEET_LIST
                }
                PageType.MAIN_MEET_LIST -> {
                    CallGuideDiscoverDialog.newInstance().show(childFragmentManager, CallGuideDiscoverDialog.javaClass.name)
                    saveShowTime()
                    this@HomeDiscoverFragment.pageType = PageType.MAIN_MEET
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reports the mode that the next guide will use.
     */
    override fun getPageType(): PageType = pageType

    override fun onSetListener() {
        super.onSetListener()
        // The three buttons differ only in the third getMatchInfo argument (2, 3 and 4). The
        // result lands in matchInfoData, where observeVideoInfo enters the first returned room.
        binding.btnGame.setOnClickListener { view -> onFilterTwoClick(view) }
        binding.btnLive.setOnClickListener { view -> onFilterThreeClick(view) }
        binding.btnMakeFans.setOnClickListener { view -> onMatchClick(view) }
        // Updates the first room whose uid matches, then stops scanning, so duplicate rooms of one
        // user keep their old follow flag.
        liveListViewModel.praiseStateData.observe(
                this
        ) { uidAndIsLiked: Pair<Long, Boolean> ->
            for (room in adapter.data) {
                if (room.uid == uidAndIsLiked.first) {
                    room.isFollow = uidAndIsLiked.second
                    adapter.notifyItemChanged(adapter.data.indexOf(room))
                    return@observe
                }
            }
        }

    }

    private fun onMatchClick(view: View) {
        liveListViewModel.getMatchInfo("", 0, 4, 1, "")
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        // A new login reloads the list.
        onRefresh()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
    }

    private fun observeVideoInfo() {
        // A match result opens the first room using that room's own roomType; an empty or missing
        // result only shows a toast.
        val matchInfoData = liveListViewModel.matchInfoData
        matchInfoData.observe(viewLifecycleOwner) { videoInfo: VideoInfoWrap? ->
            if (videoInfo != null && videoInfo.roomList != null && videoInfo.roomList.isNotEmpty()) {
                val room = videoInfo.roomList[0]
                enterRoom(room, room.roomType)
            } else {
                toast("no match data")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Exceptions are caught inside the collector, so one bad emission is logged
                // without cancelling the collection of later lists.
                liveListViewModel.liveListFlow.collect {
                    try {
                        setData2(it?.roomList)
                        // Cleared for every page. Only a first-page list whose first room has
                        // roomState 4 sets it again, after which visibility is reapplied to start
                        // that preview.
                        currentRoom = null
                        val roomList = it?.roomList?.takeIf {
                            it.isNotEmpty() && currentPage == firstPage
                        }
                        if (roomList != null) {
                            if (roomList[0].roomState == 4) {
                                currentRoom = roomList[0]
                                onVisibilityChanged(isVisibleToUser)
                            }
                        }
                        // Runs for every list, so the room at currentPosition in the new data gets
                        // the stop and restart sequence.
                        checkCurrentRoom()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.d("HomeDiscoverFragment", " " + e.message)
                    }
                }
            }
            launch {
                matchViewModel.matchDataFlow.collect { result ->
                    startMatchView?.refreshData = true
                    startMatchView?.updateView(result.data, requireView())
                }
            }
            launch {
                // A failed load leaves the list empty
                liveListViewModel.errorFlow.collect {
                    setData2(emptyList())
                }
            }
        }
    }

    /**
     * Opens the room and then reports to the view model that it was entered from the
     * recommendation.
     */
    private fun enterRoom(homeRoom: HomeRoom, roomType: Int) {
        RoomEntryHelper.openRoom(mContext, homeRoom.uid, roomType,
            homeRoom.avatar
        )

        liveListViewModel.markEntryRoomFromRecommend(homeRoom.roomId.toInt(), roomType)
    }

    /**
     * For the room at currentPosition, stops the video, then starts it again only when
     * canShowGuide allows it; with no room there it does nothing.
     */
    private fun checkCurrentRoom() {
        (adapter?.data?.getOrNull(currentPosition) ?: return).apply {
            stopCurrentVideo()
            if (canShowGuide()) {
                startCurrentVideo()
            }
        }
    }

    /**
     * Fallback run 8 s after a preview starts with no first frame. It sets currentRoom's roomState
     * to 3 and re-selects the page, so the posted startVideoPreview treats the room as not live.
     * That call leaves the channel, hides the container and clears currentRoom. The captured
     * reference restores roomState 4 after 500 ms.
     */
    private fun firstVideoFrameTask() {
        try {
            val lastIndex = currentPosition
            val roomPosition =
                if (adapter == null) -1 else if (lastIndex < 0 || lastIndex >= adapter?.data?.size!!) -1 else lastIndex
            if (roomPosition == -1) return
            if (currentRoom == null) return
            val tempHomeRoom = currentRoom
            tempHomeRoom!!.roomState = 3
            adapter.notifyItemChanged(roomPosition)
            onPageSelected(roomPosition, false)
            recyclerView.postDelayed({
                tempHomeRoom.roomState = 4
            }, 500)
        } catch (ex: Exception) {
            LogUtil.i("HomeDiscoverFragment", "-->firstVideoFrameTask-->error->" + ex.message)
        }
    }

    private fun clearVideoReady(position: Int) {
        if (adapter == null) {
            return
        }
        val data = adapter.data
        // Notifies only when the flag actually changes from true to false.
        if (position < data.size && data[position].isVideoReady) {
            run { data[position].isVideoReady = false }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The same instance is posted in startVideoPreview and removed in observeFirstFrame, so a
     * frame that arrives in time cancels the fallback.
     */
    private val firstFrameTask = Runnable { firstVideoFrameTask() }

    /**
     * Does nothing when the item's container view is not bound yet, since getViewByPosition then
     * gives no FrameLayout. A room with roomState 4 becomes currentRoom, its container is shown,
     * and the preview switches to its channel. Any other room clears the ready flag and
     * currentRoom, hides the container and leaves the channel.
     */
    private fun startVideoPreview(position: Int) {
        if (adapter == null || adapter.data.size <= position || position < 0) {
            return
        }
        val room = adapter.data[position]
        if (adapter is HomeDiscoverAdapter) {
            (adapter as? HomeDiscoverAdapter)?.setCallIcon(
                    adapter.getViewByPosition(
                            position,
                            R.id.iv_call
                    ) as? SVGAImageView,
                    room
            )
        }
        val smallContainer: FrameLayout =
                adapter.getViewByPosition(position, R.id.surface_view_container) as? FrameLayout
                        ?: return
        var workers: HomeRoom? = if (room.roomState == 4) room else null
        if (workers.isNotNull()) {
            // Falls back to the first-frame task if no video frame arrives in time
            recyclerView.postDelayed(firstFrameTask, 8000L)
            currentRoom = room
            if (adapter is HomeDiscoverAdapter) {
                // The "LIVING_STATE_CHANGE" payload lets the adapter make a partial update instead
                // of a full rebind.
                adapter.notifyItemChanged(position, "LIVING_STATE_CHANGE")
            }
            smallContainer.visible()
        }


        if (workers.isNotNull()) {
            var surfaceView: SurfaceView
            if (smallContainer.childCount > 0) {
                // Reuses the first child as the renderer, which relies on the container holding
                // only the SurfaceView added below.
                surfaceView = smallContainer.getChildAt(0) as SurfaceView
            } else {
                surfaceView = RtcEngine.CreateRendererView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            -1, -1
                    )
                    setBackgroundResource(R.color.transparent)
                    // Places this surface above other SurfaceViews while staying under the window;
                    // together with the transparent pixel format and the 11 dp rounded corners,
                    // the item's overlays stay visible.
                    setZOrderMediaOverlay(true)
                    roundCorner(11.dp2px())
                    smallContainer.addView(
                            this
                    )
                }
            }
            // A missing agoraKey is passed as an empty string; the canvas binds the room owner's
            // uid, converted to Int, to the renderer.
            PreviewLiveManage.getInstance().switch(
                    room.agoraKey.orEmpty(), room.roomId.toString(), true,
                    LightAgoraEngine.CanvasWrap(
                            room.uid.toInt(),
                            room.roomId.toString(),
                            surfaceView
                    )
            )


            surfaceView.holder.setFormat(PixelFormat.TRANSPARENT)
        }
        if (workers.isNull()) {
            room.isVideoReady = false
            currentRoom = null
            smallContainer.invisible()
            PreviewLiveManage.getInstance().leaveChannel()
        }
    }

    /**
     * Remembers the room for onIsLiked. Unfollowing asks for confirmation first, and only OK shows
     * progress and calls cancelPraise. Following shows a progress dialog that cannot be dismissed
     * by the user and calls praise at once. Success and failure callbacks below dismiss the
     * dialog.
     */
    private fun togglePraise(room: HomeRoom) {
        pendingFollowRoom = room
        if (room.isFollow) {
            dialogManager.showOkCancelDialog(getString(R.string.cancel_attention_tip), false, object : DialogManager.ClickListener {
                override fun onCancel() {

                    dismissDialog()
                }

                override fun onOk() {
                    dismissDialog()
                    dialogManager.showProgressDialog()
                    CoreManager.getCore(IPraiseCore::class.java)?.cancelPraise((room.uid).toString(), true)
                }
            })
        } else {
            dialogManager.showProgressDialog()
            dialogManager.setCanceledOnClickOutside(false)
            dialogManager.setCancelable(false)
            CoreManager.getCore(IPraiseCore::class.java)?.praise((room.uid).toString())
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isLiked: Boolean, uid: String) {
        if (adapter == null) return
        // Uses the room from the last togglePraise when its uid matches, and does nothing if none
        // is pending.
        val room = pendingFollowRoom?.takeIf { it.uid.toString() == uid } ?: return
        // Cleared before the update, so each togglePraise is matched by at most one onIsLiked.
        pendingFollowRoom = null
        room.isFollow = isLiked
        adapter.notifyItemChanged(adapter.data.indexOf(room))
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String) {
        dismissDialog()
        if (isVisibleToUser) {
            toast(getString(R.string.attention_success_tip))
        }
        if (adapter == null) {
            return
        }
        for (room in adapter.data) {
            if (room?.uid.toString() == likedUid) {
                room?.isFollow = true
                adapter.notifyItemChanged(adapter.data.indexOf(room))
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(likedUid: String, isSuper: Boolean) {
        dismissDialog()
        if (isSuper && isVisibleToUser) {
            toast(getString(R.string.cancel_attention_success))
        }
        if (adapter == null) {
            return
        }
        for (room in adapter.data) {
            if (room?.uid.toString() == likedUid) {
                room?.isFollow = false
                adapter.notifyItemChanged(adapter.data.indexOf(room))
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(errorMessage: String?, praiseUid: String) {
        dismissDialog()
        if (isVisibleToUser) {
            toast(errorMessage)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(errorMessage: String?, cancelUid: String) {
        dismissDialog()
        if (isVisibleToUser) {
            toast(errorMessage)
        }
    }

    private fun onFilterTwoClick(view: View) {
        // Same request as the match button, with 2 in the third argument.
        liveListViewModel.getMatchInfo("", 0, 2, 1, "")
    }

    private fun onFilterThreeClick(view: View) {
        // Same request with 3 in the third argument.
        liveListViewModel.getMatchInfo("", 0, 3, 1, "")
    }

    /**
     * Each prepared-video event cancels the pending fallback task. If no current room is set, it
     * takes the room at currentPosition. It then fades the spinner and placeholder over 400 ms and
     * marks the room as video-ready.
     */
    private fun observeFirstFrame() {

        viewLifecycleOwner.lifecycleScope.launch {
            // The view lifecycle is registered with the preview manager before collecting its
            // flow.
            PreviewLiveManage.getInstance().addLifecycleCoroutineScope(viewLifecycleOwner)
            PreviewLiveManage.getInstance().videoPrepareFlow.collect {
                if (adapter == null) {
                    return@collect
                }
                recyclerView.removeCallbacks(firstFrameTask)
                if (currentRoom.isNull() && (currentPosition >= 0) && currentPosition < adapter.data.size) {
                    currentRoom = adapter.data[currentPosition]
                    LogUtil.e("LightAgoraEngine", currentRoom)
                }
                (currentRoom ?: return@collect).apply {

                    val indexOf = adapter.data.indexOf(this)
                    adapter.getViewByPosition(
                            indexOf,
                            R.id.spin_kit
                    )?.animate()?.alpha(0f)?.setDuration(400)
                    adapter.getViewByPosition(
                            indexOf,
                            R.id.surface_view_container_holder
                    )?.animate()?.alpha(0f)?.setDuration(400)
                    this.isVideoReady = true
                }
            }
        }
    }

    private fun observeFlowBus() {
        // Both subscriptions are tied to the view lifecycle; a call start clears free calls for
        // matched users, and a coupon count change resets every room's free-call flag.
        FlowBus.with<Long>("KEY_VIDEO_CALL_START_CONFUSE").observeForever(
                viewLifecycleOwner
        ) { this.onCallStart(it) }
        FlowBus.with<Boolean>("KEY_VIDEO_CALL_COUPON_COUNT").observeForever(
                viewLifecycleOwner
        ) { this.onCouponCountChanged(it) }
    }

    private fun onCallStart(it: Long) {
        clearFreeCallForVip()
    }

    /**
     * Sets every room's isFreeCall to forVip, then strips it from matched users. Example: rooms A
     * and B with B matched and forVip true end as A free and B not. A final full-range notify
     * carries the "CHANGE_FREE_CALL_STYLE" payload.
     */
    private fun onCouponCountChanged(forVip: Boolean) {
        if (adapter == null) {
            return
        }
        for (room in adapter.data) {
            room?.isFreeCall = forVip
        }
        if (forVip) {
            clearFreeCallForVip()
        }
        adapter.notifyItemRangeChanged(0, adapter.data.size, "CHANGE_FREE_CALL_STYLE")
    }

    /**
     * Compares every room with every matched uid, so the work grows with rooms times uids; each
     * match turns off the free call and sends the same payload.
     */
    private fun clearFreeCallForVip() {
        (adapter ?: return).apply {
            for (room in data) {
                LogUtil.d("START_CONFUSE->", "liveList->" + room.uid)
                for (uid in VideoCallManager.instance.getMatchedUids()) {
                    if (room.uid == uid) {
                        room.isFreeCall = false
                        adapter.notifyItemChanged(
                                adapter.data.indexOf(room), "CHANGE_FREE_CALL_STYLE"
                        )
                    }
                }
            }
        }
    }

    private fun observeCoupon() {
        FlowBus.with<Int>("KEY_ON_GET_COUPON").observeForever(
                viewLifecycleOwner
        ) { this.onGetCoupon(it) }
    }

    /**
     * Going back to the first page makes getRoomIdsString return "" and lets the list handler pick
     * a live first room again.
     */
    private fun onGetCoupon(i: Int) {
        currentPage = firstPage
        onLoadData()
        showLoadMore()
    }

    private fun setCurrentPosition(position: Int) {
        currentPosition = position
        // Every position change stops the video at the new position and then restarts it only if
        // guides are allowed.
        checkCurrentRoom()
    }


    override fun isGuideReady(): Boolean {
        // Readiness depends only on whether the cached show time has expired.
        return isCacheExpired()
    }

    override fun saveShowTime() {
        super.saveShowTime()
    }

    override fun getDismissRunnable(): Runnable {
        // Hands the guide runnable to GuidePolicy, which can post it on getHandler.
        return showGuideTask
    }

    override fun canShowGuide(): Boolean {
        // Delegates the whole decision to shouldShowGuide.
        return super.shouldShowGuide()
    }

    companion object {
        /**
         * Plain factory with no arguments.
         */
        fun create4(): HomeDiscoverFragment {
            return HomeDiscoverFragment()
        }
    }
}
