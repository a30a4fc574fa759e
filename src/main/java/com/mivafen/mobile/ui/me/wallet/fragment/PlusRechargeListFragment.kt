/*
 * Shows PlusRechargeInfo entries in a recycler list by overriding the loadData, createViewHolder
 * and bindItem hooks of BaseRecyclerviewFragment. Each row shows the entry's ID number, nickname,
 * avatar and country icon. A contact button on each row opens the entry's url in the app's web
 * view.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.view.ViewGroup
import app.binding.PlusRechargeItemBinding
import app.image.loadAvatar
import app.image.loadUrlDefault
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.pay.bean.PlusRechargeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class PlusRechargeListFragment:BaseRecyclerviewFragment<PlusRechargeInfo,PlusRechargeItemBinding>() {


    override fun bindItem(holder:BindingViewHolder<PlusRechargeItemBinding>, position:Int, item:PlusRechargeInfo) {
        val binding = holder.binding
        binding.idText.text = item.erbanNo.toString()
        binding.nickNameText.text = item.nick
        binding.avatarView.loadAvatar(item.avatar, true)
        binding.countryIcon.loadUrlDefault(item.country)
        // Each bind sets a fresh click listener that captures this row's item, so a recycled
        // holder opens the url of the entry it currently shows.
        binding.contactButton.clickSkip { openRechargeUrl(item) }
    }

    private fun openRechargeUrl(plusRechargeInfo:PlusRechargeInfo){
        CommonWebViewActivity.start(requireContext(),plusRechargeInfo.url)
    }

    /**
     * Ignores page and pageSize and returns the same two entries with code 200 on every call.
     */
    override suspend fun loadData(page:Int, pageSize:Int): ServiceResult<List<PlusRechargeInfo>> {
        val serviceResult = ServiceResult<List<PlusRechargeInfo>>()
        serviceResult.code = 200
        val infoList = listOf(
            PlusRechargeInfo("https://www.baidu.com/","https://img2.baidu.com/it/u=2357253610,2577256305&fm=26&fmt=auto&gp=0.jpg", "123",123,"https://img2.baidu.com/it/u=2357253610,2577256305&fm=26&fmt=auto&gp=0.jpg"),
            PlusRechargeInfo("https://www.baidu.com/","https://img2.baidu.com/it/u=2357253610,2577256305&fm=26&fmt=auto&gp=0.jpg", "1233",12312,"https://img2.baidu.com/it/u=2357253610,2577256305&fm=26&fmt=auto&gp=0.jpg")
        )
        serviceResult.data = infoList
        return serviceResult
    }

    override fun createViewHolder(parent:ViewGroup): BindingViewHolder<PlusRechargeItemBinding> {
        // attachToParent is false because the RecyclerView attaches item views itself.
        val binding = PlusRechargeItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

}
