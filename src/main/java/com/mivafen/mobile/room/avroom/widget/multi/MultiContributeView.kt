/*
 * Shows contribution entries as a horizontal strip of overlapping items. setupMultiContributeView
 * reverses the given list and hands it to the adapter, or hides the view when there is nothing to
 * show. Item clicks come back through onItemClick, which looks up the entry and passes it to the
 * registered ContributeListener. Detaching from the window drops the data and both listeners.
 */
package com.mivafen.mobile.room.avroom.widget.multi

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.room.avroom.adapter.multi.MultiContributeAdapter
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import kotlin.LazyThreadSafetyMode
import contribute.ContributeListener

class MultiContributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr), BaseQuickAdapter.OnItemClickListener {

    /**
     * Built on first use, which happens in init. NONE mode skips locking, so access must stay on
     * one thread.
     */
    private val multiContributeAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    private var itemClickListener: ContributeListener? = null

    init {
        // The third argument reverses the layout, so adapter position 0 is placed at the far end
        // from the usual start. stackFromEnd is turned on only in right-to-left layouts.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true).apply {
            stackFromEnd = LayoutDirectionUtils.isRtl(context)
        }
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        adapter = multiContributeAdapter
        setHasFixedSize(true)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                child: View,
                parent: RecyclerView,
                state: State
            ) {
                super.getItemOffsets(outRect, child, parent, state)
                LogUtil.d(
                    TAG,
                    "childLayoutPosition : ${parent.getChildLayoutPosition(child)} ; childCount : $childCount"
                )
                // 除最后一项外，左侧偏移 -3dp 使相邻项重叠
                if (parent.getChildAdapterPosition(child) != multiContributeAdapter.data.size - 1) {
                    // Example: with three items, positions 0 and 1 get a -3dp left offset and
                    // position 2 gets none.
                    outRect.left = DensityUtils.dpToPx(context, -3f)
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        multiContributeAdapter.onItemClickListener = null
        // Because the data is cleared here, the strip stays empty after reattach until
        // setupMultiContributeView runs again.
        multiContributeAdapter.setNewData(null)
        itemClickListener = null
        super.onDetachedFromWindow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // An empty list or a position outside it yields null, so the click is ignored.
        val data = multiContributeAdapter.data.takeIf { it.isNotEmpty() && position in it.indices }
        data?.get(position)?.let { itemClickListener?.onContributeClick(it) }
    }

    fun setOnItemClickListener(l: ContributeListener?) {
        itemClickListener = l
    }

    fun setupMultiContributeView(data: MutableList<ContributeInfo>?) {
        if (data.isNullOrEmpty()) {
            multiContributeAdapter.setNewData(null)
            visibility = View.GONE
        } else {
            // Reverses the caller's list in place: [A, B, C] becomes [C, B, A] for both the
            // adapter and the caller.
            data.reverse()
            multiContributeAdapter.setNewData(data)
            visibility = View.VISIBLE
        }
    }

    private fun createAdapter() = MultiContributeAdapter().apply {
        onItemClickListener = this@MultiContributeView
    }

    companion object {

        private const val TAG = "MultiContributeView"
    }
}
