/*
 * Shop grid adapter for DressUpInfo items that keeps its selection state per category, keyed by
 * dressUpType, so each category restores its own highlighted row and saved item. convert binds the
 * images, price, duration, badges and highlight of a row, and wires the tap that moves the
 * selection. The other public methods change the selection from outside and then rebind the rows.
 * Two trackers are kept: selectedPosition is the highlighted row of each type, while selectedIndex
 * together with selectedInfo marks the worn item, and getSelectedItemId compares the two.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.bean.DressUpInfo
import app.binding.ItemMallLayoutBinding
import app.image.loadUrlByType

open class MallItemAdapter(var dressUpType: Int) :
    BaseQuickAdapter<DressUpInfo, BaseViewHolder>(R.layout.item_mall_layout) {

    /**
     * Called when the row that is already highlighted is tapped again.
     */
    var itemClickListener: ((selectInfo: DressUpInfo) -> Unit)? = null

    /**
     * Called after a different row becomes highlighted, with the previous position (-1 if none)
     * and the new one.
     */
    var itemSelectListener: ((selectInfo: DressUpInfo, oldPosition: Int, position: Int) -> Unit)? =
        null
    private var selectedInfo: DressUpInfo? = null
    /**
     * -2 means no worn item has been recorded yet, and -1 means the recorded selection was toggled
     * off.
     */
    private var selectedIndex: Int = -2
    /**
     * The last tapped item of each dressUpType, read back by getSavedInfo.
     */
    private val savedInfos = mutableMapOf<Int, DressUpInfo>()
    /**
     * Only HEADWEAR and CAR start with an entry; other types get one when a position is first
     * saved, and the getter reads a missing entry as -1.
     */
    private val selectedPositions = mutableMapOf(
        Pair(DressUpType.HEADWEAR.type, -1),
        Pair(DressUpType.CAR.type, -1),
    )

    override fun convert(helper: BaseViewHolder, item: DressUpInfo?) {
        if (item == null) return
        val binding = (helper as? MallItemViewHolder)?.binding ?: return
        // The click lambda below uses the layoutPosition captured at bind time, so the row must be
        // rebound whenever its position changes.
        val itemPosition = (helper as? MallItemViewHolder)?.layoutPosition ?: return

        binding.root.clickSkip{
            // Tapping another row rebinds the old highlight, saves the item and the position for
            // this type, then rebinds the new row. Example: with the highlight at 2, tapping row 5
            // rebinds rows 2 and 5, and the listener gets (item, 2, 5).
            if (itemPosition == selectedPosition) {
                itemClickListener?.invoke(item)
            } else {
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition)
                val oldSelectedPosition = selectedPosition
                // 选中当前
                saveSelectedInfo(item)
                saveSelectedPosition(itemPosition)
                notifyItemChanged(itemPosition)
                itemSelectListener?.invoke(item, oldSelectedPosition, itemPosition)
            }
        }

        // A recycled view may still play the previous item's animation, so it is stopped and
        // cleared first.
        if (binding.ivMallItem.isAnimating) {
            binding.ivMallItem.stopAnimation()
            binding.ivMallItem.clear()
        }

        if (item.vggUrl.isNullOrEmpty()) {
            binding.ivMallItem.visibility = View.GONE
        }

        // Entrance items load at ImageSizeType.NONE, and every other category uses ITEM.
        val loadSizeType =
            if (dressUpType == DressUpType.COMING_ROOM.type) ImageSizeType.NONE else ImageSizeType.ITEM
        binding.ivMallItemStatic.apply {
            alpha = 1f
            loadUrlByType(item.picUrl, loadSizeType)
            visibility = View.VISIBLE
        }

        // isPurse values 1 and 2 both show the owned label.
        if (item.isPurse == 2 || item.isPurse == 1) {
            binding.tvItemHave.visibility = View.VISIBLE
        } else {
            binding.tvItemHave.visibility = View.GONE
        }

        binding.goldCoinText.text = "${item.goldPrice}"

        (item.markPic?.length ?: 0).run {
            binding.ivItemState.visibility =
                if (item.markPic != null && this > 0) View.VISIBLE else View.GONE
            binding.ivItemState.loadUrlByType(
                item.markPic,
                ImageSizeType.NONE
            )
        }

        // Only in the CAR category does the selected row show the play-action icon.
        if (selectedPosition == itemPosition) {
            binding.itemBackground.setBackgroundResource(R.drawable.mall_goods_gb_select)
            binding.ivItemPlayAction.visibility =
                if (dressUpType == DressUpType.CAR.type) View.VISIBLE else View.GONE
        } else {
            binding.ivItemPlayAction.visibility = View.GONE
            binding.itemBackground.setBackgroundResource(R.drawable.mall_goods_gb)
        }

        binding.itemTimeText.text = "${item.effectiveTime}${getString(R.string.tian)}"
        binding.itemNameText.text = item.name

        // Only HEADWEAR and ROOM_FRAME keep the animated view; the other categories show only the
        // static image.
        if (dressUpType != DressUpType.HEADWEAR.type && dressUpType != DressUpType.ROOM_FRAME.type) {
            binding.ivMallItem.visibility = View.GONE
            binding.ivMallItemStatic.visibility = View.VISIBLE
        }

        // Entrance items show picUrl in a separate view that replaces the static image.
        if (dressUpType == DressUpType.COMING_ROOM.type) {
            binding.ivMallItemStatic.visibility = View.GONE
            binding.ivMallItemComing.visibility = View.VISIBLE
            binding.ivMallItemComing.loadUrlByType(
                item.picUrl,
                ImageSizeType.NONE
            )
        } else {
            binding.ivMallItemComing.visibility = View.GONE
            binding.ivMallItemStatic.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MallItemViewHolder(
            ItemMallLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }



    /**
     * 获取保存的数据
     */
    fun getSavedInfo(): DressUpInfo? {
        // Null until a row has been tapped in the current category.
        return savedInfos[dressUpType]
    }


    /**
     * Returns -2 when nothing is recorded, or when the item at selectedIndex has the same id as
     * selectedInfo. Otherwise it returns that item's carId when dressUpType is 1 and its
     * headwearId for any other type. Example: selectedInfo has headwearId 7 and selectedIndex is
     * 3; data[3] with headwearId 9 gives 9, and with headwearId 7 gives -2.
     */
    fun getSelectedItemId(): Int {
        return when {
            selectedIndex == -2 -> -2
            // After a toggle-off the result is -1 only if a worn item was recorded, and -2
            // otherwise.
            selectedIndex == -1 -> selectedInfo?.let { -1 } ?: -2

            else -> {
                val info = if (data.isEmpty() || selectedIndex < 0 || selectedIndex >= data.size) {
                    null
                } else {
                    data[selectedIndex]
                }

                when {
                    // With no recorded worn item, the id of the indexed item is returned as it is,
                    // or -1 when the index is outside data.
                    selectedInfo == null -> {
                        if (dressUpType == 1) {
                            info?.carId ?: -1
                        } else {
                            info?.headwearId ?: -1

                        }
                    }

                    dressUpType == 1 -> {
                        if (selectedInfo!!.carId == info?.carId) -2 else info?.carId ?: -1
                    }

                    else -> {
                        if (selectedInfo!!.headwearId == info?.headwearId) -2
                        else {
                            info?.headwearId ?: -1

                        }
                    }
                }
            }
        }
    }

    /** The selected row of the current type (-1 for none); saved per type. */
    var selectedPosition: Int
        get() = selectedPositions[dressUpType] ?: -1
        set(value) {
            // Writes the entry of the current category and creates it for types not seeded above,
            // just as saveSelectedPosition does.
            selectedPositions[dressUpType] = value
        }



    fun saveSelectedPosition(selectedPosition: Int) {
        this.selectedPositions[dressUpType] = selectedPosition
    }

    fun updateWearInfo(dressUpInfo: DressUpInfo, selectIndex: Int, initMatch: Boolean) {
        // Items that are not both purchased and worn are ignored.
        if (!dressUpInfo.isPurchasedAndWear()) return
        // initMatch overwrites the worn selection. Without it the first worn item wins: the
        // highlight is set only if none exists, and selectedIndex and selectedInfo are set only
        // while selectedIndex is still -2. No rows are rebound here.
        if (initMatch) {
            this.selectedIndex = selectIndex
            this.selectedInfo = dressUpInfo
        } else {
            if (selectedPosition == -1)  {
                saveSelectedPosition(selectIndex)
            }
            if (this.selectedIndex == -2) {
                this.selectedIndex = selectIndex
                this.selectedInfo = dressUpInfo
            }
        }
    }

    fun refreshItemAt(item: DressUpInfo, index: Int) {
        // Moves the highlight only to a different row that exists, then rebinds every row so that
        // backgrounds and click lambdas see the new position.
        if (index != selectedPosition) {
            val info = if (data.isEmpty() || index < 0 || index >= data.size) {
                null
            } else {
                data[index]
            }
            info?.let {
                saveSelectedPosition(index)
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    fun toggleItemSelection(item: DressUpInfo, index: Int) {
        // Toggling the current selectedIndex sets it to -1 and leaves selectedPosition as it is.
        // Any other valid index sets both it and the highlight, and all rows are rebound in either
        // case.
        if (index in 0 until data.size && data[index] != null) {
            if (index == selectedIndex) {
                selectedIndex = -1
            } else {
                selectedIndex = index
                saveSelectedPosition(index)
            }
            notifyItemRangeChanged(0, itemCount)
        }
    }


    /**
     * 数据保存
     */
    fun saveSelectedInfo(currentSelectInfo: DressUpInfo) {
        // Called from the row tap in convert, before the new position is saved.
        this.savedInfos[dressUpType] = currentSelectInfo
    }
}
