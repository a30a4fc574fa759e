/*
 * A bottom sheet lets the user build a list of HTTP log filters, each a FilterType paired with
 * typed text, and keeps that list in a companion field so the next instance starts from it.
 * Tapping the type label opens a popup with three choices, and onClick stores the chosen one in
 * selectedType and shows it in the label. The save button builds a FilterLog from the text and
 * selectedType and appends it to the adapter, while the adapter's remove callback deletes rows.
 * onViewCreated must run before onDestroy, because onDestroy reads the lateinit adapter to copy
 * its rows back into savedLogs.
 */
package com.mivafen.mobile.utils.httplog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogLogFilterBinding
import com.mivafen.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import popup.ReportTypeDialog

class LogFilterDialog : BottomSheetDialogFragment(), View.OnClickListener {


    companion object {
        // Filters kept between dialog instances
        private var savedLogs: List<FilterLog> = mutableListOf()
        /**
         * Returns the rows last copied from an adapter in onDestroy, or an empty list if no
         * instance has been destroyed yet.
         */
        fun getLogs(): List<FilterLog> = savedLogs
    }

    private lateinit var binding: DialogLogFilterBinding
    /**
     * Stays null until the user picks an entry in the type popup, and addFilterLog refuses to add
     * a filter while it is null.
     */
    private var selectedType: FilterType? = null

    /**
     * Invoked from onDismiss before the superclass handles the dismissal; by default it does
     * nothing.
     */
    var dismissAction: () -> Unit = {}

    /**
     * The popup is built on first use only, with LazyThreadSafetyMode.NONE, so it must be reached
     * from the main thread. Each of the three rows sends its click to this dialog's onClick, which
     * tells them apart by view id.
     */
    private val typeDialog:
            ReportTypeDialog by lazy(LazyThreadSafetyMode.NONE) {
        ReportTypeDialog(context).apply {
            setContentView(R.layout.dialog_log_type_selecot)
            setCancelable(true)
            build()

            findViewById<TextView>(R.id.tv_log_type_1).apply {
                text = typeLabel(FilterType.url)
                setOnClickListener(this@LogFilterDialog)
            }
            findViewById<TextView>(R.id.tv_log_type_2).apply {
                text = typeLabel(FilterType.params)
                setOnClickListener(this@LogFilterDialog)
            }
            findViewById<TextView>(R.id.tv_log_type_3).apply {
                text = typeLabel(FilterType.response)
                setOnClickListener(this@LogFilterDialog)
            }
        }
    }


    /**
     * Removes the first row that indexOf matches to the given item.
     */
    private fun removeLog(adapter: FilterLogAdapter, it: FilterLog) {
        adapter.remove(adapter.data.indexOf(it))
    }

    /**
     * Reads the text field and rejects empty input with a toast. It then requires a chosen type,
     * and with both present it appends FilterLog(type, text) to the adapter of the dialog passed
     * in.
     */
    private fun addFilterLog(dialog: LogFilterDialog) {
        val str = binding?.etReasonReport?.text.toString()
        if (str.isEmpty()) {
            "内容不能为空".toast()
            return
        }
        LogUtil.d("LogFilterDialog", "filterLog=$111")
        selectedType?.let {

            val filter = FilterLog(it, str)
            LogUtil.d("LogFilterDialog", "filterLog=$filter")
            dialog?.filterAdapter?.addData(filter)
        } ?: "选个类型呀".toast()
    }

    /**
     * Gives the label shown both in the popup rows and in tvLogType. The when has no else branch,
     * so it covers every FilterType.
     */
    fun typeLabel(type: FilterType): String {
        return when (type) {
            FilterType.url -> "url"
            FilterType.params -> "params"
            FilterType.response -> "response"
        }
    }


    // Sets the sheet's peek height to the content height and clears the container background
    private fun adjustBottomSheet(view: View) {
        // Assumes the sheet view's parent uses CoordinatorLayout params with a
        // BottomSheetBehavior; if it does not, the casts throw.
        val parent = view.parent as View
        val params = parent.layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        (behavior as BottomSheetBehavior<*>).peekHeight = view.measuredHeight
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun showTypeDialog(dialog: LogFilterDialog) {
        // Anchors the type popup to the type label.
        dialog?.typeDialog?.showAtAnchorView(dialog.binding.tvLogType, 2, 4, 0, 5)
    }

    /**
     * Clicks from views without one of the three popup ids are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_log_type_1 -> {
                binding.tvLogType.text = typeLabel(FilterType.url)
                selectedType = FilterType.url
                typeDialog.dismiss()
            }
            R.id.tv_log_type_2 -> {
                binding.tvLogType.text = typeLabel(FilterType.params)
                selectedType = FilterType.params
                typeDialog.dismiss()
            }
            R.id.tv_log_type_3 -> {
                binding.tvLogType.text = typeLabel(FilterType.response)
                selectedType = FilterType.response
                typeDialog.dismiss()
            }
        }
    }


    private lateinit var filterAdapter: FilterLogAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLogFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Copies the adapter's current rows into the companion, so the next instance restores them
        // through getLogs.
        savedLogs = filterAdapter.data
        super.onDestroy()
    }


    override fun onDismiss(dialog: DialogInterface) {
        dismissAction?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the sheet container to full height; the lookup does nothing if the dialog or
        // that view is absent.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val sheetView = view!!
        // Posted so that it runs after layout, when measuredHeight holds the real height.
        sheetView.post { adjustBottomSheet(sheetView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvLogType.clickSkip {
            showTypeDialog(this@LogFilterDialog)
        }
        binding.rvHttp.layoutManager = LinearLayoutManager(context)
        filterAdapter = FilterLogAdapter()
        val adapter = filterAdapter
        binding.rvHttp.adapter = adapter
        adapter.removeListener = {
            removeLog(adapter, it)
        }
        // Seeds the list with the filters saved by an earlier instance.
        adapter.setNewData(LogFilterDialog.getLogs())
        binding.btnSaveReport.clickSkip {
            addFilterLog(this@LogFilterDialog)
        }
    }

}
