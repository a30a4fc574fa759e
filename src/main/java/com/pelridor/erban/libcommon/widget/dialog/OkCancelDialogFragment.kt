/*
 * Shows a confirm dialog with an optional title, a message, an OK button and an optional cancel
 * button. newInstance puts the texts into the argument bundle and keeps the click listener in a
 * field. onViewCreated reads the texts back, binds the views and registers a LayoutSizeListener
 * that sizes the window once the content has been laid out. show adds the fragment only while the
 * manager has not saved its state and is not destroyed.
 */
package com.pelridor.erban.libcommon.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import activity.Ids
import activity.Layout

class OkCancelDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(
            title: CharSequence?, message: CharSequence,
            okLabel: CharSequence,
            cancelLabel: CharSequence?,
            cancelable: Boolean,
            listener: DialogManager.ClickListener
        ): OkCancelDialogFragment {
            val fragment = OkCancelDialogFragment()
            val args = Bundle()
            args.putCharSequence("title", title)
            args.putCharSequence("message", message)
            args.putCharSequence("ok_label", okLabel)
            args.putCharSequence("cancel_label", cancelLabel)
            args.putBoolean("cancelable", cancelable)
            fragment.arguments = args
            fragment.isCancelable = cancelable
            // The listener is kept only in this field and not in the bundle, so only instances
            // built by newInstance have it set.
            fragment.listener = listener
            return fragment
        }
    }

    private var listener: DialogManager.ClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(Layout.dialogOkCancel, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val arguments = arguments
        val title = arguments?.getCharSequence("title")
        val message = arguments?.getCharSequence("message")
        val okLabel = arguments?.getCharSequence("ok_label")
        val cancelLabel = arguments?.getCharSequence("cancel_label")
        val dialogTitle = view.findViewById<AppCompatTextView>(Ids.title)
        // TextUtils.isEmpty treats null as empty, so a missing title hides the view instead of
        // leaving a blank row.
        dialogTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        dialogTitle.text = title
        val msgView = view.findViewById<AppCompatTextView>(Ids.message)
        msgView.text = message
        val okButton = view.findViewById<TextView>(Ids.ok)
        okButton.text = okLabel
        okButton.setOnClickListener {
            // The dialog is dismissed before the listener is called. The state-loss variant does
            // not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
            listener?.onOk()
        }
        val cancelButton = view.findViewById<TextView>(Ids.cancel)
        // A null or empty cancel label hides the button and gives a single-button dialog. In that
        // case no click listener is attached.
        if (TextUtils.isEmpty(cancelLabel)) {
            cancelButton.visibility = View.GONE
        } else {
            cancelButton.text = cancelLabel
            cancelButton.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onCancel()
            }
        }
        // 设置 dialog 内容大小
        val treeObserver = view.viewTreeObserver
        // This runs after layout, when the view's height is known. LayoutSizeListener detaches
        // itself after its first call.
        treeObserver.addOnGlobalLayoutListener(
            LayoutSizeListener(
                view,
                this
            )
        )
    }

    override fun show(
        fragmentManager: FragmentManager,
        tag: String?
    ) {
        // If state is saved or the manager is destroyed, the call returns without showing anything
        // and without reporting it.
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            commitFragment(fragmentManager, tag)
        }
    }

    private fun commitFragment(
        fragmentManager: FragmentManager,
        tag: String?
    ) {
        // The fragment is added by tag only, with no container, using the standard open
        // transition. commitAllowingStateLoss avoids an exception if state gets saved before the
        // commit runs.
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
