/*
 * Debounces share taps: disables the view, shares through the activity, and posts
 * ShareEnableRunnable to re-enable the view after delay milliseconds.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import com.pelridor.xchat_core.ext.disabled

class ShareClickListener(
    private val view: View, private val delay: Long, private val activity: ShareToFriendsActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.disabled()
        ShareToFriendsActivity.shareSelected(activity)
        view.postDelayed(ShareEnableRunnable(view), delay)
    }
}
