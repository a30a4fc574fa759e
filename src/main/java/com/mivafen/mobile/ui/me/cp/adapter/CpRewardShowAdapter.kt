/*
 * Shows CpRuleInfo reward rows, each with a title and up to two media views. convert sets only the
 * title. Media load when a row is attached to the window and are reset when it detaches. Each
 * info's isSvga flag chooses between loadByListValue at 200 by 200 and loadUrlByType, and only the
 * first two urls are used.
 */
package com.mivafen.mobile.ui.me.cp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ItemCpRuleRewardBinding
import app.image.loadUrlByType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.loadByListValue

class CpRewardShowAdapter : BaseQuickAdapter<CpRuleInfo, CpRewardShowViewHolder>(0) {

    /**
     * Media are handled in onViewAttachedToWindow, not here.
     */
    override fun convert(helper: CpRewardShowViewHolder, info: CpRuleInfo?) {
        helper.binding.tvCpRuleTitle.text = info?.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CpRewardShowViewHolder {
        val binding = ItemCpRuleRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CpRewardShowViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: CpRewardShowViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // A negative adapterPosition means the holder is no longer bound, so nothing is loaded.
        if (position < 0) return
        // Also stops when the position is beyond the current data, for example after the list
        // shrank.
        val info = data.takeIf {
            it.isNotEmpty() && position < it.size
        }?.getOrNull(position) ?: return
        val svgaImageView1 = holder.getView<SVGAImageView>(R.id.svgaImageView_1)
        val svgaImageView2 = holder.getView<SVGAImageView>(R.id.svgaImageView_2)
        // Both views start hidden. The non-SVGA path shows one view per url. The SVGA loads below
        // do not set isVisible.
        svgaImageView1.isVisible = false
        svgaImageView2.isVisible = false
        info.urls?.forEachIndexed { index, url ->
            when {
                info.isSvga -> {
                    when (index) {
                        0 -> {
                            svgaImageView1.loadByListValue(url, true, 200, 200)
                        }
                        1 -> {
                            svgaImageView2.loadByListValue(url, true, 200, 200)
                        }
                    }
                }
                else -> {
                    when (index) {
                        0 -> {
                            svgaImageView1.run {
                                isVisible = true
                                loadUrlByType(url, ImageSizeType.NONE)
                            }
                        }
                        1 -> {
                            svgaImageView2.run {
                                isVisible = true
                                loadUrlByType(url, ImageSizeType.NONE)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: CpRewardShowViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition

        // Same position and bounds checks as on attach; only the item's presence matters here.
        if (position < 0) return
        data.takeIf {
            it.isNotEmpty() && position < it.size
        }?.getOrNull(position) ?: return

        val svgaImageView1 = holder.getView<SVGAImageView>(R.id.svgaImageView_1)
        val svgaImageView2 = holder.getView<SVGAImageView>(R.id.svgaImageView_2)

        // Both views receive an empty value and false, the counterpart to the loads made on
        // attach.
        svgaImageView1.loadByListValue("", false)
        svgaImageView2.loadByListValue("", false)
    }
}
