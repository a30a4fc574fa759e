/*
 * Binds DressUpInfo shop items into rows whose look depends on mallType (2 takes the headwear
 * branch, any other value the car branch), on the selected row and on the wearing row. convert
 * fills the text, ownership tag, title badge and static picture. onViewAttachedToWindow and
 * onViewDetachedFromWindow reload the row's SVGA view each time it enters or leaves the window.
 * Both look the item up by adapter position and skip positions outside the data.
 */
package com.mivafen.mobile.ui.me.shopping.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivafen.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.loadByListValue
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

class DressUpMallItemAdapter protected constructor() :
    BaseQuickAdapter<DressUpInfo, BaseViewHolder>(0) {

    /**
     * 2 selects headwear names, titles and SVGA handling, and 1 shows the play button; the default
     * 0 takes the car branch everywhere.
     */
    private var mallType = 0

    /**
     * Adapter position drawn as wearing; at its default of 0, the first row gets the wearing
     * colour and check icon if owned.
     */
    private var wearingPosition = 0

    /**
     * Adapter position drawn with the selected background; defaults to the first row.
     */
    private var selectedPosition = 0



    /**
     * Chooses headwear or car wording by mallType, and level wording when isAllowPurse is true,
     * activity wording otherwise.
     */
    private fun getTitleRes(item: DressUpInfo): Int {
        return if (this.mallType == 2) {
            if (item.isAllowPurse) R.string.dress_mall_level_headwear else R.string.dress_mall_activity_headwear
        } else {
            if (item.isAllowPurse) R.string.dress_mall_level_car else R.string.dress_mall_activity_car
        }
    }

    override fun convert(helper: BaseViewHolder, item: DressUpInfo?) {
        item?.run {
            helper.addOnClickListener(R.id.tv_car_type, R.id.play)
            helper.setText(R.id.tv_car_price, goldPrice.toString())
            // With this BaseViewHolder, setGone(id, true) makes the view visible, so the play
            // button shows only when mallType is 1; the same applies to the tag and check icon
            // below.
            helper.setGone(R.id.play, this@DressUpMallItemAdapter.mallType == 1)

            helper.setText(
                R.id.tv_car_name,
                if (this@DressUpMallItemAdapter.mallType == 2) headwearName else carName
            )
            // Even and odd layout positions get start and end background variants, each with its
            // own selected version.
            if (helper.layoutPosition % 2 == 0) {
                helper.setBackgroundRes(
                    R.id.tv_select, if (this@DressUpMallItemAdapter.selectedPosition == helper.adapterPosition) R.drawable.shape_mall_item_start_select else R.drawable.shape_mall_item_start
                )
            } else {
                helper.setBackgroundRes(
                    R.id.tv_select, if (this@DressUpMallItemAdapter.selectedPosition == helper.adapterPosition) R.drawable.shape_mall_end_select else R.drawable.shape_audio_item_bg
                )
            }
            // Items with isPurse 0 show effectiveTime; any other value shows daysRemaining.
            helper.setText(
                R.id.tv_car_time,
                mContext.getString(
                    R.string.tv_car_dealine_time,
                    if (isPurse == 0) effectiveTime else daysRemaining
                )
            )
            val isPurchased : Boolean = isPurchased
            // Owned means isPurchased or isPurchasedAndWear; unowned rows hide the tag and icon
            // and fall back to a transparent colour and no image.
            val flag = isPurchased || isPurchasedAndWear
            helper.setGone(R.id.car_tag_have_tv, flag)
            helper.setTextColor(
                R.id.car_tag_have_tv,
                ContextCompat.getColor(
                    mContext,
                    if (!flag) R.color.transparent else if (this@DressUpMallItemAdapter.wearingPosition == helper.adapterPosition) R.color.color_ff8737ff else R.color.color_fffdb8c0
                )
            )
            helper.setGone(R.id.tv_car_type, flag)
            helper.setImageResource(
                R.id.tv_car_type,
                if (!flag) 0 else if (this@DressUpMallItemAdapter.wearingPosition == helper.adapterPosition) R.drawable.baseline_check_circle_24 else R.drawable.baseline_check_circle_white_24
            )
            val titleTab = helper.getView<AppCompatTextView>(R.id.title_tab_tv)
            // With isAllowPurse, the level badge shows only when leftLevel is non-zero, so
            // leftLevel 0 hides it; without it the activity badge always shows.
            if (item.isAllowPurse) {
                if (item.leftLevel == 0) {
                    titleTab.visibility = View.GONE
                    titleTab.setBackgroundResource(0)
                } else {
                    titleTab.visibility = View.VISIBLE
                    titleTab.setBackgroundResource(R.drawable.shape_shop_car_item_level)
                }
            } else {
                titleTab.visibility = View.VISIBLE
                titleTab.setBackgroundResource(R.drawable.shape_shop_car_item_activity)
            }
            titleTab.text = mContext.getString(getTitleRes(item))
            val imageWearIcon = helper.getView<AppCompatImageView>(R.id.iv_car_style)

            // The second flag is false only for headwear with a non-empty vggUrl; every other row
            // loads picUrl with true.
            if (this@DressUpMallItemAdapter.mallType == 2){
                if (StringUtils.isNotEmpty(item.vggUrl)){
                    imageWearIcon.loadByListValue(picUrl,false)
                }else{
                    imageWearIcon.loadByListValue(picUrl,true)
                }
            }else{
                imageWearIcon.loadByListValue(picUrl,true)
            }
        }
    }

    override fun onViewDetachedFromWindow(helper: BaseViewHolder) {
        super.onViewDetachedFromWindow(helper)
        val index = helper.adapterPosition
        // adapterPosition can be RecyclerView.NO_POSITION (-1) or stale here, so the index is
        // range-checked before reading data.
        data.takeIf { it.isNotEmpty() && index in 0 until it.size }?.let { items ->
            val item = items[index]
            item?.let {
                val animImageView = helper.getView<SVGAImageView>(R.id.svga_wear)
                loadByListValue(animImageView, it.vggUrl, false)
            }
        }
    }

    override fun onViewAttachedToWindow(helper: BaseViewHolder) {
        super.onViewAttachedToWindow(helper)
        val index = helper.adapterPosition
        data.takeIf { it.isNotEmpty() && index in 0 until it.size }?.let { items ->
            val item = items[index]
            item?.let {
                val animImageView = helper.getView<SVGAImageView>(R.id.svga_wear)
                if (this@DressUpMallItemAdapter.mallType == 2){
                    if (StringUtils.isNotEmpty(it.vggUrl)){
                        // For headwear, vggUrl goes through DESUtils.DESAndBase64DecryptByCar and
                        // is loaded at the shop SVGA size.
                        val svgaUrl = DESUtils.DESAndBase64DecryptByCar(it.vggUrl)
                        val width = SvgaSize.Shop.width
                        val height = SvgaSize.Shop.height
                        // When showNickBySvga is true, a text layout of the current user's nick in
                        // headwearTextColor is passed along; with no current user info, the
                        // literal "nick" is used.
                        val staticLayout = if (it.showNickBySvga()){
                            val nick = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.nick ?: "nick"
                            val color = it.headwearTextColor
                            StaticLayoutUtils.createStaticLayout(nick,color)
                        }else{
                            null
                        }
                        loadByListValue(animImageView, svgaUrl, true,  width,height, staticLayout)
                    }else{
                        loadByListValue(animImageView, it.vggUrl, false)
                    }
                }else{
                    loadByListValue(animImageView, it.vggUrl, false)
                }
            }
        }
    }

}
