/*
 * Shows a list of recharge mode entries, each with avatar, country icon, nick, region and number,
 * plus a contact button that opens a one-to-one chat with the entry's uid. loadData fetches the
 * list from RechargeApi. filterData then moves the entries whose region matches the current user's
 * country short code to the front, before the base class receives the list.
 */
package com.mivafen.mobile.ui.me.wallet.dialog

import android.view.ViewGroup
import app.binding.RechargeModeItemBinding
import app.image.loadCountryIcon
import app.image.loadUrlAsyncCore
import api.RechargeApi
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_core.rxnet.RxNet

class RechargeModeListFragment : BaseRecyclerviewFragment<RechargeModeInfo, RechargeModeItemBinding>() {

    /**
     * If create returns null, loadData returns null too.
     */
    private val api: RechargeApi? = RxNet.create(RechargeApi::class.java)

    override fun bindItem(holder: BindingViewHolder<RechargeModeItemBinding>, position: Int, member: RechargeModeInfo) {
        holder.binding.apply {
            ivAvatarRechargeMode.loadUrlAsyncCore(member.avatar, true)
            ivLanguageIcon.loadCountryIcon(member.countryIcon, ImageSizeType.COUNTRY)
            tvNameRechargeMode.text = member.nick
            tvLanguage.text = member.region
            tvId.text = member.no.toString()
            tvContact.clickSkip {
                NimUIKit.startP2PSession(requireContext(), member.uid.toString())
            }
        }
    }

    override fun filterData(position: Int, list: ArrayList<RechargeModeInfo>): ArrayList<RechargeModeInfo> {
        val userCore = CoreManager.getCore(IUserCore::class.java)
        val myRegion = userCore.currentUserInfo?.countryInfo?.countryShort
        LogUtil.d("myRegion:$myRegion")
        // Lists of zero or one entry need no sorting; sortWith is stable, so order inside each
        // group is kept.
        if (list.size > 1) {
            list.sortWith(RegionComparator(myRegion ?: ""))
        }
        return super.filterData(position, list)
    }

    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<List<RechargeModeInfo>>? {
        // page and pageSize are not sent; the request carries only the common parameters from
        // buildParams.
        return api?.getRechargeModeList(MiningBaseViewModel.buildParams())
    }

    class RegionComparator(val countryShort: String) : Comparator<RechargeModeInfo> {
        override fun compare(o1: RechargeModeInfo, o2: RechargeModeInfo): Int {
            // false sorts before true, so the operands are swapped to put matches first: with
            // countryShort SA, regions US, SA, US become SA, US, US.
            return (o2.region == countryShort).compareTo(o1.region == countryShort)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RechargeModeItemBinding> {
        val binding = RechargeModeItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
