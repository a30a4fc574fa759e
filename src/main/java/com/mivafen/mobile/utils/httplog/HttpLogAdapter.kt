package com.mivafen.mobile.utils.httplog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HttpLogItemBinding
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpPrintInterceptor

/**
 * Rows of the HTTP log screen, one per request or response. The filters kept by
 * HttpPrintInterceptor (url tags, request texts, response texts) narrow the rows; with no filter
 * every row shows. A tap hands the row's info to the listener.
 */
class HttpLogAdapter : RecyclerView.Adapter<HttpLogAdapter.LogItemHolder>() {

    interface OnInfoClickListener {
        fun onInfoClick(info: HttpPrintInterceptor.Info)
    }

    class LogItemHolder(val binding: HttpLogItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var allInfos: List<HttpPrintInterceptor.Info> = emptyList()
    private var shownInfos: List<HttpPrintInterceptor.Info> = emptyList()
    private var listener: OnInfoClickListener? = null

    fun setListener(listener: OnInfoClickListener?) {
        this.listener = listener
    }

    fun setInfos(infos: List<HttpPrintInterceptor.Info>?) {
        allInfos = infos?.toList() ?: emptyList()
        shownInfos = allInfos.filter(::matchesFilters)
    }

    fun applyFilters() {
        shownInfos = allInfos.filter(::matchesFilters)
        notifyDataSetChanged()
    }

    private fun matchesFilters(info: HttpPrintInterceptor.Info): Boolean {
        val tags = HttpPrintInterceptor.getLogTags()
        val requestTexts = HttpPrintInterceptor.getRequestLogs()
        val responseTexts = HttpPrintInterceptor.getResponseLogs()
        if (tags.isEmpty() && requestTexts.isEmpty() && responseTexts.isEmpty()) return true
        val url = when (info) {
            is HttpPrintInterceptor.RequestInfo -> info.url?.toString()
            is HttpPrintInterceptor.ResponseInfo -> info.url?.toString()
            else -> null
        } ?: ""
        return tags.any { url.contains(it, ignoreCase = true) } ||
            (info is HttpPrintInterceptor.RequestInfo && requestTexts.any { info.body?.contains(it, true) == true }) ||
            (info is HttpPrintInterceptor.ResponseInfo && responseTexts.any { info.reslut.contains(it, true) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogItemHolder =
        LogItemHolder(HttpLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = shownInfos.size

    override fun onBindViewHolder(holder: LogItemHolder, position: Int) {
        val info = shownInfos[position]
        holder.binding.btnMark.visibility = View.GONE
        holder.binding.btnSendAgain.visibility = View.GONE
        holder.binding.tvItemHttp.text = when (info) {
            is HttpPrintInterceptor.RequestInfo -> "${info.date}  --> ${info.method} ${info.url}"
            is HttpPrintInterceptor.ResponseInfo -> "${info.date}  <-- ${info.code} ${info.method} ${info.url}"
            else -> info.toString()
        }
        holder.binding.root.setOnClickListener { listener?.onInfoClick(info) }
    }
}
