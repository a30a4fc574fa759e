/*
 * Shows up to three ranking entries in a fixed, non-scrolling horizontal row and hides itself when
 * the list is null or empty. init inflates the layout and attaches a lazily built adapter, and
 * setupGiftContributeView then fills it. Touch events on the row are routed to the row's parent
 * instead of scrolling it. Detaching from the window clears the adapter's list.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.adapter.GiftContributeAdapter
import com.pelridor.xchat_core.bean.RankingItemInfo
import kotlin.LazyThreadSafetyMode

class GiftContributeView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * It is first read while init runs and stays private, so it is built without synchronization.
     */
    private val giftContributeAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    init {
        inflate(context, R.layout.layout_widget_gift_contribute, this)

        val contributeRecycler = findViewById<RecyclerView>(R.id.rv_contribute)
        contributeRecycler.layoutManager = object: LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        contributeRecycler.setOnTouchListener { v, event ->
            dispatchTouchToParent(contributeRecycler, v, event)
        }
        contributeRecycler.adapter = giftContributeAdapter
        contributeRecycler.setHasFixedSize(true)
    }

    fun setupGiftContributeView(records: List<RankingItemInfo>?) {
        // Both null and empty records fall through to the branch that clears the data and hides
        // the view.
        records?.takeIf { it.isNotEmpty() }?.run {
            visibility = View.VISIBLE

            if (size > 3) {
                // The three-item subList still reads through to the original list, so a fresh
                // ArrayList copy is passed. For example, 7 records show entries 0 to 2.
                val realData = subList(0, 3)
                giftContributeAdapter.setNewData(ArrayList(realData))
            } else {
                giftContributeAdapter.setNewData(this)
            }
        } ?: run {
            giftContributeAdapter.data.clear()
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        giftContributeAdapter.data.clear()
        super.onDetachedFromWindow()
    }

    companion object {

        private fun createAdapter() = GiftContributeAdapter()

        /**
         * Returns whatever the parent's onTouchEvent returns, so the parent's own touch handling
         * sees the row's events. When the parent is not a ViewGroup, false lets the row handle
         * them.
         */
        private fun dispatchTouchToParent(view: RecyclerView, v: View, event: MotionEvent): Boolean {
            val parent = view.parent
            val parentViewGroup = parent as? ViewGroup
            parentViewGroup?.let {
                return it.onTouchEvent(event)
            }
            return false
        }
    }
}
