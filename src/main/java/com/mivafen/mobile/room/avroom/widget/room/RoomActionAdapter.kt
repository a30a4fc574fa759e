/*
 * Shows a row of action icons in a RecyclerView, one per ActionBean, each loaded from that bean's
 * iconUrl. Callers replace the whole list through submitList. A tap on a row hands that row's bean
 * to the listener set through setOnItemClickListener.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.action.bean.ActionBean
import app.image.ImageRequestController as ImageLoadUtils

class RoomActionAdapter : RecyclerView.Adapter<RoomActionAdapter.ViewHolder>() {

    private var onItemClick: ((ActionBean) -> Unit)? = null
    private val actions = ArrayList<ActionBean>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = actions[position]
        ImageLoadUtils.loadImage(holder.ivAction, bean.iconUrl)
        holder.itemView.setOnClickListener {
            // The listener is read when the tap happens, not when the row is bound, so setting or
            // clearing it later also affects rows already on screen; with no listener a tap does
            // nothing.
            onItemClick?.invoke(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_room_action, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemClickListener(listener: ((ActionBean) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    fun submitList(list: List<ActionBean>) {
        // The list passed in is copied into the adapter's own list, so later changes to the
        // caller's list are not shown until submitList is called again.
        actions.clear()
        actions.addAll(list)
        // No diff is computed, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAction: AppCompatImageView = view.findViewById(R.id.iv_action)
    }
}
