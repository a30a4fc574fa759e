/*
 * Shows room background choices either for buying or for picking one. Items of type 0 are bound by
 * bindBackgroundItem, while type 1 rows use their own layout and get no binding here.
 * selectionMode chooses between a shop view, with a price button and a purchased label, and an
 * edit view. The edit view marks the selectedId row with an icon and a border and shows the days
 * left. Taps go to the callbacks given through setOnItemClick and setOnActionClick.
 */
package com.mivafen.mobile.room.avroom.adapter.set

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.image.loadDefaultRounded
import app.image.loadUrlRoundedByType
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomBackgroundResources
import com.makeramen.roundedimageview.RoundedImageView
import com.noober.background.view.BLTextView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_framework.util.util.StringUtils

class RoomSelectBackgroundAdapter(selectIndex: String = "") : BaseMultiItemQuickAdapter<ChatSelectBackgroundInfo, BaseViewHolder>(null) {

    companion object {
        const val ITEM_TYPE_SYSTEM = 0
        const val ITEM_TYPE_CUSTOM = 1

        /**
         * These read the callback field at click time, so a callback set after binding is still
         * the one called.
         */
        private fun RoomSelectBackgroundAdapter.handleActionClick(info: ChatSelectBackgroundInfo) {
            onActionClick.invoke(info)
        }

        private fun RoomSelectBackgroundAdapter.handleItemClick(info: ChatSelectBackgroundInfo) {
            onItemClick.invoke(info)
        }
    }

    init {
        addItemType(ITEM_TYPE_SYSTEM, R.layout.item_normal_chat_room_bg)
        addItemType(ITEM_TYPE_CUSTOM, R.layout.item_custom_chat_room_bg)
    }

    /**
     * Compared with each item's id to mark the chosen background; changed through updateSelection.
     */
    private var selectedId: String = selectIndex
    // 编辑下使用
    private var selectionMode: Int = 2

    /**
     * Both colors are resolved on first read during binding, when mContext is set. No locking is
     * used because binding runs on the main thread.
     */
    private val unselectedBorderColor by lazy(LazyThreadSafetyMode.NONE) {
        ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white))
    }

    private val selectedBorderColor by lazy(LazyThreadSafetyMode.NONE) {
        ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.mm_2_theme))
    }

    private var onItemClick: (ChatSelectBackgroundInfo) -> Unit = {}
    private var onActionClick: (ChatSelectBackgroundInfo) -> Unit = {}
    private val MILLIS_PER_DAY = 86400000

    /**
     * Modes 2 and 3 count as edit mode, so the default of 2 starts the adapter in edit mode.
     */
    private fun isEditMode(): Boolean {
        return selectionMode == 2 ||
            selectionMode == 3
    }

    private fun bindBackgroundItem(holder: BaseViewHolder, info: ChatSelectBackgroundInfo) {
        val tvAction = holder.getView<TextView>(R.id.tv_room_bg_action)
        val editMode = isEditMode()
        tvAction.isVisible = !editMode
        tvAction.clickSkip(block=  { handleActionClick(info) })
        // A positive gold price is shown as a number; zero or less shows the free text.
        if (info.gold > 0) {
            tvAction.text = info.gold.toString()
        } else {
            tvAction.text = getString(R.string.empty_s_1085_free1)
        }

        val tvDuration = holder.getView<BLTextView>(R.id.tv_room_bg_duration)
        // The duration is in milliseconds, and the day count below rounds up. For example,
        // 129600000 ms gives 1 + 1 = 2 days and exactly 86400000 gives 1. A past endDate gives 0
        // or less, which hides the label in edit mode.
        val duration = info.endDate - System.currentTimeMillis()
        // Remaining days, rounded up
        val day = (duration / MILLIS_PER_DAY + if (duration % MILLIS_PER_DAY > 0) 1 else 0).toInt()
        if (editMode) {
            tvDuration.isVisible = day > 0
            tvDuration.text = "$day ${getString(R.string.tian)}"
        } else {
            tvDuration.isVisible = info.isHave
            tvDuration.text = getString(R.string.s_1085_purchased)
        }

        // Both the tick icon and the highlighted border need edit mode and a matching id, so
        // outside edit mode no row looks selected.
        val isSelectedIconVisible = selectedId == info.id && editMode
        holder.setGone(R.id.iv_select_icon, isSelectedIconVisible)

        val ivImage = holder.getView<RoundedImageView>(R.id.iv_room_bg)
        // showUrl is used when it is non-empty, otherwise picUrl. With neither, the bundled
        // default background is drawn.
        val url = info.showUrl?.takeIf { it.isNotEmpty() } ?: info.picUrl ?: ""
        if (StringUtils.isEmpty(url)) {
            ivImage.loadDefaultRounded(RoomBackgroundResources.getDefaultBackground(), R.dimen.dp_8, isCircle = false)
        } else {
            ivImage.loadUrlRoundedByType(url, R.dimen.dp_8, sizeType = ImageSizeType.ITEM, isCircle = false)
        }
        if (!editMode) {
            ivImage.setBorderColor(unselectedBorderColor)
        } else {
            ivImage.setBorderColor(
                if (selectedId == info.id) {
                    selectedBorderColor
                } else {
                    unselectedBorderColor
                }
            )
        }
        ivImage.clickSkip(block=  { handleItemClick(info) })
    }

    override fun convert(helper: BaseViewHolder, item: ChatSelectBackgroundInfo?) {
        if (item != null && item.itemType == ITEM_TYPE_SYSTEM) {
            bindBackgroundItem(helper, item)
        }
    }

    fun updateSelection(item: ChatSelectBackgroundInfo) {
        selectedId = item.id
        // Rebinds every row so that both the old and the new selected row update.
        notifyItemRangeChanged(0, data.size)
    }

    fun setOnItemClick(e: (ChatSelectBackgroundInfo) -> Unit) {
        onItemClick = e
    }

    fun setOnActionClick(f: (ChatSelectBackgroundInfo) -> Unit) {
        onActionClick = f
    }

    /**
     * Does not notify the adapter, so rows show the new mode only once they are rebound.
     */
    fun setSelectionMode(mode: Int) {
        selectionMode = mode
    }
}
