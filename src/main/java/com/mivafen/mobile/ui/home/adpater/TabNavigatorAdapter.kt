/*
 * Supplies MagicIndicator's common navigator with one title view per TabInfo and a single rounded
 * gradient line indicator. The indicator is created once with the adapter and reused: the
 * framework's getIndicator restyles and returns it, and the public overload hands out the same
 * instance. Title taps are forwarded by index to an optional listener, and are ignored while none
 * is set.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.BoldToggleView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.TabInfo

class TabNavigatorAdapter(
    private val context: Context,
    private val tabs: List<TabInfo>?
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
    private var indicator = app.indicator.GradientLinePagerIndicator(context)
    private var tabClickListener: OnTabClickListener? = null

    override fun getCount(): Int {
        // A null tab list yields no tabs rather than an error.
        return tabs?.size ?: 0
    }

    override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        // The line is 28dp tall with a radius of half that, giving pill-shaped ends; at a density
        // of 3 that is 84px high with a 42px radius.
        val lineHeight = DensityUtils.dpToPx(this.context, 28f).toFloat()
        indicator.setLineHeight(lineHeight)
        indicator.setRoundRadius(lineHeight / 2)
        indicator.setColors(Color.WHITE)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val titleView = BoldToggleView(this.context)
        titleView.setTextColor(ContextCompat.getColor(this.context, R.color.white_alpha_60))
        titleView.text = tabs?.get(index)?.name
        titleView.setClipColor(Color.WHITE)
        titleView.setOnClickListener {
            tabClickListener?.onTabClick(index)
        }
        return titleView
    }

    fun getIndicator(): app.indicator.GradientLinePagerIndicator {
        return indicator
    }

    fun setTabClickListener(listener: OnTabClickListener?) {
        this.tabClickListener = listener
    }

    interface OnTabClickListener {
        fun onTabClick(index: Int)
    }
}
