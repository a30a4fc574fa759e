package app.decoration

import android.view.View

/** Tells a [CallSessionHelper] which group a row belongs to and the header view of that group. */
interface GroupHeaderCallback {
    /** Rows with equal names share one header; null means the row has no header. */
    fun getGroupName(position: Int): String?

    fun getGroupView(position: Int): View?
}
