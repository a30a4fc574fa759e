/*
 * Shows invitation rewards in a four-column grid backed by one adapter created with the view.
 * setupUserInvitationRewardsLayout swaps the whole list in.
 */
package com.mivafen.mobile.ui.me.user.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.ui.me.user.adapter.UserInvitePageRewardListAdapter
import com.pelridor.xchat_core.invitation.InvitationRewardsInfo

internal class UserInvitationRewardsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val rewardsAdapter = UserInvitePageRewardListAdapter()

    init {
        layoutManager = GridLayoutManager(context, 4)
        (itemAnimator as? DefaultItemAnimator)?.apply {
            // Change animations are off, so in-place item updates do not cross-fade.
            supportsChangeAnimations = false
        }
        adapter = rewardsAdapter
        setHasFixedSize(true)
    }

    fun setupUserInvitationRewardsLayout(rewards: List<InvitationRewardsInfo>) {
        // Hands the given list to the adapter as its new data set.
        rewardsAdapter.setNewData(rewards)
    }
}
