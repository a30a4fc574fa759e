/*
 * Bottom dialog titled with the missed-calls string that hosts a MissCallListFragment and keeps a
 * reference to it, so refreshList can ask that list to reload.
 */
package com.mivafen.mobile.room.avroom.misscall

import androidx.fragment.app.Fragment
import com.mivafen.mobile.R
import com.mivafen.mobile.base.dialog.BaseBottomDialogFragment

class MissCallDialog : BaseBottomDialogFragment() {

    private var listFragment: MissCallListFragment? = null

    override fun getContentFragment(): Fragment =
        MissCallListFragment().also { listFragment = it }

    override fun getTitleText(): String = getString(R.string.s_1100_missed_calls)

    fun refreshList() {
        listFragment?.reloadMissedCalls()
    }
}
