/*
 * Supplies titles and the indicator for a MagicIndicator tab strip built from TabInfo entries.
 * Each title is inflated from item_rank_list_indicator, shows the tab name, and restyles itself
 * through TabTitleListener when selected or deselected. Taps are forwarded by index to a
 * TabClickListener registered with setOnTabClickListener.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import app.indicator.GradientIndicatorView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TabIndicatorAdapter(
    private val context: Context,
    private val tabs: List<TabInfo>?
) : CommonNavigatorAdapter() {

    /**
     * Null until setOnTabClickListener is called; taps in the meantime are ignored.
     */
    private var tabClickListener: TabClickListener? = null

    interface TabClickListener {
        fun onTabClick(position: Int)
    }

    /**
     * A null tab list yields zero tabs.
     */
    override fun getCount(): Int = tabs?.size ?: 0

    override fun getIndicator(context: Context): IPagerIndicator =
        GradientIndicatorView(context).apply {
            // -1 on both sides is MATCH_PARENT, so the indicator spans the whole container.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = CommonPagerTitleView(context)
        pagerTitleView.setContentView(R.layout.item_rank_list_indicator)
        val titleView = pagerTitleView.findViewById<TextView>(R.id.tv_name_ind)
        // A tab with a null name shows an empty title.
        titleView.text = tabs?.get(index)?.name ?: ""
        titleView.typeface = Typeface.DEFAULT
        // This adapter does not switch pages itself; it only reports the tapped index.
        titleView.clickSkip { onTabClick(index) }
        pagerTitleView.setOnPagerTitleChangeListener(TabTitleListener(titleView))
        return pagerTitleView
    }

    private fun onTabClick(position: Int) {
        tabClickListener?.onTabClick(position)
    }

    fun setOnTabClickListener(listener: TabClickListener?) {
        tabClickListener = listener
    }

    /**
     * Switches a title between bold 14sp when selected and regular 12sp when deselected.
     */
    private class TabTitleListener(
        private val view: TextView
    ) : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            view.typeface = Typeface.DEFAULT_BOLD
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            view.typeface = Typeface.DEFAULT
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }

        /**
         * No-ops, so the style changes in one step at selection rather than during the swipe.
         */
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) =
            Unit

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) =
            Unit
    }
}
