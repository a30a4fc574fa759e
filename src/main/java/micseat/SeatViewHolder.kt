/*
 * Base seat view holder that keeps the room member listener supplied from outside; subclasses must
 * implement click and long-click handling.
 */
package micseat

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivafen.mobile.room.avroom.other.RoomMemberListener

abstract class SeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {

    /**
     * Stays null until setBoundItem runs and can be reset to null, so subclasses must check it.
     */
    private var boundItem: RoomMemberListener? = null

    protected fun getBoundItem(): RoomMemberListener? = boundItem

    fun setBoundItem(item: RoomMemberListener?) {
        boundItem = item
    }
}
