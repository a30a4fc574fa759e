/*
 * Shows up to three gift badges in a fixed horizontal row that cannot scroll, and hides itself
 * when there are none. init inflates the layout and wires the row's list to a lazily built
 * adapter, and setupGiftBadgeView then supplies the data. Touches on the row are passed on to the
 * row's parent. The adapter's list is emptied when the view detaches.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.adapter.GiftBadgeAdapter
import kotlin.LazyThreadSafetyMode

class GiftBadgeView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * No locking is needed because it is private and first read in init.
     */
    private val giftBadgeAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    private var nextView: ImageView? = null

    init {
        inflate(context, R.layout.layout_widget_gift_badge, this)

        val contributeRecycler = findViewById<RecyclerView>(R.id.rv_contribute)
        contributeRecycler.layoutManager = object: LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        contributeRecycler.setOnTouchListener { v, event ->
            dispatchTouchToParent(contributeRecycler, v, event)
        }
        contributeRecycler.adapter = giftBadgeAdapter
        contributeRecycler.setHasFixedSize(true)

        nextView = findViewById(R.id.iv_next)
    }

    fun setupGiftBadgeView(gifts: List<String>?) {
        // A null list and an empty list both take the hide branch below.
        gifts?.takeIf { it.isNotEmpty() }?.run {
            visibility = View.VISIBLE

            if (size > 3) {
                // subList is a view over the caller's list, so it is copied into a new ArrayList
                // before being handed over. For example, 5 gifts keep only the first 3.
                val realData = subList(0, 3)
                giftBadgeAdapter.setNewData(ArrayList(realData))
            } else {
                giftBadgeAdapter.setNewData(this)
            }
        } ?: run {
            giftBadgeAdapter.data.clear()
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        giftBadgeAdapter.data.clear()
        super.onDetachedFromWindow()
    }

    companion object {

        private fun createAdapter() = GiftBadgeAdapter()

        /**
         * Calls the parent's onTouchEvent directly and returns its result, so touches on the row
         * act on the parent. Without a ViewGroup parent it returns false and the row handles the
         * touch itself.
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
