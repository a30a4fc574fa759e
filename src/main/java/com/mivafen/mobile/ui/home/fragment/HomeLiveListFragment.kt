/*
 * Shows a two-column staggered list of rooms that HomeLiveListViewModel loads page by page,
 * filtered by a country keyword chosen in a region tab. onFindViews reads the list type, wires the
 * scroll listener, starts the view-model collectors, requests the first page and subscribes to
 * FlowBus events, in that order. Results reach the adapter through refreshRoomList for type 0 or
 * applyVideoInfo otherwise. Call and coupon events flip isFreeCall on loaded rooms and redraw them
 * with the "CHANGE_FREE_CALL_STYLE" payload. The fragmentActive flag, scroll state and
 * guideHandler decide when refreshRunnable may show the call guide dialog, and onDestroy clears
 * that handler.
 */
package com.mivafen.mobile.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics.GuidePolicy
import app.binding.RegionTabBinding2 as RegionTabBinding
import app.home.FilterContract
import app.home.RegionPresenter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseListFragment
import com.mivafen.mobile.ui.guide.dialog.CallGuideDiscoverDialog
import com.mivafen.mobile.ui.guide.model.PageType
import com.mivafen.mobile.ui.home.adpater.HomeLiveListAdapter
import com.mivafen.mobile.ui.home.view.RegionTabView
import com.mivafen.mobile.ui.home.viewmodel.HomeLiveListViewModel
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.mivafen.mobile.utils.ConfirmDialogHelper
import com.mivafen.mobile.utils.NavigationHelper
import com.mivafen.mobile.view.FixStaggeredGridLayoutManager
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.ext.addScrollListener
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class HomeLiveListFragment : BaseListFragment<HomeRoom>(), GuidePolicy, FilterContract {

    companion object {
        /**
         * The type is stored under "TYPE" and read back in onFindViews; 0 selects the plain
         * room-list path and the page-open event, and any other value goes through applyVideoInfo.
         */
        fun newInstance(type: Int): HomeLiveListFragment {
            val fragment = HomeLiveListFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type: Int = 0
    private var regionTab: RegionTabView? = null
    private val regionController = RegionPresenter()
    /**
     * One instance per fragment: onLoadData issues its requests and collectFlows consumes its
     * results.
     */
    private val viewModel = HomeLiveListViewModel()
    private var matchButton: AppCompatButton? = null
    /**
     * Country filter passed to getLiveList; onFindViews resets it to empty and a region selection
     * replaces it.
     */
    private var keyword: String = ""

    /**
     * Main-looper handler returned by getHandler, so the guide timing and onDestroy work on the
     * same queue.
     */
    private val guideHandler: Handler = Handler(Looper.getMainLooper())

    override fun getHandler(): Handler = guideHandler

    /**
     * Set only by setVisible; isEligible needs it to be true and the fragment to be visible.
     */
    private var fragmentActive: Boolean = false

    /**
     * Always pauses first, so a pending refresh is never queued twice. It resumes only while
     * canShowGuide() holds.
     */
    private fun refreshByVisibility() {
        clearPendingHide()
        if (canShowGuide()) {
            scheduleHide()
        }
    }

    /**
     * Compares every loaded room with each uid from getMatchedUids, so the work grows as rooms ×
     * uids; a match clears isFreeCall and redraws just that row with a payload. Example: 20 rooms,
     * 3 uids, one shared uid gives one notifyItemChanged at that room's index.
     */
    private fun updateFreeCallStatus() {
        adapter.data.forEach { room ->
            LogUtil.d("START_CONFUSE->", "livelist->${room.uid}")

            VideoCallManager.instance.getMatchedUids().forEach { uid ->
                room.uid.takeIf { it == uid }?.let {
                    room.isFreeCall = false
                    adapter.notifyItemChanged(adapter.data.indexOf(room), "CHANGE_FREE_CALL_STYLE")
                }
            }
        }
    }

    /**
     * Returns false with no cached user. Otherwise isIgnoreCheckOpenLive alone is enough, or
     * userAvatarState must be 1 and withdrawStatus must be 2; avatar state 1 with withdrawStatus 0
     * gives false.
     */
    private fun checkLivePermission(): Boolean {
        val cacheLoginUserInfo =
            CoreManager.getCore(IUserCore::class.java).getCurrentUserInfo()
        if (cacheLoginUserInfo == null) {
            return false
        }
        return (cacheLoginUserInfo.isIgnoreCheckOpenLive)
                    || (
                        cacheLoginUserInfo.userAvatarState == 1 && cacheLoginUserInfo.withdrawStatus == 2
                        )
    }

    /**
     * Returned by getDismissRunnable. canShowGuide is checked again when it runs, because the
     * state can change between posting and running; on success it shows the dialog in
     * childFragmentManager, then calls saveShowTime.
     */
    private val refreshRunnable = Runnable {
        if (!canShowGuide()) return@Runnable
        CallGuideDiscoverDialog.newInstance()
            .show(childFragmentManager, CallGuideDiscoverDialog.javaClass.name)
        saveShowTime()
    }

    private fun collectFlows() {
        // Both collectors run in the view lifecycle scope, so they end with the view; collectFlows
        // is called once, from onFindViews.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.liveListFlow.collect { list ->
                        list?.let {
                            // The tab is shown only for a non-empty country list; an empty or null
                            // list leaves its visibility unchanged.
                            if (!it.countryList.isNullOrEmpty()) {
                                regionTab?.visibility = View.VISIBLE
                                setCountryList(it.countryList!!)
                            }
                        }
                    // Type 0 replaces the list with roomList as received and re-runs the guide
                    // check; other types get applyVideoInfo's recommendation fallback.
                    if (type == 0) {
                        refreshRoomList(list)
                        refreshByVisibility()
                    } else {
                        applyVideoInfo(list)
                    }
                }
            }
            launch {
                // Any emission clears the list; the emitted value itself is not used.
                viewModel.matchInfoData.asFlow().collect {
                    setData2(emptyList())
                }
            }
        }
    }

    /**
     * A non-empty roomList is shown as it is. Otherwise, on the first page, recommendList is shown
     * behind a header item; e.g. no rooms and 4 recommendations give 5 items. Later pages add
     * nothing. Exceptions are caught and printed so the collector keeps running.
     */
    private fun applyVideoInfo(wrap: VideoInfoWrap?) {
        try {
            val validData: VideoInfoWrap? =
                wrap?.takeIf { !it.roomList.isNullOrEmpty() }

            validData?.let { videoInfoWrap ->
                setData2(videoInfoWrap.roomList)
            }

            if (isNull(validData)) {
                if (currentPage == firstPage) {
                    val recommendList = wrap?.recommendList
                    if (recommendList.isNullOrEmpty()) {
                        setData2(emptyList())
                        // With neither rooms nor recommendations on the first page, the list is
                        // cleared and the return skips the load-more change below.
                        return
                    }

                    // Placeholder item placed before the recommended rooms
                    val homeRoom = HomeRoom()
                    homeRoom.itemType = 7
                    // The header is inserted into the received list itself, so the list passed to
                    // setData2 holds it at index 0.
                    recommendList.add(0, homeRoom)
                    setData2(recommendList)
                }

                // For every empty result that gets this far, load-more is turned off 500 ms later
                // on the RecyclerView's queue.
                recyclerView.postDelayed({
                    adapter?.setEnableLoadMore(false)
                }, 500L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshRoomList(wrap: VideoInfoWrap?) {
        setData2(wrap?.roomList)
    }

    private fun observeEvents() {
        // Only countryInfo.type 1 reloads, and only while the fragment is visible; see
        // onCountryChanged.
        observe<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE") { countryInfo ->
            onCountryChanged(countryInfo)
        }

        observeCallEvents()
        observeCouponEvent()
    }

    private fun observeCallEvents() {
        FlowBus.with<Long>("KEY_VIDEO_CALL_START_CONFUSE")
            .observeForever(viewLifecycleOwner) {
                updateFreeCallStatus()
            }

        FlowBus.with<Boolean>("KEY_VIDEO_CALL_COUPON_COUNT")
            .observeForever(viewLifecycleOwner) {
                // Every room takes the event's value. When it is true, updateFreeCallStatus clears
                // it again for matched uids, and the range redraw that follows covers all rows.
                adapter.data.forEach { room ->
                    room.isFreeCall = it
                    if (it) {
                        updateFreeCallStatus()
                    }
                }
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.data.size,
                    "CHANGE_FREE_CALL_STYLE"
                )
            }
    }

    private fun observeCouponEvent() {
        // A new coupon restarts paging from firstPage and reloads.
        FlowBus.with<Int>("KEY_ON_GET_COUPON").observeForever(viewLifecycleOwner) {
            currentPage = firstPage
            onLoadData()
        }
    }

    private fun onCountryChanged(countryInfo: CountryInfo) {
        if (!isVisible) return

        if (countryInfo.type == 1) {
            refreshData()
        }
    }

    override fun getDismissRunnable(): Runnable = refreshRunnable

    override fun getPageType(): PageType = PageType.MAIN_HOT_LIST

    override fun isEligible(): Boolean = isVisible && this@HomeLiveListFragment.fragmentActive

    override fun createAdapter(): HomeLiveListAdapter {
        val adapter = HomeLiveListAdapter()
        // A row tap opens the user's profile by uid; a child-view tap hands the room to
        // VideoCallManager.updateHomeRoom and logs a click event.
        adapter.setOnItemClickListener { _, _, i ->
            NavigationHelper.openUserInfo(requireContext(), adapter.data[i].uid)
        }
        adapter.setOnItemChildClickListener { _, _, i ->
            with(VideoCallManager.instance) {
                updateHomeRoom(adapter.data[i])
            }
            FirebaseStatisticManager.logEvent("home_popular_video_call_click")
        }
        return adapter
    }

    override fun bindRegionTab(binding: RegionTabBinding) {
        regionController.bindView(binding)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns, scrolling vertically.
        return FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun setVisible(visible: Boolean) {
        this.fragmentActive = visible
        LogUtil.d("CallGuideDiscoverDialog", "setFragmentActive=$fragmentActive")
        // Becoming active re-runs the guide check; becoming inactive only cancels what is pending.
        if(fragmentActive) {
            refreshByVisibility()
        } else {
            clearPendingHide()
        }
    }

    override fun setupExtraListeners() {
        super.setupExtraListeners()
        matchButton?.setOnClickListener { btn ->
            btn.disabled()
            if (checkLivePermission()) {
                val bundle = Bundle()
                bundle.putBoolean("KEY_AUTO_MATCHING", true)
                activity?.let {
                    val intent = Intent(it, QuickMatchActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            } else {
                // On refusal, userAvatarState other than 1 leads to the avatar upload screen;
                // otherwise face verification opens IdentityActivity with KEY_VERIFY_FOR_LIVE.
                // With no cached user, nothing is shown.
                val cacheLoginUserInfo =
                    CoreManager.getCore(IUserCore::class.java).getCurrentUserInfo()
                if (cacheLoginUserInfo != null) {
                    val shouldUpload: Boolean =
                        cacheLoginUserInfo.userAvatarState != 1
                    val message =
                        if (shouldUpload) getString(R.string.please_upload_avatar_to_live) else getString(
                            R.string.only_live_after_face_verify
                        )
                    ConfirmDialogHelper.showConfirmDialog(
                        requireContext(),
                        message = message,
                        onConfirm = {
                            if (shouldUpload.not()) {
                                // Registered on confirm, before IdentityActivity starts, so a
                                // verification result posted later writes withdrawStatus into this
                                // cached user object.
                                FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(
                                    viewLifecycleOwner,
                                    { value: Int ->
                                        with(cacheLoginUserInfo) {
                                            withdrawStatus = value
                                        }
                                    })
                            }
                            if (shouldUpload) {
                                activity?.let {
                                    startActivity(Intent(it, UploadAvatarActivity::class.java))
                                }
                            } else {
                                val bundle = Bundle()
                                bundle.putBoolean("KEY_VERIFY_FOR_LIVE", true)
                                activity?.let {
                                    val intent = Intent(it, IdentityActivity::class.java)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                            }
                        }
                    )
                }
            }
            btn.postDelayed({
                btn.enabled()
            }, 500)
        }
    }

    fun setCountryList(countryList: List<VideoInfoWrap.CountryListDTO>) {
        regionController.showCountries2(countryList)
    }

    public override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_live_list
    }

    override fun setKeywordListener(block: (String) -> Unit) {
        regionController.setOnRegionSelected(block)
    }

    public override fun onFindViews() {
        super.onFindViews()
        // Null arguments give 1; Bundle.getInt returns 0 for a missing key, so a bundle without
        // "TYPE" gives 0.
        type = arguments?.getInt("TYPE") ?: 1
        keyword = ""
        // Scrolling cancels the pending guide; stopping re-runs the check.
        recyclerView.addScrollListener { isScrolling ->
            if (isScrolling) {
                clearPendingHide()
            } else {
                refreshByVisibility()
            }
        }
        // The collectors start before the first request is issued.
        collectFlows()
        onLoadData()
        observeEvents()
        if (type == 0) {
            FirebaseStatisticManager.logEvent("open_anchor_list_page")
        }

        matchButton = rootView.findViewById(R.id.btn_female_match)
        // The button text depends on isGril; with no cached user it keeps its layout text.
        val currentUserInfo = CoreManager.getCore(IUserCore::class.java).getCurrentUserInfo()
        currentUserInfo?.let {
            if (it.isGril) {
                matchButton?.text = getString(R.string.enter_match)
            } else {
                matchButton?.text = getString(R.string.random_match)
            }
        }

        regionTab = rootView.findViewById(R.id.region_tab_home_hot_popular)
        regionTab?.let {
            it.regionTabBinding?.let { binding ->
                bindRegionTab(binding)
            }
        }

        recyclerView.addItemDecoration(
            SpacingDecoration(
                dp2px(8),
                dp2px(8),
                true
            )
        )
    }

    /**
     * The page and page size come from the list base class; tagNum is always 1.
     */
    public override fun onLoadData() {
        viewModel.getLiveList(
            country = keyword,
            pageNum = currentPage,
            tagNum = 1,
            pageSize = pageSize
        )
    }

    override fun onSetListener() {
        super.onSetListener()
        // A region pick stores the keyword and reloads from page 1.
        setKeywordListener {
            keyword = it
            currentPage = 1
            onLoadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes everything queued on guideHandler, including refreshRunnable, so no dialog is
        // shown after destruction.
        getHandler().removeCallbacksAndMessages(null)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        matchButton?.let {
            val cacheLoginUserInfo =
                CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
            it.visibility = if (cacheLoginUserInfo?.isGril == true) View.VISIBLE else View.GONE
        }
    }
}
