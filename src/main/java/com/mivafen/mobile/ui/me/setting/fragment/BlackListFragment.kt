/*
 * Shows the blacklist as a paged, refreshable list of ten entries per page and lets each entry be
 * removed. Pages come from the view model's loadBlacklist. Removal first goes through a confirm
 * dialog and then calls cancelBlacklist. The view model's resultLiveData then reports a success
 * flag with a uid, and the matching entries are filtered out of the list on the device.
 */
package com.mivafen.mobile.ui.me.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.BlackListItemBinding
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.setting.BlackListViewModel
import com.mivafen.mobile.ui.me.setting.bean.BlackListInfo
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class BlackListFragment : BaseRecyclerviewFragment<BlackListInfo, BlackListItemBinding>() {

    /**
     * Stays null until onViewCreated, and every use goes through a safe call.
     */
    private var viewModel: BlackListViewModel? = null

    override fun isRefreshEnabled(): Boolean = true

    override fun getPageSize() = 10

    override fun isLoadMoreEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created and observed before super.onViewCreated so that any load the base class starts
        // there finds viewModel set, since loadData returns null while it is unset.
        viewModel = ViewModelProvider(this).get(BlackListViewModel::class.java)
        viewModel?.resultLiveData?.observe(viewLifecycleOwner) {
            removeFromList(it)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The base class supplies page and pageSize, and the view model's result is passed back to it
     * unchanged.
     */
    override suspend fun loadData(
        page: Int,
        pageSize: Int,
    ): ServiceResult<MutableList<BlackListInfo>>? {
        return viewModel?.loadBlacklist(page, pageSize)
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<BlackListItemBinding> {
        val binding = BlackListItemBinding.inflateInto(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(
        holder: BindingViewHolder<BlackListItemBinding>,
        position: Int,
        item: BlackListInfo,
    ) {

        holder.binding.apply {
            avatar.loadUrlDefault(
                item.avatar,
                true
            )
            // The avatar and the remove button use clickSkip rather than a plain click listener.
            avatar.clickSkip {
               openUserInfo(item)
            }

            userName.text = item.nick
            userId.text = item.erbanNo

            secureButton.clickSkip {
                confirmRemove(item)
            }
        }
    }

    private fun openUserInfo(item: BlackListInfo) {
        // Opens the profile by blacklistUid, the same id that removal and list filtering use.
        UserInfoActivity.start(requireContext(), item.blacklistUid)

    }

    private fun confirmRemove(item: BlackListInfo) {
        // The title is empty and the confirm button runs the removal; cancel does nothing.
        dialogManager.showConfirm("", getString(R.string.s_10881_are_you_sure_you_want_to_remove_the_blacklist), getString(R.string.confirm), getString(R.string.cancel), true) {
            removeFromBlacklist(item)
        }
    }

    private fun removeFromBlacklist(item: BlackListInfo) {
        // The list is not changed here; the entry disappears only when resultLiveData reports
        // success.
        viewModel?.cancelBlacklist(item.blacklistUid)
    }

    /**
     * A false first value leaves the list alone. The Number is compared as Long, so an Int 42
     * still matches blacklistUid 42L, and every entry with that uid is dropped before a new
     * ArrayList goes to setData.
     */
    private fun removeFromList(pair:Pair<Boolean, Number>){
        if (pair.first) {
            setData(ArrayList(dataList.filter { it.blacklistUid != pair.second.toLong() }))
        }
    }
}
