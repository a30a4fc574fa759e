/*
 * Binds activity entries to banner pages, each page showing a status label, the activity's start
 * and end time, and a banner image. The adapter starts with an empty list. onCreateHolder inflates
 * one page layout per holder, and onBindView fills it from the ActInfo at that position.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.ItemBannerActivityBinding
import app.image.loadUrlByType

import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.act.ActInfo
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.util.util.TimeUtils
import com.youth.banner.adapter.BannerAdapter

class ActivityBannerAdapter : BannerAdapter<ActInfo, ActViewHolder>(emptyList()) {

    override fun onBindView(
        holder: ActViewHolder?,
        data: ActInfo?,
        position: Int,
        size: Int
    ) {
        // Both parameters are nullable here. If either is null, nothing is bound and the page
        // keeps whatever it showed before.
        if (holder == null || data == null) return
        val binding = holder.binding
        ActStatusStyler.applyActStatus(binding.tvActStatus, data.status)
        // Both stamps use the same pattern and are joined with a hyphen into a single argument for
        // the resource string. The parsed HTML is handed to the trailing lambda, and that lambda
        // is what writes tvTime.
        HtmlUtils.fromHtml(
            getString(
                R.string.s_2040_activity_time,
                TimeUtils.getDateTimeString(data.startStamp, "yyyy-MM-dd HH:mm:ss")
                    .plus("-")
                    .plus(TimeUtils.getDateTimeString(data.endStamp, "yyyy-MM-dd HH:mm:ss"))
            ),
            currentLifecycleScope(),
            0
        ) {
            binding.tvTime.text = it
        }
        loadUrlByType(binding.ivBanner, data.banner, imgSizeType = ImageSizeType.NONE)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ActViewHolder {
        return ActViewHolder(
            ItemBannerActivityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
