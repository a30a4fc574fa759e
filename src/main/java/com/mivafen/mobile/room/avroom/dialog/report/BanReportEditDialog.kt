/*
 * Reuses the report dialog as a ban form: three ban durations replace the report categories and
 * the fourth option is hidden. submitReport turns the chosen option into a ban request with its
 * own type codes. The form opens with a ban title, a description hint and option 1 already
 * selected.
 */
package com.mivafen.mobile.room.avroom.dialog.report

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivafen.mobile.R

class BanReportEditDialog : ReportEditDialog() {

    override fun getReportRuleText(reportType: Int): String {
        return when (reportType) {
            1 -> "3 h"
            2 -> "24 h"
            3 -> getString(R.string.s_1100_permanent) //永久封禁
            else -> ""
        }
    }

    override fun onReportTypeViewsReady(
        tvType1: TextView,
        tvType2: TextView,
        tvType3: TextView,
        tvType4: TextView
    ) {
        // Labels the first three options with their duration texts and hides the fourth, so only
        // options 1 to 3 can be picked.
        tvType1?.text = getReportRuleText(1)
        tvType2?.text = getReportRuleText(2)
        tvType3?.text = getReportRuleText(3)
        tvType4?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.s_1100_ban_reason)
        // Option 1 ("3 h") is preselected, so the label and the submitted type start out
        // consistent even if the user never opens the picker.
        reportType = 1
        binding.tvReportType.text = getReportRuleText(reportType)
        //描述文案
        binding.etReasonReport.hint = getString(R.string.s_1100_word_description)
    }

    /**
     * Maps the option to the ban code that is sent: option 1 sends 4, option 2 sends 1 and option
     * 3 sends 5, and any other value falls back to 1.
     */
    override fun submitReport(targetUid: Long, type: Int, reason: String, uploadUrl: String) {
        val reportType = when (type) {
            1 -> 4
            2 -> 1
            3 -> 5
            else -> 1
        }
        reportModel?.sendBanReport(targetUid, uploadUrl, reason, reportType)
    }

    companion object {
        fun newInstance(targetUid: Long): BanReportEditDialog {
            val fragment = BanReportEditDialog()
            fragment.setRoomId(targetUid)
            return fragment
        }
    }
}
