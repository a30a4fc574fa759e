/*
 * Shows a confirm dialog driven by a Serializable Config, read from the fragment arguments under
 * "CONFIG_PROPERTY" in onCreate. initiate copies the Config texts into the views and wires both
 * buttons. Each button runs the matching optional Action callback, then dismisses the dialog.
 * Touch-outside cancelling follows the Config and falls back to true when no Config was supplied.
 */
package com.mivafen.mobile.base.dialog

import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.ext.FragmentViewBindingDelegate
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import app.binding.CommonConfirmDialogBinding
import java.io.Serializable

class BaseConfirmDialog : BaseCustomDialogFragment() {
    private val binding by FragmentViewBindingDelegate(CommonConfirmDialogBinding::class.java)

    /**
     * Null when the arguments lack the key or hold another type; populateViews then leaves every
     * view untouched.
     */
    private var config: Config? = null

    /**
     * Serializable because it travels inside Config through the arguments bundle; subclasses
     * override only the side they need.
     */
    open class Action : Serializable {
        open fun clickLeft() {}
        open fun clickRight() {}
    }

    class Config : Serializable {
        var title: String? = null
        var leftStr: String? = null
        var rightStr: String? = null

        var bottomStr: String? = null
        var touchOutSideCancel = true

        var content: String? = null

        var clickAction: Action? = null
    }

    override fun getLayoutId(): Int = R.layout.common_comfirm_layout

    /**
     * With no Config, tapping outside cancels.
     */
    override fun isTouchOutsideCancelable(): Boolean = config?.touchOutSideCancel ?: true

    override fun getWindowAnimation(): Int = R.style.WindowScaleAnimationStyle1

    override fun initiate() {
        populateViews()
    }

    private fun populateViews() {
        with(binding) {
            config?.apply {
                // Only a null title hides the view; an empty string keeps it visible but blank.
                if (title == null) {
                    tvTitle.gone()
                }
                this@BaseConfirmDialog.config = this@apply
                // Null fields become empty text rather than the literal "null".
                tvTitle.text = title.orEmpty()
                tvCancel.text = leftStr.orEmpty()
                tvConfirm.text = rightStr.orEmpty()
                tvContent.text = content.orEmpty()

                tvCancel.clickSkip {
                    onLeftClick(this, this@BaseConfirmDialog)
                }

                tvConfirm.clickSkip {
                    onRightClick(this, this@BaseConfirmDialog)
                }

                isTouchOutsideCancelable()
            }
        }
    }

    /**
     * The callback runs before dismiss, and dismiss still happens when clickAction is null.
     */
    private fun onLeftClick(config: Config, dialog: BaseConfirmDialog) {
        config.clickAction?.clickLeft()
        dialog.dismiss()
    }

    private fun onRightClick(config: Config, dialog: BaseConfirmDialog) {
        config.clickAction?.clickRight()
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null for a missing or mismatched value instead of throwing.
        config = arguments?.getSerializable("CONFIG_PROPERTY") as? Config
    }

    companion object
}
