/*
 * Shows a warning in a live room that the user cannot cancel, and gives them five minutes to
 * respond. Opening the view schedules a timeout on a main-thread handler. If the user presses the
 * dismiss button first, the dismiss callback runs and the dialog closes. Otherwise the timeout
 * asks NoOneLiveViewModel to report, and once its callback returns, the room-out callback runs and
 * the dialog closes. show() hands in both callbacks, and they are dropped, along with the pending
 * timeout, when the view is destroyed.
 */
package com.mivafen.mobile.room.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.NoOneWarnLiveBinding
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.viewmodel.NoOneLiveViewModel

/**
 * 直播间无人警告弹窗
 */
class NoOneWarnLiveDialog : BaseCustomDialogFragment() {

    private lateinit var binding: NoOneWarnLiveBinding

    /**
     * Starts as a no-op; show() replaces it, and onDestroyView sets it to null so it can no longer
     * run.
     */
    var roomOutAction : (()->Unit)? = {
        // do nothing
        noopAction()
    }

    /**
     * Runs when the user presses the dismiss button, just before the dialog closes; it is
     * defaulted and cleared the same way as roomOutAction.
     */
    var dismissBlock : (()->Unit)? = {
        // do nothing
        noopRoomOut()
    }


    private val handler = Handler(Looper.getMainLooper())

    private fun onDismissClick(view: View) {
        dismissBlock?.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            applyWindowConfig(this)
        }

        binding = NoOneWarnLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomOutAction = null
        dismissBlock = null
        // Removing the pending timeout stops it from reporting and closing the dialog after the
        // view is gone.
        handler.removeCallbacks(timeoutRunnable)
    }

    private val timeoutRunnable = Runnable {
        observeRoomOut()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog; only the button or the timeout
        // can.
        isCancelable = false

        // 5分钟后执行超时处理
        handler.postDelayed(timeoutRunnable, 5 * 60 * 1000L)

        binding.dismissButton.setOnClickListener(::onDismissClick)
    }

    private fun observeRoomOut() {
        val viewModel = ViewModelProvider(this)[NoOneLiveViewModel::class.java]
        viewModel.reportBlack { onRoomOut() }
    }

    private fun onRoomOut() {
        roomOutAction?.invoke()
        // Allows state loss because the report callback may arrive after the host has already
        // saved its state.
        dismissAllowingStateLoss()
    }

    private fun noopAction() {

    }

    private fun noopRoomOut() {

    }


    companion object {

        fun show(
            fragmentManager: FragmentManager,
            roomOutAction: () -> Unit,
            onDialogDismissBlock: () -> Unit
        ) {
            // A null lookup also fails the is-check. So a new dialog is shown only when no dialog
            // of this type sits under the tag, and a second call while one is showing does
            // nothing.
            val dialog = fragmentManager.findFragmentByTag("NoOneWarnLiveDialogTag")
            if (dialog !is NoOneWarnLiveDialog) {
                val newDialog = NoOneWarnLiveDialog()
                newDialog.roomOutAction = roomOutAction
                newDialog.dismissBlock = onDialogDismissBlock
                newDialog.show(fragmentManager, "NoOneWarnLiveDialogTag")
            }
        }
    }
}
