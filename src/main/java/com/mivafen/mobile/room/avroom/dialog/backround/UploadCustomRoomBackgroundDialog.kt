/*
 * A notice dialog shown centred at full width and full screen height. It renders the
 * upload_success_audit string as HTML into the tip view, and it closes when the root layout is
 * tapped or, because isCanceledOnTouchOutside returns true, when the user touches outside.
 */
package com.mivafen.mobile.room.avroom.dialog.backround

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils

class UploadCustomRoomBackgroundDialog : BaseCustomDialogFragment() {

    companion object {
        fun newInstance(): UploadCustomRoomBackgroundDialog = UploadCustomRoomBackgroundDialog()
    }

    override fun initViews(view: View?) {
        view?.findViewById<AppCompatTextView>(R.id.tv_success_tip)?.let {
            val res = getString(R.string.upload_success_audit)
            // HtmlUtils is handed the fragment's lifecycleScope and returns the formatted text
            // through the callback. The tip text is therefore set whenever that callback runs, not
            // on this line.
            HtmlUtils.fromHtml(res, lifecycleScope) { result ->
                it.text = result
            }
        }

        view?.findViewById<View>(R.id.root_layout)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_upload_custom_room_background

    override fun applyWindowSize(window: Window?) {
        // The height is the screen height in pixels from DensityUtils, not MATCH_PARENT.
        window?.setLayout(MATCH_PARENT, DensityUtils.getScreenHeight(context))
    }

    override fun getGravity(): Int = Gravity.CENTER
    override fun isCanceledOnTouchOutside(): Boolean = true
}
