/*
 * A horizontal, non-reversed layout manager built on NoBugLinearLayoutManager that always reports
 * it cannot scroll vertically.
 */
package com.mivafen.mobile.room.avroom.widget.online

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.room.layoutmanager.NoBugLinearLayoutManager

class OnlineMembersLayoutManager(context: Context) : NoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
