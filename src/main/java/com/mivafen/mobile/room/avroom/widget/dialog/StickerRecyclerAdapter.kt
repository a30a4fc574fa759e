/*
 * Binds sticker items for a grid. An item with id -1 is a remove entry with a fixed icon. Other
 * items load their image and show either progress, a download icon or nothing, depending on the
 * download state and local path. selectedPosition controls the selection marker, and both public
 * methods rebind every row.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.image.loadUrlDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.xchat_core.home.StickerInfo

internal class StickerRecyclerAdapter : BaseQuickAdapter<StickerInfo, BaseViewHolder>(R.layout.item_beauty_sticker) {
    /**
     * The default of 0 marks the first item as selected before any selection call.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: StickerInfo?) {
        item ?: return
        val isRemove = item.id == -1
        // The selection marker is visible only on the row whose adapter position equals
        // selectedPosition.
        helper.setGone(R.id.item_avatar_select_iv, selectedPosition == helper.adapterPosition)
        val avatar: AppCompatImageView = helper.getView(R.id.item_avatar_riv)
        if (isRemove) {
            avatar.setImageResource(R.mipmap.room_sticker_remove)
            helper.setGone(R.id.iv_download, false)
            helper.setGone(R.id.progress_circular, false)
        } else {
            avatar.loadUrlDefault(item.imageUrl)
            val localFilePath = item.localFilePath
            val notExist = localFilePath.isNullOrEmpty()

            val iconDownload: AppCompatImageView = helper.getView(R.id.iv_download)
            val progress: ProgressBar = helper.getView(R.id.progress_circular)
            // An active download takes precedence over the local-file check; toInt truncates a
            // fractional progress, e.g. 45.9 shows 45.
            if (item.isDownloading) {
                iconDownload.visibility = View.GONE
                progress.visibility = View.VISIBLE
                progress.progress = item.progress.toInt()
            } else {
                // A null or empty localFilePath counts as not downloaded, so the download icon
                // appears.
                if (notExist) {
                    iconDownload.visibility = View.VISIBLE
                    progress.visibility = View.GONE
                    progress.progress = 0
                } else {
                    iconDownload.visibility = View.GONE
                    progress.visibility = View.GONE
                    progress.progress = 0
                }
            }
        }
    }

    fun refresh() {
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The whole range is rebound because the previously selected row must also drop its marker.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyItemRangeChanged(0, itemCount)
    }
}
