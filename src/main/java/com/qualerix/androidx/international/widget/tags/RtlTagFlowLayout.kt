/*
 * Builds one clickable wrapper per adapter item inside a right-to-left-aware flow layout.
 * Assigning the adapter links it to this layout and rebuilds all children at once. Each child from
 * the adapter is placed inside a TagView that takes over its margins. Taps on the wrapper go to
 * the current listener with the item's adapter position.
 */
package com.qualerix.androidx.international.widget.tags

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import tagflow.BaseTagAdapter
import tagflow.RtlFlowLayout
import tagflow.TagView

/**
 * Flow layout of tags made by a BaseTagAdapter; each tag reports taps to the tag click listener.
 */
class RtlTagFlowLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RtlFlowLayout(context, attrs, defStyleAttr), BaseTagAdapter.Marker {

    fun interface OnTagClickListener {
        /** Returns true when the tap is handled. */
        fun onTagClick(view: View, position: Int, parent: RtlFlowLayout): Boolean
    }

    private var onTagClickListener: OnTagClickListener? = null

    /** Setting an adapter shows its tags in place of the current ones. */
    var adapter: BaseTagAdapter<*>? = null
        set(value) {
            // The field is set before showTags runs, because showTags reads it back; a null
            // adapter just clears the tags.
            field = value
            value?.setFlowLayout(this)
            showTags()
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        onTagClickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    private fun showTags() {
        removeAllViews()
        // The cast to Any? lets getView accept each item; with no adapter the method stops after
        // clearing.
        val tagAdapter = adapter as? BaseTagAdapter<Any?> ?: return
        for (position in 0 until tagAdapter.getItemCount()) {
            // Items without a view are skipped, but the remaining tags keep their adapter
            // positions.
            val view = tagAdapter.getView(this, position, tagAdapter.getItem(position)) ?: continue
            val tagView = TagView(context)
            // The item view draws the wrapper's pressed and selected states, since the wrapper
            // takes the clicks.
            view.isDuplicateParentStateEnabled = true
            val params = view.layoutParams
            // The wrapper takes a copy of the item's margins, so spacing in the flow matches the
            // item's layout.
            tagView.layoutParams = if (params is MarginLayoutParams) {
                MarginLayoutParams(params)
            } else {
                MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The item then fills its wrapper.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tagView.addView(view)
            // The listener is read at tap time, so one set after the adapter still applies; its
            // return value is ignored.
            tagView.setOnClickListener {
                onTagClickListener?.onTagClick(tagView, position, this)
            }
            addView(tagView)
        }
    }
}
