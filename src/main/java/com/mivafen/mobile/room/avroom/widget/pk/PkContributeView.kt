/*
 * A RecyclerView that lists contributors through PkDetailPageContributeAdapter, set up from two
 * styled attributes. setContributeData replaces the adapter data, falls back to three placeholder
 * entries when the list is null or empty, and clears the list when hasData is false. Adapter item
 * clicks come back through onItemClick and are passed on to a ContributeListener with the clicked
 * entry. Detaching clears both listeners and the data.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.attrs.AttrIdTable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.room.avroom.adapter.pk.PkDetailPageContributeAdapter
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo
import contribute.ContributeListener

class PkContributeView : RecyclerView, BaseQuickAdapter.OnItemClickListener {

    /**
     * One shared empty entry, used for every placeholder row.
     */
    private val defaultPkDetailInfo: ContributeInfo by lazy(LazyThreadSafetyMode.NONE) { ContributeInfo() }

    /**
     * Three references to the same placeholder instance.
     */
    private val defaultPkDetailEmptyList: MutableList<ContributeInfo> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(defaultPkDetailInfo, defaultPkDetailInfo, defaultPkDetailInfo)
    }

    private var itemClickListener: ContributeListener? = null
    /**
     * Created only when first read, at the adapter assignment in the constructor, after
     * isHorizontal and isReverse hold their styled values.
     */
    private val pkDetailPageContributeAdapter: PkDetailPageContributeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PkDetailPageContributeAdapter(isHorizontal, isReverse).apply {
            onItemClickListener = this@PkContributeView
        }
    }

    private var isNotRanked: Boolean = false
    private var isHorizontal: Boolean = false
    private var isReverse: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, AttrIdTable.PkContributeView, defStyle, 0)
        // An attribute value of 0 at index 1 makes isHorizontal true, and it is passed as
        // LinearLayoutManager's reverseLayout argument while the orientation is always HORIZONTAL.
        isHorizontal = a.getInt(1, 0) == 0
        isReverse = a.getBoolean(0, false)

        layoutManager = LinearLayoutManager(context, HORIZONTAL, isHorizontal)
        // Turning off change animations stops updated rows from cross-fading.
        itemAnimator?.takeIf { it is DefaultItemAnimator }?.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        this@PkContributeView.adapter = pkDetailPageContributeAdapter
        setHasFixedSize(true)
        a.recycle()
    }

    fun setContributeData(senders: List<ContributeInfo>?, hasData: Boolean, rank: Int) {
        // Padded below, so work on a copy of the caller's list.
        val datas: MutableList<ContributeInfo>? = senders?.toMutableList()
        // A rank of -1 sets isNotRanked.
        isNotRanked = rank == -1
        if (hasData) {
            // When datas is non-empty, listData is that same list object, so the padding below
            // also reaches the adapter.
            val listData = datas?.takeIf { it.isNotEmpty() } ?: run {
                defaultPkDetailEmptyList
            }
            if (!datas.isNullOrEmpty()) {
                LogUtil.d("PkContributeView", "")
                // Pad the list to three entries
                when (datas.size) {
                    1 -> {
                        datas.add(defaultPkDetailInfo)
                        datas.add(defaultPkDetailInfo)
                    }
                    2 -> {
                        datas.add(defaultPkDetailInfo)
                    }
                    else -> {}
                }
            }
            pkDetailPageContributeAdapter.setNewData(listData)
        } else {
            pkDetailPageContributeAdapter.setNewData(null)
        }
    }

    override fun onDetachedFromWindow() {
        pkDetailPageContributeAdapter.onItemClickListener = null
        pkDetailPageContributeAdapter.setNewData(null)
        itemClickListener = null
        super.onDetachedFromWindow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val items = pkDetailPageContributeAdapter.data
        // The position is checked against the current data, which may have changed since the
        // click.
        val data = if (items.isNotEmpty() && position in items.indices) {
            items[position]
        } else {
            null
        }
        data ?: return
        // A listener is needed, and clicks are dropped silently when none is set.
        itemClickListener?.onContributeClick(data)
    }

    fun setOnItemClickListener(listener: ContributeListener?) {
        itemClickListener = listener
    }
}
