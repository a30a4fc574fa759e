/*
 * Shows one flag image per CountryInfo, loaded from countryIcon at the COUNTRY image size, and
 * skips null items. Item clicks are wired by the adapter that creates it, such as
 * LiveStreamRecyclerAdapter.
 */
package com.mivafen.mobile.ui.home.adpater

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.home.CountryInfo
import app.image.loadUrlByType

/**
 * @file LiveStreamCountryAdapter
 * @desc 国家选择 -- 列表适配器
 */
class LiveStreamCountryAdapter : BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.item_home_live_country_list_item) {

    override fun convert(holder: BaseViewHolder, item: CountryInfo?) {
        item?.let {
            holder.getView<ImageView>(R.id.iv_national_flag).loadUrlByType(item.countryIcon, ImageSizeType.COUNTRY)
        }
    }
}
