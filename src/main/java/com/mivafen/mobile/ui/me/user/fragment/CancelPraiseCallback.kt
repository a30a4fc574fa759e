/*
 * Dialog listener for unfollowing a fan: cancel closes the fragment's dialog, and OK asks the
 * praise core to cancel praise for uid.
 */
package com.mivafen.mobile.ui.me.user.fragment

import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_framework.coremanager.CoreManager

class CancelPraiseCallback(
    private val uid: String,
    private val fragment: FansListFragment
) : DialogManager.ClickListener {

    override fun onCancel() {
        fragment.dismissDialog()
    }

    override fun onOk() {
        val praiseCore = CoreManager.getCore(IPraiseCore::class.java)
        // The dialog stays open here; the fragment closes it when the praise core reports the
        // cancel result, and the call is skipped if getCore returns null.
        praiseCore?.cancelPraise(uid, true)
    }
}
