/*
 * Binds filter items (image and name) into rows and marks one selected row; setSelectedPosition
 * moves the mark and rebinds the rows.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import com.androidx.faceunity.entity.FilterItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R

class FilterRecyclerAdapter : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_beauty_filter){

    /**
     * Starts at 0, so the first row counts as selected before any call.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: FilterItem?) {
        item ?: return
        helper.setGone(R.id.item_avatar_select_iv, selectedPosition == helper.adapterPosition)
        helper.setImageResource(R.id.item_avatar_riv,item.imageRes)
        helper.setText(R.id.item_name_tv,item.name)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row so the previously marked row loses its selection state too.
        notifyItemRangeChanged(0, itemCount)
    }
}
