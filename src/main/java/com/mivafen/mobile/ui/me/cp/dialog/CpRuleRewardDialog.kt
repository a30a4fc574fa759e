/*
 * Shows CP reward entries in a vertical RecyclerView inside a bottom sheet that opens fully
 * expanded. The caller supplies the list through setRewards before the view is created.
 * onViewCreated then builds a new adapter and passes it that list, and the back button dismisses
 * the sheet.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.adapter.CpRewardShowAdapter
import com.mivafen.mobile.ui.me.cp.bean.CpRuleInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.CpRuleRewardDialogBinding

class CpRuleRewardDialog : BottomSheetDialogFragment() {

    companion object Factory {
        fun create(): CpRuleRewardDialog = CpRuleRewardDialog()
    }

    /**
     * The list is kept only in this field, so a list set after onViewCreated is not shown.
     */
    private var rewards: List<CpRuleInfo>? = null

    private lateinit var binding: CpRuleRewardDialogBinding

    private var adapter: CpRewardShowAdapter? = null

    private fun initViews() {
    }

    fun setRewards(list: List<CpRuleInfo>?) {
        rewards = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = true
        binding = CpRuleRewardDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Open the sheet fully expanded
        val dialog = dialog as? BottomSheetDialog?
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // This runs on every start, so the sheet expands again whenever the fragment restarts.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        binding.backImage.clickSkip {
            dismiss()
        }

        // A new adapter is created each time the view is created, replacing any earlier one.
        adapter = CpRewardShowAdapter()
        binding.rewardList.adapter = adapter
        binding.rewardList.layoutManager = LinearLayoutManager(context)

        // When no list was set, the adapter gets no data and the list shows nothing.
        if (rewards != null) {
            adapter?.setNewData(rewards!!)
        }
    }
}
