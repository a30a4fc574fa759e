/*
 * Runs a report form as its own activity: the user picks a category from a popup, writes a reason,
 * may attach an evidence photo and submits. start passes the report type and target uid as extras,
 * and onCreate reads them before wiring the views. A chosen photo goes from the image picker to
 * the file core upload, and the result returns as core events. That is why the activity registers
 * with CoreManager in onCreate and unregisters in onDestroy. Each submission is validated and sent
 * through ReportModel, and the result observed from reportResult decides whether the activity
 * closes.
 */
package com.mivafen.mobile.room.avroom.dialog.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ReportEditDialogBinding
import app.image.loadUrlWithPlaceholder
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.room.avroom.model.ReportModel
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import imagepick.ImagePicker
import imagepick.ImagePickerApi
import popup.ReportTypeDialog
import kotlinx.coroutines.launch
import java.io.File

open class ReportEditActivityDialog : BaseClientActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, targetUid: Long) {
            context.startActivity(Intent(context, ReportEditActivityDialog::class.java).apply {
                putExtra("type", type)
                putExtra("targetUid", targetUid)
            })
        }
    }

    private var isRtl: Boolean = LocaleDirectionHelper.usesRtlLayout()

    /**
     * Checks run in order and the first failure wins. A missing target uid fails with no toast,
     * while a missing category or an empty reason tells the user.
     */
    private fun validateInput(): Boolean {
        if (targetUid == 0L) return false
        if (selectedType == 0) {
            toast(getString(R.string.s_10881_please_select_report_type))
            return false
        }
        if (reason.isEmpty()) {
            toast(getString(R.string.s_10881_empty_reason))
            return false
        }
        return true
    }

    private var type: Int = 0
    private var targetUid: Long = 0
    private var selectedType: Int = 0
    /**
     * Built on first access from a click handler. Construction calls show() once and wires all
     * four options to onClick before subclasses receive the views.
     */
    private val reportTypeDialog by lazy(LazyThreadSafetyMode.NONE) { buildReportTypeDialog() }
    private var reportModel: ReportModel? = null
    protected var binding: ReportEditDialogBinding? = null
        private set
    /**
     * Stays empty until an upload succeeds and is submitted as it stands, so evidence is optional.
     */
    private var evidenceUrl: String = ""
    private var reason: String = ""

    /**
     * Returns the text for the chosen category; 0 (nothing chosen yet) or any unknown value gives
     * an empty string.
     */
    open fun getReportRuleText(type: Int): String {
        return when (type) {
            1 -> getString(R.string.report_rule_political)
            2 -> getString(R.string.report_rule_vulgar)
            3 -> getString(R.string.report_rule_adv)
            4 -> getString(R.string.report_rule_attack)
            else -> ""
        }
    }

    /**
     * Hook called once the four option views are found and wired, so subclasses can relabel or
     * hide them; the default leaves them as the layout has them.
     */
    open fun onReportTypeViewsReady(
        tvType1: TextView?,
        tvType2: TextView?,
        tvType3: TextView?,
        tvType4: TextView?
    ) {
    }

    private fun buildReportTypeDialog(): ReportTypeDialog {
        return ReportTypeDialog(this)
            .apply {
                setLayoutRes(R.layout.dialog_repory_type)
                setCanceledOnTouchOutside(true)
                show()
            }.apply {
                val tvType1 = findViewById<TextView>(R.id.tv_report_type_1).apply {
                    setOnClickListener(this@ReportEditActivityDialog)
                }
                val tvType2 = findViewById<TextView>(R.id.tv_report_type_2).apply {
                    setOnClickListener(this@ReportEditActivityDialog)
                }
                val tvType3 = findViewById<TextView>(R.id.tv_report_type_3).apply {
                    setOnClickListener(this@ReportEditActivityDialog)
                }
                val tvType4 = findViewById<TextView>(R.id.tv_report_type_4).apply {
                    setOnClickListener(this@ReportEditActivityDialog)
                }
                onReportTypeViewsReady(tvType1, tvType2, tvType3, tvType4)
            }
    }

    /**
     * Maps the tapped option to a type from 1 to 4. For example, tv_report_type_3 sets 3 and shows
     * the report_rule_adv text. An unmatched id keeps the previous choice but still closes the
     * popup.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_report_type_1 -> selectedType = 1
            R.id.tv_report_type_2 -> selectedType = 2
            R.id.tv_report_type_3 -> selectedType = 3
            R.id.tv_report_type_4 -> selectedType = 4
        }
        this.reportTypeDialog.dismiss()
        binding?.tvReportType?.text = getReportRuleText(selectedType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportEditDialogBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The picker callback starts the upload as soon as an image is chosen.
        this.photoSelector = ImagePicker(this)
        photoSelector.setCallback { imageUri -> uploadEvidence(imageUri) }
        this.type = intent.getIntExtra("type", 0)
        this.targetUid = intent.getLongExtra("targetUid", 0L)
        reportModel = ViewModelProvider(this).get(ReportModel::class.java)
        // This registration routes the @CoreEvent upload callbacks below to this activity until
        // onDestroy removes it.
        CoreManager.addClient(this)
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhoto(photoUrl: String) {
        // Clears the loading shown by uploadEvidence, keeps the URL for submission and marks the
        // evidence field done with a preview.
        getDialogManager().dismissLoading()
        evidenceUrl = photoUrl
        binding?.run {
            tvEvidence.text = getString(R.string.s_10881_done)
            tvEvidence.setTextColor(ContextCompat.getColor(this@ReportEditActivityDialog, R.color.color_green_00d3a9))
            ivEvidence.loadUrlWithPlaceholder(photoUrl)
            ivEvidence.visibility = View.VISIBLE
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadPhotoFail() {
        // A failure leaves evidenceUrl as it was, so an earlier successful upload is still the one
        // submitted.
        getDialogManager().dismissLoading()
        val text = getString(R.string.s_10881_failure)
        binding?.tvEvidence?.text = text
        binding?.tvEvidence?.setTextColor(ContextCompat.getColor(this, R.color.txy_red))
        toast(text)
    }

    /**
     * Assigned in onCreate, so any use before then throws.
     */
    private lateinit var photoSelector: ImagePickerApi

    private fun hideKeyboard() {
        lifecycleScope.launch {
            // Takes the input method service from the application context and hides the keyboard
            // for the root's window token; if the binding is null, nothing happens.
            val imm = BasicConfig.INSTANCE.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val root = binding?.root
            if (root != null && imm != null) {
                imm.hideSoftInputFromWindow(root.windowToken, 0)
            }
        }
    }

    fun bindListeners() {
        // A tap on the outer layout closes the activity, like tapping outside a dialog.
        findViewById<View>(R.id.root_layout)?.setOnClickListener { finish() }
        binding?.run {
            clickSkip(ivBackReport) {
                hideKeyboard()
                finish()
            }
            clickSkip(tvReportType) {
                reportTypeDialog.showAt(tvReportType, 2, 4, 0, 10)
            }
            clickSkip(tvEvidence) {
                photoSelector.launch()
            }
            clickSkip(btnSaveReport) {
                // The reason is read only at submit time, so validateInput always sees the latest
                // text.
                this@ReportEditActivityDialog.reason = etReasonReport.text.toString()
                if (validateInput()) {
                    submitReport(targetUid, selectedType, reason, evidenceUrl)
                }
            }
            clickSkip(etReasonReport) {
                reportTypeDialog.dismiss()
            }
        }
        // On success the activity shows a toast and closes; on failure it shows a toast and keeps
        // the form open so the user can try again.
        reportModel?.reportResult?.observe(this) { pair ->
            if (pair.first) {
                toast(pair.second)
                finish()
            } else {
                toast(pair.second)
            }
        }
    }

    fun uploadEvidence(uri: String) {
        getDialogManager().showLoading()
        val client = CoreManager.getCore(IFileCore::class.java)
        // The loading shown above is cleared only by onUploadPhoto or onUploadPhotoFail.
        client?.uploadPhoto(File(uri))
    }

    open fun submitReport(targetUid: Long, selectedType: Int, reason: String, uploadUrl: String) {
        // Sends the chosen category together with the launch type from the intent, the evidence
        // URL and the reason; subclasses override this to send a different request.
        reportModel?.sendReport(targetUid, selectedType, type, uploadUrl, reason)
    }
}
