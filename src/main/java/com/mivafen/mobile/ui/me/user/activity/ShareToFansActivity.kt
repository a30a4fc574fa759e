/*
 * Lists fans page by page, filters them by a typed keyword and shares through ShareViewModel.
 * FanShareListWrapper drives the paging: it calls refreshOrLoadMore with a page index, the
 * activity asks the view model for that page using searchKeyword, and the observed member list
 * goes back into the wrapper by page. Item selections come back through
 * listViewControllerOnItemSelected, which sets the share button's selected state. The observed
 * UiState decides loading dialogs, toasts and when the screen finishes. cancelText triggers
 * sharing and confirmText triggers searching.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ShareToFansBinding
import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.selected
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate

class ShareToFansActivity : BaseMvvmActivity(), ItemListViewWrapperDelegate<ShareMemberInfo> {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShareToFansActivity::class.java))
        }
    }

    private lateinit var binding: ShareToFansBinding
    private lateinit var itemListViewWrapper: FanShareListWrapper

    /**
     * Created through ViewModelProvider for this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ShareViewModel::class.java] }
    /**
     * This keyword holds the last searched text, so pages requested through refreshOrLoadMore
     * stay filtered. searchFans sets it from the typed text.
     */
    private var searchKeyword = ""

    override fun setContentView(): View {
        binding = ShareToFansBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initiate() {
        back(binding.toolbar)
        itemListViewWrapper = FanShareListWrapper(this, binding.root)
        itemListViewWrapper._itemListViewWrapperDelegate = this
        itemListViewWrapper.doLoadNextPageData()
        viewModel._shareMemberList.observe(this, Observer {
            itemListViewWrapper.fillInItemsByPageIndex(it)
        })
        viewModel._uiState.observe(this, Observer { state: UiState ->
            when (state.stateEvent) {
                StateEvent.ShowLoading -> dialogManager.showLoading()
                // DismissLoading shows its toast before closing the dialog.
                // DismissLoadingWithFinish closes the dialog first, then toasts and finishes the
                // activity.
                StateEvent.DismissLoading -> {
                    toast(state.toastStr)
                    dismissDialog()
                }
                StateEvent.DismissLoadingWithFinish -> {
                    dismissDialog()
                    toast(state.toastStr)
                    finish()
                }
                StateEvent.Toast -> toast(state.toastStr)
                StateEvent.Finish -> {
                    dismissDialog()
                    finish()
                }
                StateEvent.None -> {
                }
            }
        })
        // Buttons are disabled for 500 ms after a click to ignore repeated taps
        binding.cancelText.setOnClickListener {
            it.disabled()
            shareSelectedMembers()
            it.postDelayed({ it.enabled() }, 500)
        }
        binding.confirmText.setOnClickListener {
            it.disabled()
            searchFans()
            it.postDelayed({ it.enabled() }, 500)
        }
    }

    /**
     * Resets the wrapper's page, shows the refresh spinner and fetches with the trimmed text, so a
     * new search starts over from the reset page.
     */
    private fun searchFans() {
        val keyword = binding.searchInput.text.toString().trim()
        searchKeyword = keyword
        itemListViewWrapper.resetCurrentPage()
        binding.refreshLayout.isRefreshing = true
        // currentPage is read after resetCurrentPage, so the request is for the reset page, not
        // the last loaded one.
        viewModel.getFansList(itemListViewWrapper.currentPage, keyword)
    }

    private fun shareSelectedMembers() {
        // Sharing proceeds only while the button is selected, which
        // listViewControllerOnItemSelected sets from hasSelected(). The wrapper's whole data list
        // is passed on.
        if (binding.cancelText.isSelected) {
            viewModel.shareInfoToNim(itemListViewWrapper.data)
        }
    }

    override fun refreshOrLoadMore(pageIndex: Int) {
        viewModel.getFansList(pageIndex, searchKeyword)
    }

    /**
     * Only defers to the interface's default implementation.
     */
    override fun listViewControllerOnItemChildSelected(
        itemInfo: ShareMemberInfo,
        pageIndex: Int,
        targetView: View?
    ) {
        super.listViewControllerOnItemChildSelected(itemInfo, pageIndex, targetView)
    }

    override fun listViewControllerOnItemSelected(itemInfo: ShareMemberInfo, pageIndex: Int) {
        // Redraws the tapped row, then marks the share button selected only while the wrapper
        // reports a selection.
        itemListViewWrapper.notifyItemChanged(itemInfo, pageIndex)
        binding.cancelText.selected(itemListViewWrapper.hasSelected())
    }
}
