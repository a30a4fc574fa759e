/*
 * Fragment with no layout of its own, since getRootLayoutId returns 0.
 */
package com.mivafen.mobile.ui.me.cp.fragment

import com.pelridor.erban.libcommon.base.fragment.BaseFragment

class DialogContentSelectConfirmFragment : BaseFragment() {

    override fun getRootLayoutId(): Int {
        return 0
    }

}
