/*
 * Binds medal rows that show an image, a name and a selector icon, with selection state, selected
 * count and permission supplied from outside through nullable function properties. Tapping the
 * selector either reports an already selected medal to onSelected or asks canSelect first, showing
 * a toast and stopping when it answers false. It then flips the item's type between 0 and other
 * values and refreshes one row or the whole list. Unselected rows hide their selector once 8
 * medals are selected.
 */
package com.mivafen.mobile.ui.me.medal.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.medal.model.MedalBean
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import app.image.loadUrlWithPlaceholder

class MedalDisplayAdapter :
    BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.item_medal_list_display) {

    var canSelect : ((MedalBean) -> Boolean)? = { false }
    var onSelected: ((MedalBean) -> Unit)? = { }

    var isMedalSelected: ((Int) -> Boolean)? = { false }
    var selectedCountProvider: (() -> Int)? = { 0 }
    var onItemClick: ((MedalBean) -> Unit)? = { }

    override fun convert(helper: BaseViewHolder, bean: MedalBean?) {

        val selector = helper.getView<ImageView>(R.id.iv_medal_selector)
        if (bean == null) {
            return
        }

        // Selection comes only from the external lookup by id, not from the item's type field.
        val isSelected = isMedalSelected?.invoke(bean.id) ?: false


        helper.getView<ImageView>(R.id.iv_medal_item).loadUrlWithPlaceholder(
            bean.url,
            reqWidth = 237,
            reqHeight = 237,
            placeholder = R.drawable.avatar_default
        )
        helper.setText(R.id.tv_medal_display_item_name, "${bean.name}")

        helper.itemView.setOnClickListener {
            onItemClick?.invoke(bean)
        }

        // Null provider counts as 0; with a count of 8 an unselected row hides its selector, with
        // 7 it still shows.
        val shouldShowSelector = isSelected || ((selectedCountProvider?.invoke() ?: 0) < 8)

        selector.visibility = if (shouldShowSelector) View.VISIBLE else View.GONE
        selector.setImageResource(
            if (isSelected) R.drawable.medal_select else R.drawable.medal_unselect
        )
        selector.clickSkip {

            // Toggled type: 1 when the medal was of type 0, otherwise 0
            val newType = if (bean.type == 0) 1 else 0

            if (isSelected) {
                onSelected?.invoke(bean)
            }else {
                // Comparing with false lets a null callback, as after clearCallbacks, pass through
                // without blocking.
                if (canSelect?.invoke(bean)  == false) {
                    toast(getString(R.string.s_1041_select_up_to_8_choices))
                    return@clickSkip
                }
            }

            // Uses the holder's position at click time, so a row moved since binding updates its
            // current item.
            data[helper.adapterPosition].type = newType
            // Near the limit the selector visibility of other items may change
            if (selectedCountProvider?.invoke() in 7..8)
                notifyDataSetChanged()
            else
                notifyItemChanged(helper.adapterPosition)
        }
    }
    /**
     * Drops every callback; later binds then treat all medals as unselected with a count of 0.
     */
    fun clearCallbacks() {
        canSelect = null
        onSelected = null
        isMedalSelected = null
        selectedCountProvider = null
        onItemClick = null
    }
}
