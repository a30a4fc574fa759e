/*
 * Shows the rules as a bottom sheet that opens fully expanded, with a striped table of rule rows
 * and a block of rule text that has a gift icon placed inside it. The caller must pass the rules
 * through setRules before the view is created, because onViewCreated reads them only once to build
 * the table. A reward button opens CpRuleRewardDialog and hands it the rules that have a non-empty
 * desc.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.CpRuleDialogBinding
import widget.CpRuleItemView

class CpRuleDialog : BottomSheetDialogFragment() {

    companion object Factory {
        fun create(): CpRuleDialog = CpRuleDialog()
    }

    private lateinit var binding: CpRuleDialogBinding

    /**
     * If this is null, the table shows only the header row. Setting it after onViewCreated has run
     * does not rebuild the table.
     */
    private var rules: List<CpRuleInfo>? = null

    fun setRules(it: List<CpRuleInfo>) {
        rules = it
    }

    private fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = true
        binding = CpRuleDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Open the sheet fully expanded
        val dialog = dialog as? BottomSheetDialog?
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // This runs on every start, so the sheet goes back to expanded after the fragment returns
        // from the background, not to its peek height.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        binding.ivCpRuleReward.clickSkip {
            CpRuleRewardDialog.Factory.create().apply {
                // The reward dialog gets a new filtered list that keeps only rules whose desc is
                // neither null nor empty.
                setRewards(rules?.filter { !it.desc.isNullOrEmpty() })
            }.show(childFragmentManager, "CpRuleRewardDialog")
        }

        binding.ivCpRuleBack.clickSkip {
            dismiss()
        }

        // Header row plus one row per rule, with alternating background colors
        binding.llCpRuleItem.apply {
            // This holds the header and each row in display order, so the stripe index matches the
            // row's position. For example, the header at index 0 gets cp_rule_1, the first rule
            // gets cp_rule_2 and the second rule gets cp_rule_1.
            val views = ArrayList<View>()
            // Clearing the container first means the header and rows added below are the only
            // children.
            removeAllViews()
            val headView = CpRuleItemView(context).apply {
                type = 1
                views.add(this)
            }
            addView(headView)

            rules?.forEach { data ->
                val itemView = CpRuleItemView(context).apply {
                    type = 2
                    info = data
                }
                addView(itemView)
                views.add(itemView)
            }

            views.forEachIndexed { i, v ->
                if (i % 2 == 0) v.setBackgroundColor(ContextCompat.getColor(context, R.color.cp_rule_1))
                else v.setBackgroundColor(ContextCompat.getColor(context, R.color.cp_rule_2))
            }
        }

        // Each message is followed by a newline, so the text ends with a trailing newline.
        binding.tvCpRuleContent.text = buildString {
            append(getString(R.string.s_1080_you_can_send_cp_gift_))
            append("\n")
            append(getString(R.string.s_1080_cp_can_be_manually_cancelled_unconditionally))
            append("\n")
            append(getString(R.string.s_1080_introduction_to_cp_rank))
            append("\n")
            append(getString(R.string.s_1080_be_the_cp_start_with_level_1))
            append("\n")
            append(getString(R.string.s_1080_in_order_to_maintain_the_cp_level))
            append("\n")
            append(getString(R.string.s_1080_cp_level_and_intimacy_can_check))
            append("\n")
        }.let { content ->
            val spanText = SpannableString(content)
            // Replace the icon key in the text with the gift icon image
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.cp_rule_gift_icon)
            // The icon is drawn as a 40dp square in place of the key text.
            drawable?.setBounds(0, 0, 40.dp2px(), 40.dp2px())
            val icon = getString(R.string.s_1080_icon_key)
            // Only the first occurrence of the icon key is replaced. If the key does not appear,
            // the text is shown without an image.
            val start = content.indexOf(icon)
            if (start >= 0) {
                spanText.setSpan(drawable?.let { ImageSpan(it) }, start, start + icon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spanText
        }
    }
}
