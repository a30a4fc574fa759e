/*
 * Debounces search taps: disables the view, reloads friends through the activity, and posts
 * SearchEnableRunnable to re-enable the view after delay milliseconds.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.view.View
import com.pelridor.xchat_core.ext.disabled

class SearchClickListener(
    private val view: View, private val delay: Long, private val activity: ShareToFriendsActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.disabled()
        ShareToFriendsActivity.searchFriends(activity)
        view.postDelayed(SearchEnableRunnable(view), delay)
    }
}
