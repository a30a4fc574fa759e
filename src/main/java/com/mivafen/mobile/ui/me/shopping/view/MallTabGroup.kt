/*
 * Tab row built from label and DressUpType pairs. setTab creates one AnimatedTabView per pair,
 * adds each to binding.tabContainer and marks the tab at defaultIndex selected without animation.
 * Because of that, defaultIndex must be set before setTab. A click goes through selectTabAt, which
 * reports the chosen type through selectBlock. selectTabByType lets callers select a tab from a
 * carryingType value.
 */
package com.mivafen.mobile.ui.me.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import app.binding.GroupTabMallBinding
import app.tab.AnimatedTabView

import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType

import kotlin.Pair

class MallTabGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    private var tabViews: List<AnimatedTabView> = listOf()
    var tabs: List<Pair<String, DressUpType>> = mutableListOf()
    var defaultIndex: Int = 0
    var selectBlock: ((DressUpType) -> Unit)? = null

    private val binding: GroupTabMallBinding = GroupTabMallBinding.inflateAttached(LayoutInflater.from(context), this, true)

    fun setTab(pair: List<Pair<String, DressUpType>>) {
        tabs = pair
        tabViews = pair.map {
            AnimatedTabView(context).apply {
                setTabText(it.first)
            }
        }
        // defaultIndex is read only here, so changing it after setTab has no effect on the current
        // tabs.
        tabViews.forEachIndexed { index, it ->
            it.setOnClickListener {
                selectTabAt(index)
            }
            val container = binding.tabContainer
            container.addView(it)
            if (index == defaultIndex) {
                it.showSelectedImmediately()
            }
        }
    }

    private fun selectTabAt(i: Int) {

        // prevent multi selects
        if (tabViews.any { it.isAnimating }) {
            return
        }

        // select item i
        if (tabViews[i].setSelectedAnimated(true)) {
            selectBlock?.invoke(tabs[i].second)

            // unselect all items except the one animating
            tabViews.filter {
                it != tabViews[i]
            }.forEach {
                it.setSelectedAnimated(false)
            }
        }
    }

    fun selectTabByType(type: Int) {
        // Picks the first pair whose DressUpType has this carryingType, and selects it through the
        // same animated path as a click.
        val tab = tabs.find { type == it.second.carryingType }
        selectTabAt(tabs.indexOf(tab))
    }
}
