/*
 * Shows the members on mic as a horizontal list of gift recipients with a select-all toggle.
 * Selection is held in two places that the methods keep in step: the select flag on each
 * MicMemberInfo, and the adapter's selectedUids and selectedCount. setupGiftAvatarView loads
 * members from MicMemberManager. For gift type 3 it picks the starting selection from the owner
 * uid, the uids kept from before, or the selected member or first item, and then gives the list to
 * the adapter. The adapter reports later changes through SelectionListener, which updates the
 * select-all label. Detaching drops the listener, the data and the binding.
 */
package com.mivafen.mobile.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftAvatarWidgetBinding
import app.room.MicMemberManager
import com.mivafen.mobile.R
import com.mivafen.mobile.room.gift.adapter.GiftAvatarAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo

class GiftAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var selectListener: GiftAvatarAdapter.SelectionListener? = null
    private var binding: GiftAvatarWidgetBinding? = null
    private var adapter: GiftAvatarAdapter? = null

    init {
        // When every member is selected, the label is marked selected and shows R.string.empty;
        // otherwise it shows all_micro_select. selectedCount is not used here.
        selectListener = GiftAvatarAdapter.SelectionListener { areAll, selectedCount ->
            binding?.tvSelectAll?.setSelected(areAll)
            binding?.tvSelectAll?.setText(context.getString(if (areAll) R.string.empty else R.string.all_micro_select))
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.layout_widget_gift_avatar, this, true)
        adapter = GiftAvatarAdapter().also {
            it.selectionListener = selectListener
        }
        binding?.apply {
            rvAvatar.apply {
                layoutManager = NoBugLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                adapter = this@GiftAvatarView.adapter
                setHasFixedSize(true)
            }
        }
        binding?.viewSelectAll?.apply {
            setOnClickListener {
                // Flips the current label state. A missing binding counts as not selected, so the
                // click then selects all.
                val toSelectState = binding?.tvSelectAll?.isSelected != true
                // The toggle is disabled while flags change and re-enabled at the end of this same
                // handler.
                binding?.viewSelectAll?.isEnabled = false
                binding?.tvSelectAll?.isSelected = toSelectState
                binding?.tvSelectAll?.setText(context.getString(if (toSelectState) R.string.empty else R.string.all_micro_select))
                @Suppress("UNCHECKED_CAST")
                val data = adapter?.data as? List<MicMemberInfo>
                if (!data.isNullOrEmpty()) {
                    for (info in data) {
                        info.setSelect(toSelectState)
                    }
                }
                // Item flags are set above. This call updates the adapter's own selection state,
                // and the refresh rebinds the rows.
                adapter?.selectAll(toSelectState)
                adapter?.refreshAllItems()
                binding?.viewSelectAll?.isEnabled = true
            }
        }
    }

    /**
     * Unselects the label, but picks its text from this container's isSelected, not the label's.
     */
    private fun refreshSelectAllView() {
        binding?.tvSelectAll?.isSelected = false
        binding?.tvSelectAll?.setText(context.getString(if (isSelected) R.string.empty else R.string.all_micro_select))
    }

    /**
     * Precondition: list is not empty, because list[0] is read; both callers check this. The
     * member found by indexOf is preferred. If a selected member exists but is not in the list,
     * only a log line is written and no item is selected.
     */
    private fun setFirstItemSelect(list: List<MicMemberInfo>) {
        var setDefault = false
        val room = MicMemberManager.getSelectedMember()
        if (room != null) {
            val index = list.indexOf(room)
            if (index >= 0) {
                adapter?.selectedCount = 1
                list[index].setSelect(true)
                setDefault = adapter?.selectedUids?.add(room.uid) != null
            } else {
                // 當前開麥帳號中沒有選定帳號
                LogUtil.d("GiftRvSelector", "init: default mic member info not in mic member info list")
                setDefault = true
            }
        }
        if (!setDefault) {
            list[0].setSelect(true)
            adapter?.selectedUids?.add(list[0].uid)
            adapter?.selectedCount = 1
        }
    }

    /**
     * Returns false while the adapter is null (after detach) or holds no data.
     */
    fun hasMicMembers(): Boolean {
        return (adapter?.data?.isNotEmpty() ?: false)
    }

    /**
     * Clears the listener, the data and the binding before super so nothing keeps running against
     * a detached view.
     */
    override fun onDetachedFromWindow() {
        adapter?.selectionListener = null
        selectListener = null
        adapter?.data?.clear()
        adapter = null
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * An empty or null member list hides the view. Only gift type 3 shows the view and sets a
     * selection; other types leave visibility and data as they were.
     */
    fun setupGiftAvatarView(giftType: Int) {
          refreshSelectAllView()
        var list = MicMemberManager.getMicMembers()
        if (list == null || list.isEmpty()) {
            visibility = GONE
            return
        }
        if (giftType == 3) {
            visibility = VISIBLE
            val ownerUid = MicMemberManager.getOwnerUid()
            if (ownerUid != null) {
                val tOwnerUid = ownerUid.toLong()
                adapter?.selectedUids?.clear()
                var index = -1
                // index ends at the match or -1. Example: uids [5, 9, 12] with owner 9 give index
                // 1.
                for (i in list.indices) {
                    index = i
                    if ((list[i].uid == tOwnerUid)) {
                        break
                    }
                    index = -1
                }
                if (index >= 0) {
                    adapter?.selectedCount = 1
                    list[index].setSelect(true)
                    adapter?.selectedUids?.add(tOwnerUid)
                } else { // 當前開麥帳號中沒有選定帳號
                    LogUtil.d("GiftRvSelector", "init: default mic member info not in mic member info list")
                }
                // Sets the owner uid to -1 after this single use.
                MicMemberManager.setOwnerUid(-1L)
            } else {
                if (adapter?.selectedUids?.isEmpty() == true) {
                    setFirstItemSelect(list)
                } else {
                    // Keeps only selected uids still on mic. Example: selected {5, 7} with list
                    // [5, 9] leaves {5}, and member 5 is marked.
                    val selectedUids = mutableListOf<Long>()
                    for(info in list) {
                        if ((adapter?.selectedUids?.contains(info.uid) == true)) {
                            info.setSelect(true)
                            selectedUids.add(info.uid)
                        }
                    }
                    adapter?.selectedUids?.clear()
                    adapter?.selectedUids?.addAll(selectedUids)
                    // If every member on the list is still selected, the label shows the
                    // all-selected state.
                    if (list.size == adapter?.selectedUids?.size) {
                        binding?.tvSelectAll?.isSelected = true
                        binding?.tvSelectAll?.setText(context.getString(R.string.empty))
                    }
                    // If no earlier selection is left, the default pick applies.
                    if (adapter?.selectedUids?.isEmpty() == true) {
                        setFirstItemSelect(list)
                    }
                }
            }
            // With one member, select-all has nothing to add, so its group is hidden.
            if (list.size == 1) {
                binding?.groupSelectAll?.visibility = GONE
            } else {
                binding?.groupSelectAll?.visibility = VISIBLE
            }
            // Runs after the flags are set so the adapter binds the chosen selection.
            adapter?.setNewData(list)
        }
    }
}
