/*
 * A two-tab switcher for the invitation page, with tab 0 for the list and tab 1 for friends.
 * selectedTab holds the current tab. A tap updates it, redraws both tab backgrounds through
 * setSelectedTab and reports the change to a weakly held delegate.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.UserInviteTabGroupBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled

internal class UserInviteTabGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = UserInviteTabGroupBinding.inflateInto(LayoutInflater.from(context), this)

    private var selectedTab: Int = 0


    /**
     * Held through a weak reference, so the group does not keep its listener alive. It may read as
     * null, and the safe call then drops the event.
     */
    var `_delegate` by WeakReferenceDelegate<UserInviteTabGroupDelegate>()

    init {
        binding.tvSelectList?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The tapped tab is disabled for 500 ms to absorb rapid repeat taps. Tapping the
                // tab that is already current only triggers this pause.
                v.disabled()
                if (selectedTab != 0) {
                    selectedTab = 0
                    setSelectedTab(selectedTab)
                    `_delegate`?.onTabSelected(selectedTab)
                }
                v.postDelayed({
                    v.enabled()
                }, 500L)
            }
        })
        binding.tvSelectFriends?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.disabled()
                if (selectedTab != 1) {
                    selectedTab = 1
                    setSelectedTab(selectedTab)
                    `_delegate`?.onTabSelected(selectedTab)
                }
                v.postDelayed({
                    v.enabled()
                }, 500L)
            }
        })
    }


    /**
     * Only records the tab and redraws the backgrounds; it never calls the delegate, so setting a
     * tab from code sends no event. Any value other than 0 highlights the friends tab.
     */
    fun setSelectedTab(tab: Int) {
        selectedTab = tab
        binding.tvSelectList.setBackgroundResource(
            if (tab == 0) {
                R.drawable.ic_user_invite_group_list_selected
            } else {
                R.drawable.ic_user_invite_group_select
            }
        )
        binding.tvSelectFriends.setBackgroundResource(
            if (tab != 0) {
                R.drawable.ic_user_invite_group_friends_selected
            } else {
                R.drawable.ic_user_invite_group_select
            }
        )

    }
}
