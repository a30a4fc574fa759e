package com.mivafen.mobile.room.avroom.misscall

import androidx.fragment.app.Fragment
import com.mivafen.mobile.R
import com.mivafen.mobile.base.dialog.BaseBottomDialogFragment

class MissCallDialog : BaseBottomDialogFragment() {

    private var listFragment: MissCallListFragment? = null

    /**
     * Each read builds a new list fragment and keeps the latest one, so refreshList reaches only
     * that instance.
     */
    override val contentFragment: Fragment
        get() = MissCallListFragment().also { listFragment = it }

    override val titleText: String
        get() = getString(R.string.s_1100_missed_calls)

    fun refreshList() {
        listFragment?.reloadMissedCalls()
    }
}
