/*
 * Shows a two-column grid of dress-up items for one category and one source (mall or package), and
 * lets the user preview an item, give it away, or buy or renew the selected one. Tabs pick the
 * category. A tab switch, pull-to-refresh, the first resume and a successful purchase each reload
 * through the view model. Its LiveData feeds the adapter, which then schedules a pass that plays
 * the animations of visible cells. For headwear and room frames, scrolling releases those
 * animations and idling plays them again. The `vapsReleased` flag blocks a second release until a
 * play pass resets it.
 */
package com.mivafen.mobile.ui.me.shopping.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.adpater.AminPlayViewHolder
import com.mivafen.mobile.ui.me.shopping.activity.GiveAwayGoodsActivity
import com.mivafen.mobile.ui.me.shopping.adapter.MallItemAdapter
import com.mivafen.mobile.ui.me.shopping.dialog.MallPreviewAllDialog
import com.mivafen.mobile.ui.me.shopping.dialog.MallPreviewDialog
import com.mivafen.mobile.ui.me.shopping.model.MallViewModel
import com.qualerix.library_utils.log.LogUtil
import com.luck.picture.lib.utils.ToastUtils
import com.pelridor.erban.libcommon.base.fragment.BaseBindingFragment
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import callback.CarCallback
import app.binding.DressUpMallFragmentBinding

open class DressUpMallFragment : BaseBindingFragment<DressUpMallFragmentBinding>() {
    /**
     * Assigned in onViewCreated. Until then every `viewModel?.` call silently does nothing.
     */
    protected var viewModel: MallViewModel? = null
        private set

    /**
     * Car items hand their preview to this listener. While it is null, tapping a car does nothing.
     */
    var carListener: CarCallback? = null

    /**
     * Set by releaseVisibleVaps and cleared by playVisibleVaps. Each non-idle scroll state posts a
     * release, so this flag keeps a release from repeating until something has been played again.
     */
    private var vapsReleased = false

    /**
     * The first onResume loads data and clears this flag. Setting it back to true from outside
     * makes the next resume reload.
     */
    var shouldLoadOnResume = true

    /**
     * Starts at HEADWEAR and changes only through tab selection. It is also copied into the
     * adapter so both agree on the category.
     */
    var dressUpType = DressUpType.HEADWEAR
        private set

    /**
     * Kept in the arguments, so a page the system recreates (after a rotation or a process
     * restore) still loads its own list; Mall when none was given.
     */
    var sourceType: SourceType
        get() = arguments?.getSerializable(KEY_SOURCE_TYPE) as? SourceType ?: SourceType.Mall
        set(value) = (arguments ?: Bundle().also { arguments = it }).putSerializable(KEY_SOURCE_TYPE, value)

    /**
     * Creating the adapter lazily delays the overridable createAdapter until setupRecyclerView
     * first reads `adapter`, after the fragment has a context.
     */
    private val adapterLazy = lazy { createAdapter() }
    protected val adapter by adapterLazy
    /**
     * All delayed work is posted on this main-thread handler, so onDestroyView can drop it in one
     * call.
     */
    protected val handler = Handler(Looper.getMainLooper())

    // Simple name of the preview dialog's companion object, shared by both preview dialogs
    private val dialogTag = MallPreviewDialog.javaClass.simpleName

    /**
     * A single instance, so removeCallbacks can cancel a pending visibility check before a new one
     * is posted.
     */
    protected val visibleCheckRunnable = Runnable { runVisibleCheck() }

    /**
     * A single instance, matching the one posted from the scroll listener.
     */
    private val releaseVapsRunnable = Runnable { releaseVisibleVaps() }

    /**
     * Runs after a successful purchase, right after the reload has been requested. By default it
     * does nothing.
     */
    var onSuccessCallback: () -> Unit = {}

    /**
     * Returns nothing. The list arrives later through the mallListData observer, which calls
     * onListResult.
     */
    open fun loadData() {
        when (sourceType) {
            //获取商城数据
            SourceType.Mall -> {
                viewModel?.getDressUpMallList(dressUpType)
            }

            SourceType.Package -> {
                //获取背包数据
                viewModel?.getDressUpPackageList(dressUpType)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DressUpMallFragmentBinding {
        return DressUpMallFragmentBinding.inflateAttached(inflater, container, false)
    }

    /**
     * Scrolls to the top only when there are items. The 50 ms delay lets the new rows attach
     * before playVisibleVaps looks up their views.
     */
    open fun onDataLoaded(data: List<DressUpInfo>?) {
        if (data?.isNotEmpty() == true) {
            binding.itemRecycler.scrollToPosition(0)
        }
        handler.postDelayed(visibleCheckRunnable, 50)
    }

    val selectedInfo: DressUpInfo?
        get() = adapter.getSavedInfo()

    /**
     * Maps each attached child, including partly visible ones, to its adapter position and drops
     * NO_POSITION views. For example, children bound to items 6 through 11 give [6, 7, 8, 9, 10,
     * 11].
     */
    private fun getVisiblePositions(layoutManager: NoBugGridLayoutManager): List<Int> {
        return (0 until layoutManager.childCount)
            .mapNotNull { layoutManager.getChildAt(it) }
            .map { layoutManager.getPosition(it) }
            .filter { it != RecyclerView.NO_POSITION }
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener {
            handleGiveAwayClick()
        }

        binding.rentButton.setOnClickListener {
            handleConfirmClick()
        }

        // Only headwear and room frames react to scrolling. Any non-idle state cancels a pending
        // check and posts a release. Idle posts a check 500 ms later, which the next scroll
        // cancels if it starts sooner.
        binding.itemRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (dressUpType != DressUpType.HEADWEAR && dressUpType != DressUpType.ROOM_FRAME) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacks(visibleCheckRunnable)
                    handler.postDelayed(visibleCheckRunnable, 500)
                } else {
                    handler.removeCallbacks(visibleCheckRunnable)
                    handler.post(releaseVapsRunnable)
                }
            }
        })
    }

    /**
     * Needs an item saved as selected in the adapter. Otherwise it only shows the unselected-items
     * toast.
     */
    private fun handleGiveAwayClick() {
        selectedInfo?.let {
            GiveAwayGoodsActivity.start(mContext, dressUpType.type, it)
        } ?: run {
            toast(getString(R.string.s_1105_unselected_items))
        }
    }

    private fun handleConfirmClick() {
        selectedInfo?.let {
            showConfirmDialog(it)
        } ?: run {
            toast(getString(R.string.s_1105_unselected_items))
        }
    }

    private fun setupTabs() {
        binding.tabGroup.apply {
            setTab(
                listOf(
                    getString(R.string.s_1105_headwear) to DressUpType.HEADWEAR,
                    getString(R.string.s_1105_rides) to DressUpType.CAR,
                    getString(R.string.s_2015_bubble) to DressUpType.CHAT_FRAME,
                    getString(R.string.s_2015_entrance) to DressUpType.COMING_ROOM,
                    getString(R.string.s_2015_carte) to DressUpType.USER_INFO_CARD,
                    getString(R.string.s_2015_room_frame) to DressUpType.ROOM_FRAME
                )
            )
            // Updates the fragment's and the adapter's type before loadData, so both the request
            // and the cell binding use the new category.
            selectBlock = { type ->
                dressUpType = type
                adapter.dressUpType = type.type
                loadData()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.itemRecycler.apply {
            layoutManager = createLayoutManager()
            adapter = this@DressUpMallFragment.adapter
        }
        // Reloads the same source and category. The spinner is turned off in onListResult, on both
        // success and failure.
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    /**
     * Observers are tied to viewLifecycleOwner and are removed with the view. The view model is
     * scoped to the fragment through ViewModelProvider(this).
     */
    private fun observeViewModel() {
        viewModel?.let { vm ->
            // 购买操作结果
            vm.purseResult.observe(viewLifecycleOwner) {
                onPurchaseResult(it)
            }

            // 列表数据结果
            vm.mallListData.observe(viewLifecycleOwner) {
                onListResult(it)
            }

            // 操作状态结果
            vm.changeStateResult.observe(viewLifecycleOwner) {
                onErrorResult(it)
            }
        }
    }

    /**
     * Both outcomes show the server message. Only success reloads the list and then fires
     * onSuccessCallback.
     */
    private fun onPurchaseResult(result: ServiceResult<*>) {
        if (result.isSuccess) {
            ToastUtils.showToast(requireContext(), result.message)
            loadData()
            onSuccessCallback()
        } else {
            ToastUtils.showToast(requireContext(), result.message)
        }
    }

    private fun onListResult(result: ServiceResult<*>) {
        // An empty list is handled like a failure: a "no data" toast, a cleared adapter and
        // onDataLoaded(null). That skips the scroll but still schedules a visibility check.
        if (result.isSuccess && (result.data as List<DressUpInfo>?)?.isNotEmpty() == true) {
            adapter.setNewData(result.data as List<DressUpInfo>?)
            onDataLoaded(result.data as List<DressUpInfo>?)
        } else {
            ToastUtils.showToast(requireContext(), "no data")
            adapter.setNewData(null)
            onDataLoaded(null)
        }
        binding.refreshLayout.isRefreshing = false
    }

    private fun onErrorResult(result: ServiceResult<*>) {
        ToastUtils.showToast(requireContext(), result.message)
    }

    /**
     * Sends the purchase request for the current category and item id. The result comes back
     * through purseResult. Only a MallPreviewDialog under the shared tag is dismissed here,
     * because the cast fails for a MallPreviewAllDialog.
     */
    private fun applyDressUp(item: DressUpInfo) {
        viewModel?.dressUpPurse(dressUpType.type, item.id)
        (childFragmentManager.findFragmentByTag(dialogTag) as? MallPreviewDialog)?.dismiss()
    }

    /**
     * Calls onBindHolder on each visible AminPlayViewHolder. It leaves early for other categories,
     * or when the flag shows a release already ran since the last play.
     */
    private fun releaseVisibleVaps() {
        if (vapsReleased) return
        if (dressUpType != DressUpType.HEADWEAR && dressUpType != DressUpType.ROOM_FRAME) return
        vapsReleased = true
        val layoutManager = binding?.itemRecycler?.layoutManager as? NoBugGridLayoutManager ?: return
        for (position in getVisiblePositions(layoutManager)) {
            val view = layoutManager.findViewByPosition(position)
            val holder = binding.itemRecycler.getChildViewHolder(view ?: continue) as? AminPlayViewHolder<DressUpInfo>
            holder?.onBindHolder(holder)
        }
    }

    /**
     * Called with the item confirmed in the headwear or room frame preview. A null value is
     * ignored.
     */
    private fun onPreviewConfirmed(info: DressUpInfo?) {
        info?.let { showConfirmDialog(it) }
    }

    /**
     * Called with the item confirmed in the general preview dialog. A null value is ignored.
     */
    private fun onPreviewAllConfirmed(info: DressUpInfo?) {
        info?.let { showConfirmDialog(it) }
    }

    private fun runVisibleCheck() {
        playVisibleVaps()
    }

    /**
     * With both positions negative (the default), every visible cell binds its animation.
     * Otherwise only cells whose vggUrl matches the item at prevPos or nextPos rebind. For
     * example, if selection moves from item 2 (url "a") to item 5 (url "b"), only visible cells
     * showing "a" or "b" rebind. A negative or out-of-range position gives null, which never
     * equals the non-null vggUrl.
     */
    protected fun playVisibleVaps(prevPos: Int = -1, nextPos: Int = -1) {
        if (dressUpType != DressUpType.HEADWEAR && dressUpType != DressUpType.ROOM_FRAME) return
        vapsReleased = false  // Allow re-release when visible

        val layoutManager = binding?.itemRecycler?.layoutManager as? NoBugGridLayoutManager ?: return
        for (position in getVisiblePositions(layoutManager)) {
            val item = adapter.getItem(position) as? DressUpInfo ?: continue
            val view = layoutManager.findViewByPosition(position)

            val holder = view?.let { binding.itemRecycler.getChildViewHolder(it) }
                    as? AminPlayViewHolder<DressUpInfo>
            if (holder == null) {
                LogUtil.w("HomeAudioFragment", "ViewHolder missing for position: $position")
                continue
            }

            val vggUrl = item.vggUrl ?: ""
            if (prevPos < 0 && nextPos < 0) {
                holder.onBindData(vggUrl, holder, item)
            } else {
                val prev = adapter.data.getOrNull(prevPos)?.vggUrl
                val next = adapter.data.getOrNull(nextPos)?.vggUrl
                if (prev == vggUrl || next == vggUrl) {
                    holder.onBindData(vggUrl, holder, item)
                }
            }
        }
    }

    /**
     * Builds confirm, then renewal or buy-for-myself, then the quoted name, then the category
     * label. For example, an owned headwear named X gives "<confirm> <renewal> “X” <headwear>".
     */
    open fun buildConfirmText(dressUpInfo: DressUpInfo): String {
        var target = getString(R.string.confirm) + " "
        target += if (dressUpInfo.isPurchased || dressUpInfo.isPurchasedAndWear) {
            getString(R.string.txt_renewal_fee)
        } else {
            getString(R.string.buy_for_myself)
        }
        target += " “${dressUpInfo.name}” " + when (dressUpType) {
            DressUpType.HEADWEAR -> getString(R.string.headwear)
            DressUpType.CAR -> getString(R.string.car)
            DressUpType.CHAT_FRAME -> getString(R.string.s_2015_bubble)
            DressUpType.COMING_ROOM -> getString(R.string.s_2015_entrance)
            DressUpType.USER_INFO_CARD -> getString(R.string.s_2015_carte)
            DressUpType.ROOM_FRAME -> getString(R.string.s_2015_room_frame)
        }
        return target
    }

    /**
     * A tap opens a preview. A selection change posts a play pass 20 ms later, limited to the
     * previous and next selected positions.
     */
    open fun createAdapter(): MallItemAdapter = MallItemAdapter(dressUpType.type).apply {
        itemClickListener = { previewItem(it) }
        itemSelectListener = { _, prevPos, nextPos ->
            handler.postDelayed({
                playVisibleVaps(prevPos, nextPos)
            }, 20)
        }
    }

    /**
     * Two columns per row.
     */
    open fun createLayoutManager() =
        NoBugGridLayoutManager(requireContext(), 2)

    /**
     * Shared by the rent button and both preview dialogs. Pressing OK runs applyDressUp with this
     * same item.
     */
    protected fun showConfirmDialog(dressUpInfo: DressUpInfo) {
        val textConfirm = buildConfirmText(dressUpInfo)
        dialogManager.showOkCancelDialog(
            textConfirm,
            true,
        ) {
            applyDressUp(dressUpInfo)
        }
    }

    /**
     * Branches on the category's int code. Cars go to carListener. Headwear and room frames open
     * MallPreviewDialog with the animation and picture URLs. Every other category opens
     * MallPreviewAllDialog. Both dialogs use the same tag, which applyDressUp later searches for.
     */
    fun previewItem(info: DressUpInfo) {
        when (dressUpType.type) {
            DressUpType.CAR.type -> carListener?.onCarPreview(info)
            DressUpType.HEADWEAR.type, DressUpType.ROOM_FRAME.type -> {
                val dialog = MallPreviewDialog.newInstance(
                    info.vggUrl ?: "",
                    info.picUrl,
                    info,
                    sourceType,
                    dressUpType
                )
                dialog.show(childFragmentManager, dialogTag)
                dialog.callback = { onPreviewConfirmed(it) }
            }

            else -> {
                val dialog = MallPreviewAllDialog.newInstance(
                    dressUpType,
                    info,
                    sourceType
                )
                dialog.show(childFragmentManager, dialogTag)
                dialog.callback = { onPreviewAllConfirmed(it) }
            }
        }
    }

    /**
     * Releases animations before super, while the binding is still reachable. Callbacks are
     * cleared afterwards, so a delayed check or release cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        releaseVisibleVaps()
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Loads only on the first resume, or after shouldLoadOnResume has been set back to true.
     */
    override fun onResume() {
        super.onResume()
        if (shouldLoadOnResume) {
            shouldLoadOnResume = false
            loadData()
        }
    }

    /**
     * The view model must exist before observeViewModel. setupRecyclerView creates the adapter
     * that tab selection then updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[MallViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        setupTabs()
        setupListeners()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private const val KEY_SOURCE_TYPE = "sourceType"

        /**
         * Stores the source in the arguments through the sourceType setter, so a recreated
         * fragment still loads the same list.
         */
        fun newInstance(sourceType: SourceType): DressUpMallFragment {
            return DressUpMallFragment().apply { this.sourceType = sourceType }
        }
    }
}
