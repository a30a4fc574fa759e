/*
 * Shows a centered notice that the other side rejected a PK invite, naming them from the room
 * passed in through arguments. The room is read back in parseArguments, and initiate formats the
 * tip and sets it as HTML-processed text once formatHtml returns.
 */
package com.mivafen.mobile.room.dialog.pk

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.erban.libcommon.utils.formatHtml
import com.pelridor.xchat_core.home.HomeRoom
import java.util.Locale

class PkInviteRejectDialog : BaseCustomDialogFragment() {
    private var tipText: AppCompatTextView? = null
    private var okButton: DrawableTextView? = null

    private var room: HomeRoom? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_pk_invited_reject
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * A missing or wrongly typed extra leaves room null, which initiate handles by falling back to
     * the app name.
     */
    override fun parseArguments(bundle: Bundle?) {
        val room = bundle?.getSerializable(EXTRA_ROOM) as? HomeRoom
        this.room = room
    }

    override fun initViews(view: View?) {
        tipText = view?.findViewById(R.id.tv_content)
        okButton = view?.findViewById(R.id.tv_ok)
    }

    override fun initData() {
        okButton?.setOnClickListener(object: SingleClickListener() {
            override fun singleClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * Only the size is set here, so the window keeps its default dim, unlike the other dialogs.
     */
    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initiate() {
        // The nick is used when present; if room or its nick is null the app name is shown
        // instead.
        val name = room?.nick ?: getString(R.string.app_name)
        // Formatting with Locale.US keeps the result the same whatever the device locale; the
        // result then goes through formatHtml, whose callback sets the text.
        val format = String.format(Locale.US, getString(R.string.pk_invite_reject_tip), name)
        format.formatHtml(lifecycleScope) {
            tipText?.text = it
        }
    }

    companion object {
        /**
         * 对方用户信息
         */
        private const val EXTRA_ROOM = "INVITE_USER"

        @JvmStatic
        fun newInstance(homeRoom: HomeRoom): PkInviteRejectDialog {
            return PkInviteRejectDialog().apply {
                val arguments = Bundle()
                arguments.putSerializable(EXTRA_ROOM, homeRoom)
                this.arguments = arguments
            }
        }
    }
}
