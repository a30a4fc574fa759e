/*
 * Lists mining gift records page by page, with refresh and load-more both enabled. The base list
 * fragment calls loadData with a page number and the page size of 20, which go to getGiftRecords
 * as pageNum and pageSize alongside the shared request params. createEmptyView supplies the view
 * shown when there are no records, and bindItem fills the name, count, icon and time of each row.
 */
package com.mivafen.mobile.room.mining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.ItemMiningRecordBinding
import app.image.loadBitmapResource
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.room.mining.MiningApi
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.gift.EggGiftInfo
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * 挖矿礼物记录
 */
class MiningRecordFragment :
    BaseRecyclerviewFragment<EggGiftInfo, ItemMiningRecordBinding>() {

    private val api: MiningApi = RxNet.create(MiningApi::class.java)

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun getPageSize(): Int {
        return 20
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 14dp top padding and a fixed 320dp list height.
        recyclerView.setPadding(0, dp2px(14), 0, 0)
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = dp2px(320)
        }
    }

    override suspend fun loadData(
        page: Int,
        pageSize: Int
    ): ServiceResult<List<EggGiftInfo>>? {
        // page is passed unchanged as pageNum, so which number the first page uses is decided by
        // the base class.
        return api.getGiftRecords(MiningBaseViewModel.requestParams.build().apply {
            put("pageNum", page)
            put("pageSize", pageSize)
        })
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemMiningRecordBinding> {
        val binding = ItemMiningRecordBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Inflates the shared empty layout and replaces its text and icon with this screen's own.
     */
    override fun createEmptyView(root: ViewGroup): View {
        val inflate = LayoutInflater.from(activity)
            .inflate(R.layout.layout_empty_view, root, false)
        val noDataText: TextView = inflate.findViewById(R.id.no_data_text)
        val noDataIcon: ImageView = inflate.findViewById(R.id.no_data_icon)
        noDataText.text = "There is currently no data available"
        noDataIcon.loadBitmapResource(R.mipmap.mining_record_no_data)
        return inflate
    }

    /**
     * Each row shows the gift name, the count as "x" plus giftNum, the icon from picUrl, and
     * createTime formatted with the pattern yyyy-MM-dd HH:mm:ss, a 24-hour clock.
     */
    override fun bindItem(
        holder: BindingViewHolder<ItemMiningRecordBinding>,
        position: Int,
        item: EggGiftInfo
    ) {
        // 礼物名字
        holder.binding.tvMiningRecordGiftName.text = item.giftName
        // 礼物个数
        holder.binding.tvMiningRecordGiftCount.text = "x${item.giftNum}"
        // 礼物图标
        holder.binding.ivMiningRecordGift.loadUrlDefault(item.picUrl)
        // 获取时间
        holder.binding.tvMiningRecordGiftTime.text =
            TimeUtils.getDateTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss")
    }
}
