/*
 * Places items of a spanned grid in mirrored horizontal positions when the context uses a
 * right-to-left direction, and otherwise leaves layout to SpannedGridLayoutManager. The direction
 * is read once from the captured context, while the content width is read again on every
 * placement.
 */
package com.mivafen.mobile.room.layoutmanager

import android.content.Context
import android.view.View
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.qualerix.androidx.international.utils.LayoutDirectionUtils

class RtlSupportSpanGridLayoutManager(
    context: Context,
    orientation: SpannedGridLayoutManager.Orientation, cellCount: Int
) : SpannedGridLayoutManager(orientation, cellCount) {

    companion object {
        /**
         * Delegates to LayoutDirectionUtils; only reached through lazyRtl, so the direction is
         * checked once per manager.
         */
        private fun isRtlLocale(context: Context): Boolean {
            return LayoutDirectionUtils.isRtl(context)
        }

        /**
         * Width of the content area as tracked by the library's rectsHelper.
         */
        private fun computeWidth(manager: RtlSupportSpanGridLayoutManager): Int {
            return manager.rectsHelper.contentSize.width
        }
    }

    /**
     * The RTL flag is computed on first use and then reused; the content width is read on each use.
     */
    private val lazyRtl = lazy { isRtlLocale(context) }

    private val contentWidth: Int get() = computeWidth(this)

    private val isRtl: Boolean get() = lazyRtl.value

    /**
     * Each mirrored placement subtracts a frame's right and left edges from contentWidth, so the
     * edges swap sides. For example, with contentWidth 300 and a frame from 0 to 100, the view is
     * placed from 200 to 300, plus paddingLeft in vertical mode.
     */
    override fun layoutChild(position: Int, view: View) {
        if (!isRtl) {
            return super.layoutChild(position, view)
        }

        // Mirror the child frame horizontally for right-to-left layouts
        childFrames[position]?.run {
            // Scroll applies along the scrolling axis: vertical offsets in vertical mode,
            // horizontal offsets in horizontal mode.
            val scroll = this@RtlSupportSpanGridLayoutManager.scroll
            val startOffset = getPaddingStartForOrientation()

            if (orientation == Orientation.VERTICAL) {
                layoutDecorated(view,
                    contentWidth - right + paddingLeft,
                    top - scroll + startOffset,
                    contentWidth - left + paddingLeft,
                    bottom - scroll + startOffset)
            } else {
                layoutDecorated(view,
                    contentWidth - right - scroll + startOffset,
                    paddingTop + top,
                    contentWidth - left - scroll + startOffset,
                    bottom + paddingTop)
            }
        }

        // Runs even when no frame exists for the position.
        updateEdgesWithNewChild(view)
    }

}
