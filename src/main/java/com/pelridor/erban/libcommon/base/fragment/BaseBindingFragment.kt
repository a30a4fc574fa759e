/*
 * Fragment base that takes its view from a view binding built by the subclass and keeps one
 * DialogManager for the page's dialogs, released with the view.
 */
package com.pelridor.erban.libcommon.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_framework.util.util.SingleToastUtil

/**
 * Fragment whose view is a view binding made by createBinding, with a DialogManager for the page.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, and after onDestroyView it still refers to
     * the old view.
     */
    lateinit var binding: VB
        private set

    protected lateinit var mContext: Context

    private var dialogManagerOrNull: DialogManager? = null

    /**
     * Created on first read and dropped in onDestroyView, so a read after the view is rebuilt
     * makes a new one; requireActivity throws when the fragment is detached.
     */
    val dialogManager: DialogManager
        get() = dialogManagerOrNull ?: DialogManager(requireActivity(), childFragmentManager).also { dialogManagerOrNull = it }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        dialogManagerOrNull?.release()
        dialogManagerOrNull = null
        super.onDestroyView()
    }

    fun toast(message: String?) {
        SingleToastUtil.showToast(message)
    }
}
