/*
 * Shows a paged, searchable friend list from ShareViewModel and shares the chosen entries, or acts
 * as a plain friend list when KEY_TYPE is 2. initiate reads _binding, so setContentView must
 * already have run. initiate builds the list wrapper, whose page requests come back through
 * refreshOrLoadMore, and observes the view model's member list and UI state. The search and share
 * buttons go through the click listener classes, which call the companion helpers to reach the
 * private reloadFriends and shareToNim. An item tap either opens a profile or updates the row and
 * sets the share button's selected state from hasSelected.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ShareToFansBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.NavigationHelper
import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.selected
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate

class ShareToFriendsActivity : BaseMvvmActivity(), ItemListViewWrapperDelegate<ShareMemberInfo> {

    companion object {

        /**
         * Lets SearchClickListener reach the private reloadFriends, since a companion object may
         * call private members of its outer class.
         */
        fun searchFriends(activity: ShareToFriendsActivity) {
            activity.reloadFriends()
        }

        fun shareSelected(activity: ShareToFriendsActivity) {
            activity.shareToNim()
        }

        @JvmStatic
        fun launch(context: Context) {
            // No KEY_TYPE extra is added, so a screen started here uses the default type 1.
            val intent = Intent(context, ShareToFriendsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var _itemListViewWrapper: AttentionShareListWrapper

    private val viewModel: ShareViewModel by lazy {
        ViewModelProvider(this).get(ShareViewModel::class.java)
    }

    private val searchText: String = ""

    private lateinit var _binding: ShareToFansBinding

    // Type 2 shows the plain friend list; tapping an entry opens that user's profile.
    private var type: Int = 1

    override fun setContentView(): View {
        _binding = ShareToFansBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Resets the wrapper's page counter, shows the refresh spinner, then queries with the trimmed
     * input, so "  ann " searches for "ann".
     */
    private fun reloadFriends() {
        _itemListViewWrapper.resetCurrentPage()
        _binding.refreshLayout.isRefreshing = true
        val keyword = _binding.etSearchInput.text.toString().trim()
        viewModel.getShareFriendsList(_itemListViewWrapper.currentPage, keyword)
    }

    /**
     * Delegate callback that receives the page number from the wrapper and reads the current
     * input, so later pages keep the active search filter.
     */
    override fun refreshOrLoadMore(page: Int) {
        val keyword = _binding.etSearchInput.text.toString().trim()
        viewModel.getShareFriendsList(page, keyword)
    }

    override fun initiate() {
        back(_binding.toolbar)
        type = intent.getIntExtra("KEY_TYPE", 1)
        if (type == 2) {
            _binding.tvShare.gone()
            _binding.tvSearch.gone()
            _binding.tvSearchBackground.gone()
            _binding.etSearchInput.gone()
            _binding.toolbar.tvTitle.text = getString(R.string.my_friend)
        }
        // The share button starts unselected, so shareToNim does nothing until a tapped item marks
        // the button as selected.
        _binding.tvShare.selected(false)
        // The first argument is true only in type 1. The delegate is assigned before
        // doLoadNextPageData runs, so the wrapper has it from its first load.
        _itemListViewWrapper =
            AttentionShareListWrapper(type == 1, this, _binding.root).also {
                it._itemListViewWrapperDelegate = this
                it.doLoadNextPageData()
            }
        // Each emitted list of members goes to the wrapper, which places it by page index.
        viewModel._shareMemberList.observe(this){
            _itemListViewWrapper.fillInItemsByPageIndex(it)
        }
        viewModel._uiState.observe(this, UiStateObserver(this))

        // Each button stays disabled for 500 ms after a tap, then its runnable re-enables it.
        _binding.tvSearch.setOnClickListener(
            SearchClickListener(
                _binding.tvSearch, 500, this
            )
        )

        _binding.tvShare.setOnClickListener(
            ShareClickListener(
                _binding.tvShare, 500, this
            )
        )

    }

    private fun shareToNim() {
        // The button's selected state serves as the "something is chosen" check. The full data
        // list is passed, and it is not filtered here.
        if (_binding.tvShare.isSelected) {
            viewModel.shareInfoToNim(_itemListViewWrapper.data)
        }
    }

    override fun listViewControllerOnItemChildSelected(
        item: ShareMemberInfo, position: Int, view: View?
    ) {
        super.listViewControllerOnItemChildSelected(item, position, view)
    }

    override fun listViewControllerOnItemSelected(item: ShareMemberInfo, position: Int) {
        // mayBeMineType is 2 in profile mode and null otherwise. Type 2 opens the tapped user's
        // profile. Type 1, or any other value, refreshes the row and sets the share button's
        // selected state from hasSelected.
        val mayBeMineType: Int? = type.takeIf { it == 2 }
        mayBeMineType?.let { NavigationHelper.openUserInfo(this, item.uid) }
        if (mayBeMineType.isNull()) {
            _itemListViewWrapper.notifyItemChanged(item, position)
            _binding.tvShare.selected(_itemListViewWrapper.hasSelected())
        }
    }
}
