/*
 * Shows a dialog anchored to the bottom of the screen, spanning the full width, sized to its
 * content height, with no dimming behind it. onCreateView inflates the binding and stores it in
 * bind. onViewCreated then re-lays out the content frame, applies the window config and sets up
 * the title bar. Last, it queues a child fragment into fl_content. Subclasses control the title
 * and the embedded content by overriding the two open hooks at the bottom.
 */
package com.mivafen.mobile.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.BaseBottomDialogBinding

open class BaseBottomDialogFragment : BaseCustomDialogFragment() {

    /**
     * Set in onCreateView, and every private helper below reads it, so none of them may run before
     * the view has been created.
     */
    lateinit var bind: BaseBottomDialogBinding

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.apply {
                // A dim of 0 leaves whatever sits behind the sheet fully visible.
                dimAmount = 0f
            }
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BaseBottomDialogBinding.inflateAttached(inflater, container, false)
        bind = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayoutParams()
        applyWindowConfig(dialog?.window)

        initTitleBar()

        val contentFragment = getContentFragment()
        if (contentFragment != null) {
            showChildFragment(contentFragment)
        }
    }

    private fun initTitleBar() {
        // An empty string is turned into null, so the default "" hides both the title and the back
        // icon. A subclass returning "Filters" shows both, with that text.
        val title = getTitleText().takeIf { it.isNotEmpty() }
        if (title == null) {
            bind.titleText.visibility = View.GONE
            bind.backImage.visibility = View.GONE
        } else {
            bind.titleText.visibility = View.VISIBLE
            bind.backImage.visibility = View.VISIBLE
            bind.titleText.text = title
        }
        // The dismiss handler is attached even when the back icon is hidden, so showing it later
        // needs no extra wiring.
        bind.backImage.clickSkip {
            dismiss()
        }
    }

    // Reassigning the params makes the content frame request a new layout pass
    private fun initLayoutParams() {
        val layoutParams = bind.contentFrame.layoutParams
        bind.contentFrame.layoutParams = layoutParams
    }

    private fun showChildFragment(fragment: Fragment) {
        // Posting defers the transaction to a later run of the UI message queue, so the commit
        // happens after onViewCreated has returned.
        bind.root.post {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment).commit()
        }
    }

    /**
     * With both defaults the dialog has no title bar and no embedded fragment.
     */
    open fun getTitleText(): String = ""
    open fun getContentFragment(): Fragment? = null
}
