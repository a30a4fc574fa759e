package com.mivafen.mobile.base.fragment

import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.lxj.xpopup.core.b_2
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import kotlinx.coroutines.launch
import popup.BottomDialog

abstract class BaseRvListFragment<T> : BaseListFragment2<T>() {
    private var loadingPopup: b_2? = null
    abstract fun getViewModel(): BaseViewModel?

    override fun loadInitialData() {
        super.loadInitialData()
        collect()
    }

    open fun collect() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val statusFlow = getViewModel()?.statusFlow ?: return@launch
            // Every status emission, whatever its value, calls dismissLoading.
            statusFlow.collect {
                dismissLoading()
            }
        }
    }

    fun dismissLoading() {
        loadingPopup?.n()
    }

    override fun showLoading() {
        // The old popup goes through the same call as dismissLoading before its reference is
        // replaced.
        loadingPopup?.n()
        loadingPopup =
            BottomDialog.BottomDialogBuilder(requireContext())
                .setCancelable(false)
                .setDismissOnTouchOutside(false)
                .setMessage(getString(R.string.loading))
                .show()
    }
}
