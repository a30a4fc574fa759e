/*
 * Feeds a MagicIndicator CommonNavigator one BoldToggleView title per TabInfo, plus a line
 * indicator. Titles are built on demand with the stored context, the white_alpha_60 text color
 * clipping to white and the current textSize. A tap forwards the tab's position to the registered
 * listener.
 */
package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.BoldToggleView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 首页导航 Adapter
 */
class TabTitleAdapter(mContext: Context, tabList: List<TabInfo>?) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

    private val context = mContext
    private val tabs = tabList
    private var tabClickListener: OnTabClickListener? = null

    private var textSize = 16f
    private var indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)

    override fun getCount(): Int {
        // A null tab list yields no tabs.
        return tabs?.size?: 0
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        // Each call builds a fresh indicator.
        return net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)
    }

    override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
        val title = BoldToggleView(this.context)
        title.setTextColor(ContextCompat.getColor(this.context, R.color.white_alpha_60))
        val tabInfo = tabs?.get(position)
        title.text = tabInfo?.name
        title.setClipColor(Color.WHITE)
        // textSize is in sp, 16 by default, and is turned into pixels here.
        title.setTextSize(DensityUtils.sp2px(this.context, textSize))

        title.setOnClickListener {
            // The position is fixed when the title is built; with no listener the tap does
            // nothing.
            tabClickListener?.onTabSelected(position)
        }
        return title

    }

    fun setTabClickListener(listener: OnTabClickListener?) {
        tabClickListener = listener
    }

    fun setTextSize(size: Float) {
        // Only titles built after this call use the new size.
        textSize = size
    }

    interface OnTabClickListener {
       fun onTabSelected(position: Int)
    }
}
