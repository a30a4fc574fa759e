/*
 * Adds a blocking loading popup to a refreshable list fragment. Once initial data loading starts,
 * every emission of the view model's statusFlow closes the popup.
 */
package com.mivafen.mobile.base.fragment

import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.lxj.xpopup.core.BasePopupView
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

abstract class BaseRvListFragment<T> : BaseSmartRefreshListFragment<T>() {
    private var loadingPopup: BasePopupView? = null
    abstract fun getViewModel(): BaseViewModel?

    override fun loadInitialData() {
        super.loadInitialData()
        collect()
    }

    open fun collect() {
        // Tied to the view lifecycle, so collection stops when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a view model the coroutine ends and nothing is collected.
            val statusFlow = getViewModel()?.statusFlow ?: return@launch
            statusFlow.collect {
                dismissLoading()
            }
        }
    }

    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    override fun showLoading() {
        // Closing any previous popup first keeps at most one on screen.
        loadingPopup?.dismiss()
        loadingPopup =
            XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading(getString(R.string.loading))
                .show()
    }
}
