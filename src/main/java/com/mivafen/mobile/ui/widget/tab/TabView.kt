package com.mivafen.mobile.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.TabWidgetBinding

/**
 * The bottom tab bar of the main screen: the four TabItemViews of layout_widget_tab and a fifth,
 * side by side, one of them selected. A tap selects a tab and reports its index.
 */
class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TabWidgetBinding = TabWidgetBinding.inflate(LayoutInflater.from(context))
    val tabs: List<TabItemView> =
        listOf(binding.tabFirst, binding.tabSecond, binding.tabThird, binding.tabFourth, TabItemView(context))
    var selectedIndex = -1
        private set
    private var listener: ((Int) -> Unit)? = null

    init {
        // The binding nests the other tabs in the first; they are laid out in one row instead.
        val row = LinearLayout(context)
        tabs.forEachIndexed { index, tab ->
            (tab.parent as? ViewGroup)?.removeView(tab)
            row.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tab.setOnClickListener { select(index, true) }
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnTabSelectedListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    /** Marks the tab at index selected; notify passes the choice on to the listener. */
    fun select(index: Int, notify: Boolean = false) {
        if (index !in tabs.indices) return
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        selectedIndex = index
        if (notify) listener?.invoke(index)
    }
}
