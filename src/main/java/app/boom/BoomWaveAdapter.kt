/*
 * Shows one row per level, each with an image resource, a pair of colours for its level and a wave
 * header. The wave animates at the given progress for the current level and is nearly full for
 * levels already passed. Later levels hide it. The colours come from BoomResources.colorPairs, at
 * the index LevelUtils.levelIndex derives from position and count.
 */
package app.boom

import android.view.View
import android.view.ViewGroup
import app.binding.ItemBoomBinding
import app.adapter.BaseItemAdapter
import app.adapter.ItemViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.color
import app.utils.LevelUtils

class BoomWaveAdapter(private var currentLevel: Int, private val progress: Float) : BaseItemAdapter<Int>() {
    class BoomWaveViewHolder(var viewBinding: ItemBoomBinding) : ItemViewHolder<Int>(viewBinding.root)

    override fun createViewHolder(parent: ViewGroup, item: View, viewType: Int): ItemViewHolder<Int> {
        /**
         * Forces each inflated row to full width before it is bound.
         */
        val layoutParams = item.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        item.layoutParams = layoutParams
        val bind = ItemBoomBinding.bind(item)
        return BoomWaveViewHolder(bind)
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_boom
    override fun bindData(viewHolder: ItemViewHolder<Int>, item: Int?, index: Int, count: Int) {
        if (viewHolder !is BoomWaveViewHolder) {
            return
        }
        val levelIndex = LevelUtils.levelIndex(index, count)
        val binding = viewHolder.viewBinding
        if (item != null) {
            binding.imageViewBoom.setImageResource(item)
        }
        val colorPair = BoomResources.colorPairs[levelIndex]
        binding.boomWaveHeader.startColor = colorPair.first.color
        binding.boomWaveHeader.closeColor = colorPair.second.color
        // Turns the 0-based index into a 1-based level number. Example: with currentLevel 3, index
        // 2 is current, indices 0 and 1 count as passed, and every later one stays hidden.
        val maskIndex = levelIndex + 1

        val isCurrentLv = maskIndex == currentLevel
        // Levels already passed show a nearly full wave
        val isNextStep = maskIndex < currentLevel
        if (!isCurrentLv) {
            binding.boomWaveHeader.stopAnimation()
            binding.boomWaveHeader.visibility = View.INVISIBLE
        } else {
            binding.boomWaveHeader.startAnimation()
            binding.boomWaveHeader.visibility = View.VISIBLE
            binding.boomWaveHeader.progress = progress
        }
        // Runs after the hide branch, so passed levels become visible again with a fixed progress.
        if (isNextStep) {
            binding.boomWaveHeader.progress = 0.88f
            binding.boomWaveHeader.startAnimation()
            binding.boomWaveHeader.visibility = View.VISIBLE
        }
        // Only the current level's label is enabled.
        binding.textViewBoom.isEnabled = isCurrentLv
        binding.textViewBoom.text = "Lv.${maskIndex}"
    }
}
