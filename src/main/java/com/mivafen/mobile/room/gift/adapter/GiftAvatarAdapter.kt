/*
 * Binds mic member entries to avatar cells and tracks which of them are chosen. A tap on a cell
 * flips the member's isSelect flag, keeps selectedUids and selectedCount in step with it, tells
 * selectionListener whether every item is now chosen, and rebinds that cell so its border and
 * checkbox follow the flag. selectAll sets the counters in bulk, and refreshAllItems rebinds every
 * cell.
 */
package com.mivafen.mobile.room.gift.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.loadAvatarImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo
import java.util.ArrayList

class GiftAvatarAdapter : BaseQuickAdapter<MicMemberInfo, BaseViewHolder>(R.layout.list_item_gift_avatar) {

    /**
     * Border colour for chosen avatars; unchosen ones get a transparent border.
     */
    private val selectedBorderColor = Color.parseColor("#FE00FC")
    var selectedCount = 0
    var selectedUids: MutableList<Long> = ArrayList()
    var selectionListener: SelectionListener? = null

    override fun convert(helper: BaseViewHolder, item: MicMemberInfo?) {
        item?.let { member ->
            val avatarView: RoundedImageView = helper.getView(R.id.avatar)
            avatarView.loadAvatarImage(member.avatar)

            // A chosen member shows no number; otherwise the 0-based micPosition is shown 1-based,
            // so position 0 reads "1".
            val label = if (member.isSelect) "" else (member.micPosition + 1).toString()
            val isOwner = member.isRoomOwner
            val showOwnerIndicator = isOwner
            // The room owner gets the owner indicator instead of the numbered checkbox; a
            // non-owner gets the checkbox only when micPosition is above -1.
            val showCheckbox = !isOwner && member.micPosition > -1

            helper.setGone(R.id.ck_pos_owner, showOwnerIndicator)
                .setGone(R.id.cb_member_select, showCheckbox)
                .setChecked(R.id.ck_pos_owner, member.isSelect)
                .setChecked(R.id.cb_member_select, member.isSelect)
                .setText(R.id.cb_member_select, label)

            if (member.isSelect) {
                avatarView.borderColor = selectedBorderColor
            } else {
                avatarView.borderColor = Color.TRANSPARENT
            }

            val container: RelativeLayout = helper.getView(R.id.avatar_container)
            container.setOnClickListener { _ ->
                if (itemCount != 1) {
                    if (member.isSelect) {
                        selectedUids.remove(member.uid)
                        member.isSelect = false
                        selectedCount--
                    } else {
                        selectedUids.add(member.uid)
                        member.isSelect = true
                        selectedCount++
                    }
                    // Example: with 3 items and 2 chosen, choosing the third makes selectedCount
                    // 3, equal to itemCount, so the listener gets (true, 3); undoing it then sends
                    // (false, 2).
                    if (selectedCount == itemCount) {
                        selectionListener?.onSelectionChanged(true, selectedCount)
                    } else {
                        selectionListener?.onSelectionChanged(false, selectedCount)
                    }
                    // Rebinds only the tapped cell so its border, checkbox and label reflect the
                    // new flag.
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }


    fun refreshAllItems() {
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Sets selectedCount and selectedUids only: true takes itemCount and every uid in data, false
     * zeroes the count and empties the list. Item isSelect flags and the cells are not touched
     * here, and any exception is only logged.
     */
    fun selectAll(select: Boolean) {
        selectedCount = if (select) itemCount else 0
        try {
            if (select) {
                selectedUids = data.map { it.uid }.toMutableList()
            } else {
                selectedUids.clear()
            }
        } catch (e: Exception) {
            LogUtil.e("GiftAvatarAdapter", e.message ?: "")
        }
    }



    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the listener stops callbacks once the adapter is detached.
        selectionListener = null
    }

    fun interface SelectionListener {
        fun onSelectionChanged(isAllSelected: Boolean, count: Int)
    }
}
