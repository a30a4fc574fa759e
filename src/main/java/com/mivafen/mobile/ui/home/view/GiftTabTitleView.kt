/*
 * Wraps a scaling pager title in a frame so that a small hot badge can sit over its top-end
 * corner. The four indicator callbacks are forwarded to the title given to setTitle and do nothing
 * until one is set. The badge is added or hidden separately through showHotIcon.
 */
package com.mivafen.mobile.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.widget.ScalePagerTitleView
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GiftTabTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPagerTitleView {

    var iv: AppCompatImageView? = null

    private var title: ScalePagerTitleView? = null

    override fun onSelected(index: Int, totalCount: Int) {
        title?.onSelected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        title?.onLeave(index, totalCount, percent, leftToRight)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title?.onDeselected(index, totalCount)
    }

    override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        title?.onEnter(index, totalCount, percent, leftToRight)
    }

    /**
     * Each true call builds and adds a new 24 by 14 dp image and points iv at it. False only hides
     * the image iv points to, and does nothing if none was ever added.
     */
    fun showHotIcon(showIv: Boolean) {
        if (showIv) {
            LogUtil.d("GiftSendDialogTabTitleView", "drawIv: showIv = $showIv")
            val hotIcon = AppCompatImageView(context)
            iv = hotIcon
            addView(hotIcon)
            hotIcon.setImageResource(R.mipmap.gift_tab_hot_icon)
            // The cast holds because addView without params gives the child the frame's default
            // layout params.
            val layoutParams = (hotIcon.layoutParams as LayoutParams).apply {
                height = dp2px(14)
                width = dp2px(24)
                gravity = Gravity.TOP or Gravity.END
            }
            hotIcon.layoutParams = layoutParams
            hotIcon.isVisible = true
        } else {
            iv?.isVisible = false
        }
    }

    /**
     * Each call adds another child anchored to the bottom and makes it the only target of the
     * forwarded callbacks.
     */
    fun setTitle(title: ScalePagerTitleView) {
        this.title = title
        addView(title)
        val layoutParams = (title.layoutParams as LayoutParams).apply {
            gravity = Gravity.BOTTOM
        }
        title.layoutParams = layoutParams
    }
}
