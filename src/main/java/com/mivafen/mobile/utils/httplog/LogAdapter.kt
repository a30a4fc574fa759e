/*
 * Shows ImPrintInterceptor.Info records as text rows, one row per list element in list order. Each
 * bind formats the record's date, route and first and second values, tints the row by whether
 * first is -100, and shows or hides the resend and mark buttons from that flag and markMode. Taps
 * on a row and on its two buttons go to the optional listener with the row's position.
 */
package com.mivafen.mobile.utils.httplog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HttpLogItemBinding
import com.pelridor.xchat_framework.im.manager.ImPrintInterceptor
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * The list is read by index on each bind and its size is the item count; markMode stays fixed for
 * the adapter's life.
 */
class LogAdapter(
    private val imLogList: List<ImPrintInterceptor.Info>,
    private val markMode:Boolean = false
) :
    RecyclerView.Adapter<LogViewHolder>() {


    /**
     * While this is null, the dispatch methods do nothing, so taps are dropped.
     */
    var listener: LogAdapterListener? = null

    interface LogAdapterListener {
        fun onResendClick(position: Int)

        fun onMarkClick(position: Int)

        fun onItemClick(position: Int)
    }

    private fun dispatchItemClick(position: Int, view: View) {
        listener?.run {
            this.onItemClick(position)
        }
    }

    private fun dispatchResendClick(position: Int, view: View) {
        listener?.run {
            this.onResendClick(position)
        }
    }

    private fun dispatchMarkClick(position: Int, view: View) {
        listener?.run {
            this.onMarkClick(position)
        }
    }

    /**
     * Listeners, background and visibilities are set again on every bind because holders are
     * reused, so each must be set in both cases or a recycled row keeps its previous row's state.
     */
    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val info = imLogList[position]
        holder.binding.root.setOnClickListener {
            dispatchItemClick(position, it)
        }
        val flag = info.first
        val second = info.second
        // A date that parses as a Long is formatted as MM-dd HH:mm:ss; any other text is shown
        // unchanged.
        val time =
            if (info.date.toLongOrNull() == null) info.date else TimeUtils.getDateTimeString(
                info.date.toLong(),
                "MM-dd HH:mm:ss"
            )
        // For time T, route r, first 3 and second 5 this gives "T  route:r", then a newline, then
        // "First:3  Second:5".
        val stringBuffer: StringBuffer = StringBuffer()
            .append(time)
            .append("  ")
            .append("route:" + info.route)
            .append("\n")
            .append("First:")
            .append(flag)
            .append("  Second:")
            .append(second)

        holder.binding.btnSendAgain.setOnClickListener {
            dispatchResendClick(position, it)
        }
        holder.binding.tvItemHttp.text = stringBuffer.toString()

        holder.binding.btnMark.setOnClickListener {
            dispatchMarkClick(position, it)
        }
        if (flag==-100){
            holder.binding.tvItemHttp.setBackgroundColor(Color.parseColor("#4433FF00"))
        }else{
            holder.binding.tvItemHttp.setBackgroundColor(Color.parseColor("#44EE3D11"))
        }
        holder.binding.run {
            // Resend shows on every row except those with first -100; Mark is hidden on those rows
            // and, when markMode is true, on all rows.
            btnSendAgain.visibility = if (
                flag != -100
            ) View.VISIBLE else View.GONE
            btnMark.visibility = if (
                flag == -100 ||markMode
            ) View.GONE else View.VISIBLE

            btnMark.text =if (markMode) "clear" else "Mark"
        }

    }

    override fun getItemCount(): Int = imLogList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LogViewHolder(
        HttpLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
