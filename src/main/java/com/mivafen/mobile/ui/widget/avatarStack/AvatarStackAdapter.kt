/*
 * Builds each avatar view in code rather than from a layout, so the layout id is 0, and loads its
 * URL; the overlap comes from a negative start margin.
 */
package com.mivafen.mobile.ui.widget.avatarStack

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlAsyncCore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Round avatars of an AvatarStackView; each one after the first overlaps the previous by a third
 * of its width.
 */
class AvatarStackAdapter : BaseQuickAdapter<String, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The avatar is a 24dp square converted to pixels. For example, at density 3 it is 72px.
        val size = (24 * parent.resources.displayMetrics.density).toInt()
        val imageView = AppCompatImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
        }
        return createBaseViewHolder(imageView)
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        // The cast holds because onCreateDefViewHolder makes a bare AppCompatImageView the
        // itemView.
        val imageView = helper.itemView as AppCompatImageView
        val params = imageView.layoutParams as RecyclerView.LayoutParams
        // Views are recycled, so position 0 must reset the margin to 0. For example, at 72px wide,
        // later items get marginStart -24.
        params.marginStart = if (helper.layoutPosition == 0) 0 else -params.width / 3
        imageView.layoutParams = params
        imageView.loadUrlAsyncCore(item, true)
    }
}
