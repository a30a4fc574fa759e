/*
 * Shows ExchangeFragment inside a dialog anchored to the bottom of the screen that spans the full
 * width, sizes itself to its content and leaves the background undimmed. The dialog gives the
 * child a back action that dismisses it. Every dismissal then runs dismissCallback, so the host
 * learns when the sheet closes, whichever way it was closed.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.ExchangeContainerBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment

class ExchangeBottomDialog: BaseCustomDialogFragment() {

    private lateinit var binding:ExchangeContainerBinding
    /**
     * The host assigns this before showing the dialog; the default does nothing, so onDismiss can
     * invoke it unconditionally.
     */
    var dismissCallback:()->Unit = ::noOpAction
    private fun noOpAction(){}

    private fun dismissDialog(){
        dismiss()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun applyWindowSize(window: Window?) {
        // A zero dim amount keeps whatever is behind the sheet at full brightness.
        window?.attributes?.dimAmount = 0f
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度撑满
            ViewGroup.LayoutParams.WRAP_CONTENT  // 高度自适应
        )
    }

    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?, savedInstanceState:Bundle?):View {
        binding = ExchangeContainerBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDismiss(dialog:DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowConfig(dialog?.window)
        val exchangeFragment = ExchangeFragment()
        exchangeFragment.setBackAction(::dismissDialog)
        exchangeFragment.setFullScreen(false)
        // Posting defers the child transaction to a later main-thread message instead of
        // committing it while onViewCreated is still running.
        binding.root.post { attachFragment(exchangeFragment) }
    }

    private fun attachFragment(fragment:ExchangeFragment){
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commit()
    }
}
