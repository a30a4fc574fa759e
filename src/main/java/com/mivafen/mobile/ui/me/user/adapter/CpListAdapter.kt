/*
 * Renders a ranked CP list from CpInfo items with view binding, so the base class gets layout 0
 * and onCreateViewHolder builds a CpViewHolder itself. Rows are styled by position: the first
 * three get a rank badge and their own background, and later rows get a plain shape. Each row tap
 * reports the item's uid through onClickCallback.
 */
package com.mivafen.mobile.ui.me.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.image.loadUrl
import app.binding.ItemCpUserInfoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.cp.CpInfo
import com.pelridor.xchat_core.ext.clickSkip

class CpListAdapter  : BaseQuickAdapter< CpInfo, CpViewHolder>(0) {

    /**
     * Defaults to a no-op, so taps are ignored until the host assigns a handler taking the clicked
     * uid.
     */
    var onClickCallback: (Long) -> Unit = this::ignoreClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CpViewHolder {
        val binding = ItemCpUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CpViewHolder(binding)
    }
    override fun convert(helper: CpViewHolder, info:  CpInfo?) {
        // layoutPosition drives the rank styling. For example, position 1 gets the second badge
        // and background, while position 3 hides the badge and uses the normal shape.
        val position = helper.layoutPosition
        if (position <= 2) {
            // 前3名优先显示排名
            helper.binding.ivCpHeadIndex.visibility = View.VISIBLE
            helper.binding.ivCpHeadIndex.setImageResource(getCpHeadRes(position))
        } else {
            helper.binding.ivCpHeadIndex.visibility = View.GONE
        }
        // Set on every bind because a recycled holder may still carry a top-three background from
        // an earlier position.
        helper.binding.bgView.setBackgroundResource(getCpBackgroundRes(position))
        info?.let {
            helper.binding.ivAvatar.loadUrl(it.avatar, true)
            // Only levels 1 to 6 have an icon. Any other level returns 0, and the icon is
            // cleared.
            val level = getCpLevelIconRes(it.cpLevel)
            if (level != 0){
                helper.binding.ivLevel.setImageResource(level)
            } else {
                helper.binding.ivLevel.setImageDrawable(null)
            }
        }
        // A null item still gets a click handler and reports uid 0.
        helper.binding.root.clickSkip { notifyClick(info) }
    }
    private fun getCpBackgroundRes(position: Int): Int {
        return when (position) {
            0 -> R.mipmap.user_info_cp_1_bg
            1 -> R.mipmap.user_info_cp_2_bg
            2 -> R.mipmap.user_info_cp_3_bg
            else -> R.drawable.shape_user_cp_normal_bg
        }
    }
    /**
     * convert calls this only for positions 0 to 2, so the -1 fallback never reaches
     * setImageResource.
     */
    private fun getCpHeadRes(position: Int): Int {
        return when (position) {
            0 -> R.mipmap.cp_head_1
            1 -> R.mipmap.cp_head_2
            2 -> R.mipmap.cp_head_3
            else -> -1
        }
    }
    @DrawableRes
    private fun getCpLevelIconRes(level: Int): Int {
        return when (level) {
            1 -> R.mipmap.cp_lv_1
            2 -> R.mipmap.cp_lv_2
            3 -> R.mipmap.cp_lv_3
            4 -> R.mipmap.cp_lv_4
            5 -> R.mipmap.cp_lv_5
            6 -> R.mipmap.cp_lv_6
            else -> 0
        }
    }
    private fun notifyClick(info: CpInfo?) {
        onClickCallback.invoke(info?.uid ?: 0L)
    }

    private fun ignoreClick(uid: Long) {
    }

}
