/*
 * Shows a small progress dialog, 120 dp square, with a message. newInstance stores the message and
 * two cancel flags in the arguments. onCreateDialog removes the title and background and applies
 * the outside-touch flag, onViewCreated sets the text, and onStart sizes the window. An optional
 * dismiss listener is called after the base class handles onDismiss.
 */
package com.pelridor.erban.libcommon.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import activity.Ids
import activity.Layout

class ProgressDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(
            message: String,
            cancelable: Boolean,
            outsideCancelable: Boolean
        ): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val args = Bundle()
            args.putString("message", message)
            args.putBoolean("cancelable", cancelable)
            args.putBoolean("outsideCancelable", outsideCancelable)
            fragment.arguments = args
            fragment.isCancelable = cancelable
            return fragment
        }
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Extension for converting dp to px
     */
    private fun Int.dpToPx(): Int =
        (this * resources.displayMetrics.density).toInt()

    /**
     * Adds this fragment to the given manager
     */
    private fun showFragment(fragmentManager: FragmentManager, tag: String?) {
        // Unlike OkCancelDialogFragment.show, there is no isStateSaved or destroyed check and no
        // transition here. commitAllowingStateLoss still avoids an exception after state has been
        // saved.
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Set on dismiss listener
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, so this is done
        // here rather than in onViewCreated.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With no arguments the dialog keeps its default outside-touch behaviour. A missing key
        // reads as false.
        arguments?.let { dialog.setCanceledOnTouchOutside(it.getBoolean("outsideCancelable")) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.dialogProgress, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is not kept in the arguments, so this call only happens on instances where
        // setOnDismissListener was called.
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart has shown the dialog, so the size applies to the live
        // window. Both sides use the truncating dpToPx.
        dialog?.window?.setLayout((120).dpToPx(), (120).dpToPx())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString("message")
        val tv = view.findViewById<TextView>(Ids.progressMessage)
        tv.text = message
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        showFragment(fragmentManager, tag)
    }
}
