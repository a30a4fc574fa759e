/*
 * A bottom sheet for reporting a room: the user picks one of four report types from an anchored
 * popup, types a reason, may attach evidence, and submits through a fragment-scoped ReportModel.
 * The fragment registers itself with CoreManager in onCreate and unregisters in onDestroy, so
 * upload results from IFileCore reach the two CoreEvent methods only between those calls.
 * uploadEvidence shows a progress dialog that the upload callbacks dismiss. Subclasses can reshape
 * the type popup, relabel the types and replace the submission step.
 */
package com.mivafen.mobile.room.avroom.dialog.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ReportEditDialogBinding
import app.image.loadImage
import popup.ReportTypeDialog
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.model.ReportModel
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import kotlinx.coroutines.launch

/**
 * The fragment itself is the click listener for the popup's type views, so their taps arrive in
 * onClick.
 */
open class ReportEditDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Zero means no type chosen and is rejected by validateInput; onClick sets 1 to 4.
     */
    protected var reportType = 0
    /**
     * Zero makes validateInput fail silently with no toast; it is set only through setRoomId.
     */
    private var roomId = 0L
    /**
     * Sent with the report but never validated.
     */
    private var reportedUid = 0

    protected lateinit var binding: ReportEditDialogBinding
    /**
     * Built on first access; createDialogManager calls requireActivity, so the fragment must be
     * attached by then.
     */
    private val dialogManagerLazy: Lazy<DialogManager> = lazy(LazyThreadSafetyMode.NONE) {
        createDialogManager()
    }
    /**
     * Built on first use, which may be dismissTypeDialog rather than a show, since both go through
     * reportTypeDialog.
     */
    private val reportTypeDialogLazy: Lazy<ReportTypeDialog> = lazy(LazyThreadSafetyMode.NONE) {
        buildReportTypeDialog()
    }
    // Invoked when the evidence view is clicked.
    private var retryAction: () -> Unit = ::doNothingOnCreate
    protected var reportModel: ReportModel? = null
    /**
     * Filled only by onUploadPhoto; validation does not require evidence.
     */
    private var evidenceUrl = ""
    /**
     * Captured from the reason field at save time, just before validation reads it.
     */
    private var reason: String = ""
    private var enabled = LocaleDirectionHelper.usesRtlLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog builds the dialog for the style to apply.
        this.setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
        reportModel = ViewModelProvider(this)[ReportModel::class.java]
        // Registration is what routes the CoreEvent upload callbacks below to this instance.
        CoreManager.addClient(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val localDialog = super.onCreateDialog(savedInstanceState)
        // Resizing the window when the keyboard opens keeps the reason field and save button
        // reachable.
        localDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Outside taps do not cancel, but a tap on root_layout dismisses explicitly in bindViews.
        localDialog.setCanceledOnTouchOutside(false)
        return localDialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ReportEditDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
        // Replacing the action drops the reference to any lambda passed to setRetryAction.
        retryAction = ::doNothingOnDestroy
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhoto(photoUrl: String) {
        dialogManager.dismissDialog()
        evidenceUrl = photoUrl
        binding.tvEvidence.text = getString(R.string.s_10881_done)
        binding.tvEvidence.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_green_00d3a9))

        binding.ivEvidence.loadImage(photoUrl)
        binding.ivEvidence.visibility = View.VISIBLE
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhotoFail() {
        dialogManager.dismissDialog()
        val errorText = getString(R.string.s_10881_failure)
        binding.tvEvidence.text = errorText
        binding.tvEvidence.setTextColor(ContextCompat.getColor(requireContext(), R.color.txy_red))
        errorText.toast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    private fun createDialogManager(): DialogManager {
        // childFragmentManager ties the progress dialog to this fragment.
        return DialogManager(requireActivity(), childFragmentManager)
    }

    private val dialogManager: DialogManager
        get() = dialogManagerLazy.value

    private val reportTypeDialog: ReportTypeDialog
        get() = reportTypeDialogLazy.value

    private fun buildReportTypeDialog(): ReportTypeDialog {
        return ReportTypeDialog(context)
            .apply {
                this.setContentView(R.layout.dialog_repory_type)
                this.setFocusAndOutsideEnable(true)
                this.build()

                val typeOneView =
                        this.findViewById<TextView>(R.id.tv_report_type_1)
                typeOneView.setOnClickListener(this@ReportEditDialog)
                val typeTwoView =
                        this.findViewById<TextView>(R.id.tv_report_type_2)
                typeTwoView.setOnClickListener(this@ReportEditDialog)
                val typeThreeView =
                        this.findViewById<TextView>(R.id.tv_report_type_3)
                typeThreeView.setOnClickListener(this@ReportEditDialog)
                val typeFourView =
                        this.findViewById<TextView>(R.id.tv_report_type_4)
                typeFourView.setOnClickListener(this@ReportEditDialog)
                // Called after the four listeners are set, so a subclass may change text or
                // visibility without losing clicks.
                onReportTypeViewsReady(
                        typeOneView,
                        typeTwoView,
                        typeThreeView,
                        typeFourView
                )
            }
    }

    open fun onReportTypeViewsReady(
            view1: TextView,
            view2: TextView,
            view3: TextView,
            view4: TextView
    ) {
        // Hook for subclasses to adjust the report type views.
    }

    fun bindViews(view: View) {
        // The safe call lets layouts without root_layout skip this tap-to-close behaviour.
        view.findViewById<View>(R.id.root_layout)?.setOnClickListener {
            dismiss()
        }
        val localBinding = binding
        binding.ivBackReport.clickSkip {
            hideKeyboard()
            dismiss()
        }
        localBinding.tvReportType.clickSkip {
            reportTypeDialog.showAtAnchorView(binding.tvReportType, 2, 4, 0, 10)
        }
        localBinding.tvEvidence.clickSkip {
            // The default action does nothing, so tapping evidence has an effect only after
            // setRetryAction.
            retryAction()
        }
        localBinding.btnSaveReport.clickSkip {
            // Only an empty string is rejected later; whitespace counts as a reason.
            reason = "${localBinding.etReasonReport.text}"
            if (validateInput()) {
                submitReport(roomId, reportType, reason, evidenceUrl)
            }
        }
        localBinding.etReasonReport.clickSkip {
            dismissTypeDialog()
        }
        // Success shows the message and closes the sheet; failure shows it and leaves the form
        // open for another try.
        reportModel?.reportResult?.observe(this) { (isSuccess, message) ->
            if (isSuccess) {
                message.toast()
                dismiss()
            } else {
                message.toast()
            }
        }
    }

    private fun hideKeyboard() {
        // lifecycleScope runs on Dispatchers.Main.immediate, so this body runs before the dismiss
        // that follows the call.
        lifecycleScope.launch {
            val manager = BasicConfig.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val focusedView = dialog?.currentFocus
            if (focusedView != null && manager != null) {
                manager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
    }

    /**
     * Checks run in order room, type, reason: with roomId 5, reportType 0 and any reason, the type
     * toast shows and nothing is sent.
     */
    private fun validateInput(): Boolean {
        if (roomId == 0L) {
            return false
        }
        if (reportType == 0) {
            getString(R.string.s_10881_please_select_report_type).toast()
            return false
        }
        if (reason.isEmpty()) {
            getString(R.string.s_10881_empty_reason).toast()
            return false
        }
        return true
    }

    open fun submitReport(
            roomId: Long,
            reportType: Int,
            reason: String,
            uploadUrl: String,
    ) {
        // reportedUid comes from the field, not a parameter, and the URL is passed before the
        // reason.
        reportModel?.sendReport(
                roomId,
                reportType,
                reportedUid,
                uploadUrl,
                reason
        )
    }

    fun uploadEvidence(uri: String) {
        dialogManager.showProgressDialog()
        // The string is treated as a filesystem path; the progress dialog is closed only by
        // onUploadPhoto or onUploadPhotoFail.
        CoreManager.getCore(IFileCore::class.java)?.uploadPhoto(File(uri))
    }

    private fun dismissTypeDialog() {
        reportTypeDialog.dismiss()
    }

    override fun onClick(v: View?) {
        // An unrecognised id keeps the current type, but the popup still closes and the label is
        // refreshed.
        when (v?.id) {
            R.id.tv_report_type_1 -> reportType = 1
            R.id.tv_report_type_2 -> reportType = 2
            R.id.tv_report_type_3 -> reportType = 3
            R.id.tv_report_type_4 -> reportType = 4
        }
        reportTypeDialog.dismiss()
        // Tapping tv_report_type_3 sets reportType to 3 and shows the advertising rule text.
        binding.tvReportType.text = getReportRuleText(reportType)
    }

    fun setRetryAction(action: () -> Unit) {
        retryAction = action
    }

    /**
     * Any value outside 1 to 4, including the initial 0, yields an empty label.
     */
    open fun getReportRuleText(type:Int): String {
        return when (type) {
            1 -> getString(R.string.report_rule_political)
            2 -> getString(R.string.report_rule_vulgar)
            3 -> getString(R.string.report_rule_adv)
            4 -> getString(R.string.report_rule_attack)
            else -> ""
        }
    }

    private fun doNothingOnCreate() = Unit

    private fun doNothingOnDestroy() = Unit

    protected fun setRoomId(value: Long) {
        roomId = value
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: Int, roomId: Long): ReportEditDialog {
            val dialog = ReportEditDialog()
            dialog.reportedUid = uid
            dialog.setRoomId(roomId)
            return dialog
        }
    }
}
