/*
 * Fills a fixed row of seven daily-activity tiles from a DiscDailyActivityData list. Entry i goes
 * to tile i and takes the i-th weekday label, so the order of the list, the tiles and the labels
 * must stay aligned. For each tile, bind picks the main image from the entry's type, loads a
 * background and a country icon, and styles the state label from the status code. It also sets a
 * click handler that opens the entry's URL in CommonWebViewActivity. The seventh tile alone shows
 * the country icon and gets a double-width background.
 */
package com.mivafen.mobile.ui.home.adpater

import android.view.View
import app.binding.DiscItemDailyActivityBinding
import app.binding.ItemDiscoveryDailyActivityBinding
import app.image.loadResId
import app.image.loadUrlWithFlags
import app.image.loadUrlWithSizeType
import app.image.loadUrlWithSizes
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.api.DailyActivityInfo
import com.mivafen.mobile.ui.home.widget.ItemDailyActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString

class DiscDailyActivityViewHolder(private val binding: DiscItemDailyActivityBinding) : HomeDiscBaseViewHolder(binding) {
    /**
     * List entries are matched to tiles by this order; bind relies on there being exactly seven.
     */
    private val dailyItems = arrayListOf<ItemDailyActivity>().apply {
        binding.itemDailyActivity1.let { add(it) }
        binding.itemDailyActivity2.let { add(it) }
        binding.itemDailyActivity3.let { add(it) }
        binding.itemDailyActivity4.let { add(it) }
        binding.itemDailyActivity5.let { add(it) }
        binding.itemDailyActivity6.let { add(it) }
        binding.itemDailyActivity7.let { add(it) }
    }

    /**
     * Weekday labels in the same order as dailyItems, Monday at index 0; weekLabels[index] stays
     * in range because bind only reads it for index below dailyItems.size and both lists hold
     * seven items.
     */
    private val weekLabels = arrayListOf<String>().apply {
        getString(R.string.s_2005_mon).let { add(it) }
        getString(R.string.s_2005_tue).let { add(it) }
        getString(R.string.s_2005_wed).let { add(it) }
        getString(R.string.s_2005_thu).let { add(it) }
        getString(R.string.s_2005_fri).let { add(it) }
        getString(R.string.s_2005_sat).let { add(it) }
        getString(R.string.s_2005_sun).let { add(it) }
    }

    /**
     * A tap on an entry with status 2 opens nothing; every other status starts the web page at
     * actUrl.
     */
    private fun openActivity(info: DailyActivityInfo, itemBinding: ItemDiscoveryDailyActivityBinding) {
        if (info.status == 2) {
            return
        }
        CommonWebViewActivity.start(itemBinding.root.context, info.actUrl)
    }

    //绑定数据
    fun bind(data: DiscDailyActivityData) {
        // A null activity list leaves all tiles as they were; entries past the seventh are
        // skipped, and with fewer than seven entries the remaining tiles keep whatever an earlier
        // bind set.
        data.activity?.forEachIndexed { index, info ->
            //判断index与view的key
            if (index < dailyItems.size) {
                val itemBinding = dailyItems[index].binding
                // Type 1 shows the gift image, type 2 the country icon, and any other type the
                // avatar.
                val avatar = when (info.type) {
                    1 -> info.giftUrl
                    2 -> info.countryIcon
                    else -> info.avatar
                }
                itemBinding.ivDailyAvatar.loadUrlWithFlags(avatar, true)
                //日期使用索引。
                itemBinding.tvDailyActivityDate.text = weekLabels[index]

                //国家旗帜图片
                if (index == dailyItems.size - 1){
                    // Only the last tile shows the flag, yet the icon is still loaded below for
                    // every tile, hidden ones included.
                    itemBinding.ivDailyCountryIcon.visibility = View.VISIBLE
                }else{
                    itemBinding.ivDailyCountryIcon.visibility = View.GONE
                }
                val countryIconSize = ImageSizeType.BIGAVATAR
                // Requested at 1.5 times the BIGAVATAR width by that width, so a width of 40 would
                // ask for 60 by 40.
                itemBinding.ivDailyCountryIcon.loadUrlWithSizes(
                    info.countryIcon,
                    (countryIconSize.width * 1.5f).toInt(),
                    countryIconSize.width
                )
                //背景图片。区分 7 日。
                if (info.picUrl.isNotEmpty()) {
                    // The last tile's background is requested at twice the ITEM width with the
                    // bundled background drawable passed in as well; the other tiles use the plain
                    // ITEM size.
                    if (index == dailyItems.size - 1) {
                        //绑定背景
                        val bgSize = ImageSizeType.ITEM
                        itemBinding.ivDailyBg.loadUrlWithSizes(
                            info.picUrl,
                            bgSize.width * 2,
                            bgSize.height,
                            R.mipmap.item_daily_item_bg
                        )
                    } else {
                        itemBinding.ivDailyBg.loadUrlWithSizeType(
                            url = info.picUrl,
                            sizes = ImageSizeType.ITEM
                        )
                    }
                } else {
                    // An empty picUrl uses the bundled background directly, with no network load.
                    itemBinding.ivDailyBg.loadResId(R.mipmap.item_daily_item_bg)
                }

                // A status outside 0 to 3 matches no branch, so the label text, its background and
                // the title, top and avatar visibility stay as the previous bind left them.
                when (info.status) {
                    //未开始
                    0 -> {
                        itemBinding.tvStateLabel.setBackgroundResource(R.drawable.shape_label_discover_daily_red)
                        itemBinding.tvDailyTop1.visibility = View.VISIBLE
                        itemBinding.tvStateLabel.text = getString(R.string.s_2005_not_started)

                        itemBinding.tvDailyActivityTitle.visibility = View.GONE
                        itemBinding.ivDailyAvatar.visibility = View.VISIBLE
                    }
                    //进行中
                    1 -> {
                        itemBinding.tvStateLabel.setBackgroundResource(R.drawable.shape_label_discover_daily_green)
                        itemBinding.tvDailyTop1.visibility = View.GONE
                        itemBinding.tvStateLabel.text = getString(R.string.s_2005_starting)

                        itemBinding.tvDailyActivityTitle.visibility = View.GONE
                        itemBinding.ivDailyAvatar.visibility = View.GONE
                    }
                    //敬请期待
                    2 -> {
                        itemBinding.tvStateLabel.setBackgroundResource(R.drawable.shape_label_discover_daily_pink)
                        itemBinding.tvDailyTop1.visibility = View.GONE
                        itemBinding.tvStateLabel.text = getString(R.string.s_2005_stay_tuned)

                        itemBinding.tvDailyActivityTitle.visibility = View.VISIBLE
                        itemBinding.ivDailyAvatar.visibility = View.GONE
                    }
                    //已结束
                    3 -> {
                        itemBinding.tvStateLabel.setBackgroundResource(R.drawable.shape_label_discover_daily_end)
                        itemBinding.tvDailyTop1.visibility = View.VISIBLE
                        itemBinding.tvStateLabel.text = getString(R.string.s_2005_ended)

                        itemBinding.tvDailyActivityTitle.visibility = View.GONE
                        itemBinding.ivDailyAvatar.visibility = View.VISIBLE
                    }

                }

                // The handler is replaced on each bind and captures the current entry, so a
                // recycled tile opens the entry it now shows.
                itemBinding.root.clickSkip {
                    openActivity(info, itemBinding)
                }
            }
        }

    }

}
