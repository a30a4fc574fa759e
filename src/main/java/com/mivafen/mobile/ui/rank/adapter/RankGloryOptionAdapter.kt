/*
 * Shows up to ten glory ranking ranges as selectable rows, each with a medal, a range label and
 * the item's avatar. The medal and label come from the row position, not from the item. A tap
 * highlights one row at a time and reports that row's range key.
 */
package com.mivafen.mobile.ui.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.GloryTopInfo
import app.binding.ItemOptionGloryTimeBinding
import app.image.loadAvatar

/**
 * Layout id 0 is not used for inflation because onCreateViewHolder inflates the binding itself.
 */
class RankGloryOptionAdapter : BaseQuickAdapter<GloryTopInfo, OptionGloryTimeViewHolder>(0) {


    /**
     * Row 0 stays highlighted until the user taps another row.
     */
    private var selectedPosition: Int = 0

    private var onItemSelected: (Int) -> Unit = {}


    private val gloryMedalIcons = listOf(
        R.mipmap.glory_medal_level_1,
        R.mipmap.glory_medal_level_2,
        R.mipmap.glory_medal_level_3,
        R.mipmap.glory_medal_level_4,
        R.mipmap.glory_medal_level_5,
        R.mipmap.glory_medal_level_6,
        R.mipmap.glory_medal_level_7,
        R.mipmap.glory_medal_level_8,
        R.mipmap.glory_medal_level_9,
        R.mipmap.glory_medal_level_10
    )

    /**
     * Each key is the row position plus one. Both lists have ten entries, and getItemCount relies
     * on that count.
     */
    private val rangeLabels = listOf(
        1 to "1-10",
        2 to "11-20",
        3 to "21-30",
        4 to "31-40",
        5 to "41-50",
        6 to "51-60",
        7 to "61-70",
        8 to "71-80",
        9 to "81-90",
        10 to "91-100"
    )


    override fun convert(helper: OptionGloryTimeViewHolder, item: GloryTopInfo?) {
        val binding = helper.binding
        binding.medal.setImageResource(gloryMedalIcons[helper.layoutPosition])
        val labelInfo = rangeLabels[helper.layoutPosition]
        binding.title.text = labelInfo.second
        val matches = helper.layoutPosition == selectedPosition
        binding.viewBgSelected.isVisible = matches

        binding.root.setOnClickListener {
            // Tapping position 2 passes key 3 ("21-30"). Both the old and the new row are rebound,
            // so only the new row shows the highlight.
            onItemSelected.invoke(rangeLabels[helper.layoutPosition].first)
            notifyItemChanged(selectedPosition)
            selectedPosition = helper.layoutPosition
            notifyItemChanged(selectedPosition)
        }

        binding.avatar.loadAvatar(item?.avatar, true)
    }

    /**
     * 最多10个子项
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // Capping at 10 keeps layoutPosition within the ten-entry lists; with 14 items, only 10
        // rows show.
        return if (itemCount > 10) 10 else itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionGloryTimeViewHolder {
        val v =
            ItemOptionGloryTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionGloryTimeViewHolder(v)
    }


}
