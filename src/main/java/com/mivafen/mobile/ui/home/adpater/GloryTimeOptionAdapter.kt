/*
 * Renders one selectable row per GloryTopInfo, mapping its type 1 to 10 to a medal icon and a
 * count range label. All rows share a single selectedType. Tapping a row reports its type, stores
 * it and rebinds every row so only the matching row shows its selected background. selectForCount
 * and the getters read or set the same value from outside.
 */
package com.mivafen.mobile.ui.home.adpater

import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import android.view.View
import android.view.ViewGroup
import app.binding.ItemOptionGloryTimeBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.GloryTopInfo

/**
 * 荣耀之巅数量快捷选项适配器，展示 1-10/11-20/…/91-100 数量范围
 */
class GloryTimeOptionAdapter : BaseItemAdapter<GloryTopInfo>() {

    /**
     * Zero matches no type, so no row looks selected until a tap or selectForCount.
     */
    private var selectedType: Int = 0

    private var onSelectListener: (Int) -> Unit = {}

    private val medalIconMap = mapOf(
        1 to R.mipmap.glory_medal_level_1,
        2 to R.mipmap.glory_medal_level_2,
        3 to R.mipmap.glory_medal_level_3,
        4 to R.mipmap.glory_medal_level_4,
        5 to R.mipmap.glory_medal_level_5,
        6 to R.mipmap.glory_medal_level_6,
        7 to R.mipmap.glory_medal_level_7,
        8 to R.mipmap.glory_medal_level_8,
        9 to R.mipmap.glory_medal_level_9,
        10 to R.mipmap.glory_medal_level_10
    )

    /**
     * Insertion order runs from 10 down to 1; getSelectedIndex depends on it.
     */
    private val rangeLabelMap = mapOf(
        10 to "91-100",
        9 to "81-90",
        8 to "71-80",
        7 to "61-70",
        6 to "51-60",
        5 to "41-50",
        4 to "31-40",
        3 to "21-30",
        2 to "11-20",
        1 to "1-10"
    )

    override fun bindData(
        holder: ItemViewHolder<GloryTopInfo>?,
        info: GloryTopInfo?,
        position: Int,
        itemViewType: Int
    ) {
        if (holder !is GloryTopViewHolder) return
        val item = info ?: return
        val b = holder.binding

        b.medal.setImageResource(
            medalIconMap[item.type] ?: R.mipmap.glory_medal_level_1
        )
        b.title.text = rangeLabelMap[item.type] ?: ""

        val isSelected = item.type == selectedType
        b.viewBgSelected.visibility = if (isSelected) View.VISIBLE else View.GONE

        b.root.setOnClickListener {
            // The listener runs before selectedType changes, so it sees the previous selection
            // through getSelectedType.
            onSelectListener(item.type)
            selectedType = item.type
            notifyDataSetChanged()
        }

        b.avatar.loadUrlAsyncCore(
            url = item.avatar,
            isCircle = true
        )
    }

    fun getSelectedType(): Int = selectedType

    fun getSelectedIndex(): Int {
        // Type 3 sits at index 7 in this key order; a type not in the map, such as 0, gives 0.
        val index = rangeLabelMap.keys.toList().indexOf(selectedType)
        return if (index >= 0) index else 0
    }

    // 每 10 个为一档，不足 10 个按第一档处理
    fun selectForCount(count: Int) {
        if (count <= 10) {
            selectedType = 1
            return
        }
        // Count 20 gives 19/10+1 = 2 and count 25 gives 3; nothing is redrawn here, so rows show
        // the change on their next bind.
        selectedType = (count - 1) / 10 + 1
    }

    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelectListener = listener
    }

    override fun createViewHolder(
        viewParent: ViewGroup,
        itemView: View,
        viewType: Int
    ): ItemViewHolder<GloryTopInfo> {
        val lp = itemView.layoutParams
        // Forces full width on the inflated row, which needs layout params already set.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.layoutParams = lp
        val binding = ItemOptionGloryTimeBinding.bind(itemView)
        return GloryTopViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_option_glory_time
}
