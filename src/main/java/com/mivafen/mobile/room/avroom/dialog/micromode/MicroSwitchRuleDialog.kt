/*
 * A centered dialog of fixed size that shows the seat layout rules and closes from its confirm
 * button. onCreateView applies cancelability and the window config before it inflates its own view
 * binding. onViewCreated then wires the button to dismiss.
 */
package com.mivafen.mobile.room.avroom.dialog.micromode

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import app.binding.DialogSeatLayoutTypeRuleBinding
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px

class MicroSwitchRuleDialog : BaseCustomDialogFragment() {

    companion object {
        fun newInstance(): MicroSwitchRuleDialog {
            return MicroSwitchRuleDialog()
        }
    }

    /**
     * Assigned in onCreateView; it is null before then.
     */
    private var binding: DialogSeatLayoutTypeRuleBinding? = null

    override fun getLayoutId(): Int = R.layout.dialog_seat_layout_type_rule

    override fun getGravity(): Int = Gravity.CENTER

    override fun isDialogCancelable(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        // The width 275 dp and height 312 dp are converted to pixels with dp2px.
        window?.setLayout(275.dp2px(), 312.dp2px())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog may not exist yet, so a null window is passed on as it is.
        val window = dialog?.window
        isCancelable = isDialogCancelable()
        applyWindowConfig(window)
        binding = DialogSeatLayoutTypeRuleBinding.inflate(
            inflater,
            container,
            false
        )
        // Assigned just above, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvConfirm.clickSkip {
            dismiss()
        }
    }
}
