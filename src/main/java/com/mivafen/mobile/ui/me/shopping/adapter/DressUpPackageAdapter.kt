/*
 * Adds two kinds of selection to MallItemAdapter. The highlighted row is tracked by the inherited
 * selectedPosition, and the isPurse mark (2 against 1) is stored on the items themselves. A row
 * tap goes to onItemClick and a select-icon tap goes to onPurseClick. Each change refreshes only
 * the affected rows and reports old and new positions through a callback.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DressPackageItemBinding
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.bean.DressUpInfo

class DressUpPackageAdapter(lastIndex: Int) : MallItemAdapter(lastIndex) {

    /**
     * Called by onPurseClick with the item, the previously marked position (-1 if none) and the
     * tapped position.
     */
    var onSelected: ((DressUpInfo, Int, Int) -> Unit)? = null

    /**
     * Called by selectPurse for each row it changes, with selectedPosition passed as both
     * positions.
     */
    var onChanged: ((DressUpInfo, Int, Int) -> Unit)? = null

    /**
     * A second tap on the highlighted row reports a click; any other tap moves the highlight.
     */
    private fun onItemClick(position: Int, item: DressUpInfo){
        if (position == selectedPosition){
            itemClickListener?.invoke(item)
        }else{
            selectItem(item, position)
        }
    }

    /**
     * Keeps at most one item at isPurse 2. Example: row 3 marked, tap row 5 → row 3 becomes 1, row
     * 5 becomes 2, onSelected(item, 3, 5); tap row 5 again → it becomes 1 and onSelected gets an
     * empty DressUpInfo with (5, 5).
     */
    private fun onPurseClick(item: DressUpInfo, position: Int){
        val preInfo = data.firstOrNull { it.isPurse == 2 }?.apply {
            isPurse = 1
        }
        val prePos = preInfo?.let {
            val pos = data.indexOf(it)
            notifyItemChanged(pos)
            pos
        } ?: -1

        // Keeps the saved selection's isPurse in step when it is the tapped item.
        getSavedInfo()?.let {
            if (item.id == it.id){
                it.isPurse = if (prePos != position) 2 else 1
            }
        }

        if (prePos == position){
            onSelected?.invoke(DressUpInfo(), prePos, position)
            return
        }
        data[position].isPurse = 2
        notifyItemChanged(position)
        onSelected?.invoke(item, prePos, position)
    }

    /**
     * Clears whichever item holds isPurse 2 and, when isSelected is true, marks the highlighted
     * row instead; does nothing while selectedPosition is negative.
     */
    fun selectPurse(isSelected:Boolean = false) {
        if (selectedPosition >= 0){
            val preInfo = data.firstOrNull {
                it.isPurse == 2
            }.apply { this?.isPurse = 1 }
            preInfo?.let {
                val pos = data.indexOf(it)
                notifyItemChanged(pos)
                onChanged?.invoke(it, selectedPosition, selectedPosition)
            }
            if (isSelected){
                data[selectedPosition].isPurse = 2
                notifyItemChanged(selectedPosition)
                onChanged?.invoke(data[selectedPosition], selectedPosition, selectedPosition)
            }
        }
    }

    fun selectItem(dressUpInfo: DressUpInfo, position: Int){
        if (position == selectedPosition){
            itemSelectListener?.invoke(dressUpInfo, position, position)
        }else{
            // Old position is captured before saving, so moving from 2 to 4 refreshes rows 2 and 4
            // and reports (2, 4).
            var tempIndex = selectedPosition
            if (selectedPosition >= 0){
                notifyItemChanged(selectedPosition)
            }
            saveSelectedInfo(dressUpInfo)
            saveSelectedPosition(position)
            notifyItemChanged(position)
            itemSelectListener?.invoke(dressUpInfo, tempIndex, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DressPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageItemViewHolder(binding)
    }

    override fun convert(helper: BaseViewHolder, item: DressUpInfo?) {
        if (item == null || helper !is PackageItemViewHolder)
            return

        val binding = helper.binding
        // Captured at bind time and used by both click handlers.
        val position = helper.layoutPosition
        binding.root.clickSkip { onItemClick(position, item) }

        binding.tvMallItemActivityLabel.visibility = if (item.isAllowPurse) View.GONE else View.VISIBLE

        if (item.isPurse == 2){
            binding.selectIcon.setImageResource(R.drawable.select_mall_icon)
        }else{
            binding.selectIcon.setImageResource(R.drawable.unselect_mall_icon)
        }
        binding.selectIcon.clickSkip { onPurseClick(item, position) }

        // The play action appears only on the highlighted row and only for car items.
        if (selectedPosition == position) {
            binding.itemBackground.setBackgroundResource(R.drawable.mall_goods_gb_select)
            if (dressUpType == DressUpType.CAR.type){
                binding.ivItemPlayAction.visibility = View.VISIBLE
            }else{
                binding.ivItemPlayAction.visibility = View.GONE
            }
        } else {
            binding.ivItemPlayAction.visibility = View.GONE
            binding.itemBackground.setBackgroundResource(R.drawable.mall_goods_gb)
        }

        val text = "${item.daysRemaining}${getString(R.string.tian)}"

        binding.itemTime.text = text
        binding.itemName.text = item.name

        // Types other than headwear and room frame hide the SVGA view and show the static image.
        if (dressUpType != DressUpType.HEADWEAR.type && dressUpType != DressUpType.ROOM_FRAME.type) {
            binding.svgaMallItem.visibility = View.GONE
            binding.ivMallItemStatic.visibility = View.VISIBLE
        }
        val staticIcon = binding.ivMallItemStatic
        // COMING_ROOM items load at ImageSizeType.NONE and all others at ITEM; the static icon
        // ends up visible and fully opaque for every type.
        val imageSize = if (dressUpType == DressUpType.COMING_ROOM.type) {
            ImageSizeType.NONE
        } else {
            ImageSizeType.ITEM
        }
        staticIcon.loadUrlByType(item.picUrl, imageSize)
        staticIcon.alpha = 1f
        staticIcon.visibility = View.VISIBLE
    }


}
