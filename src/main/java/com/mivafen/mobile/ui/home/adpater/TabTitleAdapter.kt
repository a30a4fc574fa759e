package com.mivafen.mobile.ui.home.adpater

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.widget.BoldToggleView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.TabInfo
import yb.c_2
import yb.d_2

/**
 * 首页导航 Adapter
 */
class TabTitleAdapter(mContext: Context, tabList: List<TabInfo>?) : yb.a_2() {

    private val context = mContext
    private val tabs = tabList
    private var tabClickListener: OnTabClickListener? = null

    private var textSize = 16f
    private var indicator = zb.l_2(context)

    /**
     * Null tabs count as zero tabs.
     */
    override fun a(): Int {
        return tabs?.size?: 0
    }

    override fun b(context: Context): c_2 {
        return zb.k_2(context)
    }

    override fun c(context: Context?, position: Int): d_2 {
        // Uses the constructor context, not the one passed in.
        val title = BoldToggleView(this.context)
        title.setTextColor(ContextCompat.getColor(this.context, R.color.white_alpha_60))
        // Throws if position is past the list's end. When tabs is null the title is left null.
        val tabInfo = tabs?.get(position)
        title.text = tabInfo?.name
        title.setClipColor(Color.WHITE)
        title.setTextSize(DensityUtils.j(this.context, textSize))

        title.setOnClickListener {
            // The position is captured when the title is built.
            tabClickListener?.onTabSelected(position)
        }
        return title

    }

    fun setTabClickListener(listener: OnTabClickListener?) {
        tabClickListener = listener
    }

    /**
     * Applies only to titles created after this call.
     */
    fun setTextSize(size: Float) {
        textSize = size
    }

    interface OnTabClickListener {
       fun onTabSelected(position: Int)
    }
}
