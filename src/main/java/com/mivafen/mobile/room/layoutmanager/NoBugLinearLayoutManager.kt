/*
 * Lays out RecyclerView items in a list exactly as LinearLayoutManager does, except that an
 * Exception thrown during a layout pass is caught and printed; the constructors default to
 * vertical, non-reversed layout.
 */
package com.mivafen.mobile.room.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that catches and prints exceptions thrown while laying out children.
 */
open class NoBugLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // The exception is printed and not rethrown, so RecyclerView sees a normal return.
            e.printStackTrace()
        }
    }
}
