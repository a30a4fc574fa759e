/*
 * Shows an invitation to go up on the mic, with a reject label that counts down from 20 and closes
 * the dialog when it reaches zero. initiate resets the count and posts the first tick. The
 * main-looper handler then decrements once a second, re-renders the label through HtmlUtils and
 * reposts until the count reaches zero. Confirm passes the parsed NotifyInfo to the registered
 * callback and then dismisses, while reject only dismisses. onDestroyView drops the callback and
 * any queued ticks.
 */
package com.mivafen.mobile.room.avroom.dialog.apply

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import click.SingleClickListener
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.im.bean.NotifyInfo
import java.util.Locale

class InviteUpMicroWaitingDialog : BaseCustomDialogFragment() {

    private var rejectButton: DrawableTextView? = null
    private var confirmButton: DrawableTextView? = null
    private var callback: ConfirmCallback? = null

    /**
     * Each message is one tick. It reads and writes countdown, declared below, on the main thread.
     */
    private var countdownHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A tick that arrives after the count reached zero does nothing.
            if (countdown > 0) {
                countdown--

                val rejectString = String.format(
                    Locale.US,
                    getString(R.string.invite_up_micro_reject),
                    countdown
                )
                HtmlUtils.fromHtml(rejectString, lifecycleScope) {
                    rejectButton?.text = it
                }

                // Example: at 1 the tick makes the count 0, so the else branch renders 0, clears
                // the queue and dismisses instead of reposting.
                if (countdown > 0) {
                    sendEmptyMessageDelayed(0, 1000)
                } else {
                    countdown = 0

                    val rejectString = String.format(
                        Locale.US,
                        getString(R.string.invite_up_micro_reject),
                        countdown
                    )
                    HtmlUtils.fromHtml(rejectString, lifecycleScope) {
                        rejectButton?.text = it
                    }

                    // Drops any ticks still queued before the dialog closes.
                    removeCallbacksAndMessages(null)
                    dismiss()
                }
            }
        }
    }
    private var notifyInfo: NotifyInfo? = null

    /**
     * Seconds left. initiate sets it back to 20 each time it runs.
     */
    private var countdown = 20

    companion object {
        @JvmStatic
        fun newInstance(notifyInfo: NotifyInfo): InviteUpMicroWaitingDialog {

            // This key must match the one that parseArguments reads back.
            val bundle = Bundle().also {
                it.putParcelable("NOTIFY_INFO", notifyInfo)
            }

            return InviteUpMicroWaitingDialog().also {
                it.arguments = bundle
            }
        }
    }

    override fun parseArguments(bundle: Bundle?) {
        notifyInfo = bundle?.getParcelable("NOTIFY_INFO")
    }

    override fun initViews(view: View?) {
        rejectButton = view?.findViewById(R.id.tv_reject)
        confirmButton = view?.findViewById(R.id.tv_confirm)
    }

    override fun getLayoutId() = R.layout.layout_dialog_invite_up_micro_waiting

    override fun getGravity() = Gravity.CENTER

    override fun initData() {
        rejectButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                dismiss()
            }

        })
        confirmButton?.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                // Fires only when both a callback and a NotifyInfo exist. The dialog closes either
                // way.
                callback?.let { callback ->
                    notifyInfo?.let {
                        callback.onConfirm(it)
                    }
                }
                dismiss()
            }

        })
    }

    override fun applyWindowSize(window: Window?) {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * With the handler nulled, a later initiate on this instance schedules no ticks.
     */
    override fun onDestroyView() {
        callback = null
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        super.onDestroyView()
    }

    /**
     * If no callback is set, confirm only dismisses.
     */
    fun setCallback(callback: ConfirmCallback?) {
        this.callback = callback
    }

    override fun initiate() {
        countdown = 20
        val rejectString = String.format(
            Locale.US,
            getString(R.string.invite_up_micro_reject),
            countdown
        )
        // The rendered label reaches the button only through this callback.
        HtmlUtils.fromHtml(rejectString, lifecycleScope) { rejectButton?.text = it }

        // Clearing queued messages first keeps a repeated initiate from running two tick chains at
        // once.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler?.sendEmptyMessageDelayed(0, 1000)
    }

    interface ConfirmCallback {
        fun onConfirm(notifyInfo: NotifyInfo)
    }
}
