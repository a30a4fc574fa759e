/*
 * Lists countries with a flag and a name. The row whose adapter position equals selectedPosition
 * is highlighted by marking its container selected. Rows with an icon load it at COUNTRY size and
 * start-align the name. Rows without one hide and clear the icon and centre the name.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_framework.util.util.StringUtils
import app.image.clearImage
import app.image.loadUrlByType

class ContinentsDetailInfoAdapter :
    BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.fragment_continents_detail_list_item) {

    /**
     * -1 matches no adapter position, so no row is highlighted while it holds this value.
     */
    private var selectedPosition = -1

    override fun convert(
        helper: BaseViewHolder,
        item: CountryInfo?
    ) {
        if (item != null) {
            val container = helper.getView<LinearLayout>(R.id.ll_container)
            val text = helper.getView<TextView>(R.id.tv_national_name)
            container.isSelected = selectedPosition == helper.adapterPosition
            val icon = helper.getView<ImageView>(R.id.iv_national_flag)
            if (StringUtils.isNotEmpty(item.getCountryIcon())) {
                icon.loadUrlByType(
                    item.getCountryIcon(),
                    ImageSizeType.COUNTRY
                )
                icon.visibility = View.VISIBLE
                text.gravity = Gravity.START
            } else {
                // Both branches set gravity, visibility and the image, so a recycled row never
                // keeps the previous country's flag or alignment.
                text.gravity = Gravity.CENTER
                icon.visibility = View.GONE
                icon.clearImage()
            }
            text.text = item.getCountryName()
        }
    }
}
