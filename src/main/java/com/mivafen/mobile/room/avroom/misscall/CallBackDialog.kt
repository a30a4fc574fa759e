/*
 * Shows a dialog whose content is the inflated MissCallCallBackBinding layout, with the window
 * background set to transparent so only the layout's own drawing is visible around it.
 */
package com.mivafen.mobile.room.avroom.misscall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.MissCallCallBackBinding
import com.mivafen.mobile.base.fragment.BaseDialogFragment

class CallBackDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return MissCallCallBackBinding.inflate(inflater).root
    }
}
