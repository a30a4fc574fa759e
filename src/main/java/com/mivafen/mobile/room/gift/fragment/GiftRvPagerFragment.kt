/*
 * Shows one category of gifts in a four-column grid and tracks which gift is selected. The
 * category comes from the GIFT_TYPE argument that createFragment writes. The first onResume after
 * a view is created loads the list from the gift core. The tapped index is kept per category in
 * GiftSelectionState, so the host can clear, restore or reapply a selection through the public
 * methods. onDestroyView releases the adapter, listener and pool, and arms the next load.
 */
package com.mivafen.mobile.room.gift.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.GiftClickListener
import app.gift.GiftListAdapter
import app.room.GiftSelectionState
import app.room.GiftTypeList
import app.image.RoomImageLoader
import app.binding.FragmentRoomGiftListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.gift.constants.GiftType
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.UIUtils

class GiftRvPagerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each use goes through ?. and does
     * nothing while there is no view.
     */
    private var binding: FragmentRoomGiftListBinding? = null

    private var adapter: GiftListAdapter? = null
    private var giftList: MutableList<GiftInfo>? = null

    /**所选的礼物*/
    private var selectedGift: GiftInfo? = null
    private var giftSelectListener: GiftClickListener? = null
    /**
     * Read once on first access. The fallback is Normal's value at that moment, which is 0 in both
     * numberings.
     */
    private val giftTypeInt by lazy {
        arguments?.getInt("GIFT_TYPE", GiftType.Normal.value) ?: GiftType.Normal.value
    }
    /**
     * When false, a RoomGift page gets an empty list instead of asking the core.
     */
    private var loadRoomGifts = true
    /**
     * Must be set before onViewCreated for the grid to share it. onDestroyView clears and drops
     * it, so a recreated view needs it set again.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Only the first onResume after the view is created loads the list. Later resumes leave it as is.
     */
    private var pendingRefresh = true

    init {
        // The tapped index is stored per gift type in GiftSelectionState. A tap on the already
        // stored index changes nothing while a gift is selected. Any other tap rebinds every row
        // so the old highlight clears.
        giftSelectListener = createGiftSelectListener()
    }

    private fun createGiftSelectListener() = GiftClickListener { giftInfo, i ->
        if (i != GiftSelectionState.getCount(giftTypeInt) || selectedGift == null) {
            GiftSelectionState.setCount(giftTypeInt, i)
            selectedGift = giftInfo
            adapter?.notifyItemRangeChanged(0, giftList?.size ?: 0)
        }
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    fun getGiftTypeValue(): Int {
        return giftTypeInt
    }

    fun getSelectedGift(): GiftInfo? {
        return selectedGift
    }

    /**
     * Returns early when there are no gifts. Otherwise every row is rebound. keepPreviousSelection
     * picks the gift at the stored index, which is null when out of range (index 7 in a list of
     * 5). autoSelectFirst then overrides either choice with the first gift and scrolls to the top.
     */
    fun applyGiftSelection(autoSelectFirst: Boolean, keepPreviousSelection: Boolean) {
        LogUtil.d("GiftRvPagerFragment--", "giftTypeInt : $giftTypeInt ; isResetGiftInfo : $keepPreviousSelection")
        val gifts = giftList?.takeIf { it.isNotEmpty() } ?: return
        adapter?.notifyItemRangeChanged(0, gifts.size)
        if (keepPreviousSelection) {
            selectedGift = gifts.getOrNull(GiftSelectionState.getCount(giftTypeInt))
        } else {
            selectedGift = null
        }
        if (autoSelectFirst) {
            selectedGift = gifts[0]
            binding?.giftList?.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Only for the Package page. It reads the adapter's gifts, not giftList, and applies the
     * stored index only when it is below their count.
     */
    fun restoreSelectedPackageGift() {
        if (getGiftTypeValue() == GiftType.Package.value) {
            val gifts = adapter?.gifts
            val adaGiftSize = gifts?.size ?: 0
            val lastPos = GiftSelectionState.getCount(giftTypeInt)
            if (lastPos < adaGiftSize) {
                val giftInfo = adapter?.gifts?.get(lastPos) ?: return
                selectedGift = giftInfo
            }
        }
    }

    fun refreshGiftList(selectFirstItem: Boolean = false) {
        giftList?.clear()
        // The branches compare page values, so in audited mode, where Box and Lucky also have
        // value 0, those pages take the Normal branch. Other pages map their value to a type code
        // through GiftTypeList.
        giftList = when (getGiftTypeValue()) {
            GiftType.Normal.value -> {
                CoreManager.getCore(IGiftCore::class.java).giftInfosByType2And4
            }

            GiftType.RoomGift.value -> {
                if (loadRoomGifts) CoreManager.getCore(IGiftCore::class.java).getGiftInfosByType(GiftType.RoomGift.type) else ArrayList()
            }

            else -> {
                CoreManager.getCore(IGiftCore::class.java).getGiftInfosByType(GiftTypeList.getTypeCode(getGiftTypeValue()))
            }
        }
        if (CollectionUtils.isNotEmpty(giftList)) {
            binding?.giftList?.visibility = View.VISIBLE
            binding?.giftTitle?.visibility = View.GONE
            adapter?.updateGifts(giftList)
            // selectFirstItem only scrolls to the top and leaves selectedGift unchanged. Otherwise
            // the first gift is selected, then a Package page may replace it with its stored
            // index.
            if (selectFirstItem) {
                binding?.giftList?.layoutManager?.scrollToPosition(0)
            } else {
                selectedGift = giftList?.get(0)
            }
            restoreSelectedPackageGift() //背包的要特殊处理(保持位置刷新)
        } else {
            // An empty or null result shows the empty title in place of the grid.
            binding?.giftTitle?.visibility = View.VISIBLE
            binding?.giftList?.visibility = View.GONE
            adapter?.updateGifts(giftList)
            giftList?.clear()
        }
    }

    /**
     * Needs both lists non-empty and the stored index inside the adapter's range. It rebinds just
     * that row and clears selectedGift but keeps the stored index, so setLastGiftSelect can
     * restore it.
     */
    fun resetGiftItemSelect() {
        LogUtil.d("resetGiftItemSelect--", "giftTypeInt : $giftTypeInt ;")
        val list = giftList
        if (list.isNullOrEmpty()) {
            return
        }
        val gifts = adapter?.gifts
        if (gifts.isNullOrEmpty()) {
            return
        }
        val gSize = adapter?.gifts?.size ?: 0
        val lastPos = GiftSelectionState.getCount(giftTypeInt).takeIf { it in 0 until gSize } ?: return
        adapter?.notifyItemChanged(lastPos)
        selectedGift = null
    }

    /**
     * Reverses resetGiftItemSelect: when the stored index is inside giftList, that row is rebound
     * and its gift becomes selectedGift.
     */
    fun setLastGiftSelect() {
        val lastPos = GiftSelectionState.getCount(giftTypeInt)
        LogUtil.d("setLastGiftSelect--", "giftTypeInt : $giftTypeInt ,lastPos : $lastPos;")
        val gList = if (giftList.isNullOrEmpty()) {
            return
        } else {
            giftList
        } ?: return
        val gifts = adapter?.gifts
        if (gifts.isNullOrEmpty()) {
            return
        }
        if (lastPos !in gList.indices) return
        adapter?.notifyItemChanged(lastPos)
        selectedGift = gList[lastPos]
    }

    fun setLoadRoomGifts(loadRoomGifts: Boolean) {
        this.loadRoomGifts = loadRoomGifts
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_room_gift_list, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        LogUtil.d("GiftRvPagerFragment--", "giftTypeInt : $giftTypeInt ; onDestroyView : ${this::class.java.name}")
        // The adapter is detached from the grid before it is cleared and dropped.
        binding?.giftList?.adapter = null
        adapter?.clear()
        adapter = null
        // Dropped here because init runs once per instance; onViewCreated builds a new listener
        // for the next view.
        giftSelectListener = null
        giftList?.clear()
        selectedGift = null
        // Re-arms the load so the next view fills its list on its first onResume.
        pendingRefresh = true
        recycledViewPool?.clear()
        recycledViewPool = null
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag first means later resumes leave the list and selection as they are.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshGiftList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.d("GiftRvPagerFragment--", "giftTypeInt : $giftTypeInt ; onViewCreated : ${this::class.java.name}")
        super.onViewCreated(view, savedInstanceState)
        // Each view gets a new adapter bound to this page's type value, with stable ids.
        adapter = GiftListAdapter(requireContext(), getGiftTypeValue()).apply {
            setHasStableIds(true)
        }
        binding?.giftList?.apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

            layoutManager = GridLayoutManager(requireContext(), 4)

            LogUtil.d("GiftRvPagerFragment--", "_recycledViewPool is null : ${this@GiftRvPagerFragment.recycledViewPool == null}")
            // Shares the view pool handed in from outside
            setRecycledViewPool(this@GiftRvPagerFragment.recycledViewPool)
            adapter = this@GiftRvPagerFragment.adapter

            setHasFixedSize(true)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Image loading pauses while the grid scrolls and resumes when it is idle.
                    // This is skipped when the activity is no longer valid.
                    if (!UIUtils.checkActivityValid(requireActivity())) return
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        RoomImageLoader.getInstance(requireActivity()).pause()
                    } else {
                        RoomImageLoader.getInstance(requireActivity()).resume()
                    }
                }
            })
        }

        // Reuses the listener from init on the first view, or builds a new one after onDestroyView
        // has cleared it.
        adapter?.setListener(giftSelectListener ?: createGiftSelectListener().also { giftSelectListener = it })
    }

    companion object {

        fun createFragment(giftType: GiftType): GiftRvPagerFragment {
            return GiftRvPagerFragment().apply {
                val bundle = Bundle()
                // Stores giftType.value as it is at creation time, so the audited check decides
                // the number.
                bundle.putInt("GIFT_TYPE", giftType.value)
                arguments = bundle
            }
        }
    }
}
