/*
 * Shows a total ticket count on a fixed background. The layout is inflated and attached through
 * data binding in init. setTotalTickets writes the formatted count and shows or hides the view,
 * and detaching drops both the background and the binding.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.RoomTicketsDetailBinding
import com.mivafen.mobile.R

class RoomTicketsDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: RoomTicketsDetailBinding? = null

    init {
        binding = DataBindingUtil
            .inflate<RoomTicketsDetailBinding>(
                LayoutInflater.from(context),
                R.layout.layout_widget_room_tickets_detail, this, true
            )


        setBackgroundResource(R.mipmap.ic_room_tickets_bg)
    }

    fun setTotalTickets(ticketsTotal: Int, show: Boolean) {

        // After a detach the binding is null and is never recreated, so the text is no longer
        // updated, though visibility still changes.
        binding?.tvTicketsDetail?.apply {
            text = context.getString(R.string.tickets_total, ticketsTotal)
        }

        visibility = if(show)View.VISIBLE else View.GONE
    }


    override fun onDetachedFromWindow() {
        // Resource id 0 removes the background drawable.
        setBackgroundResource(0)

        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }
}
