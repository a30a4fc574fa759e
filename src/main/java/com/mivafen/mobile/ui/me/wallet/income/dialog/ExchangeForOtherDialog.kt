/*
 * Asks for an ID and passes it to onSelect as an Int. The confirm button starts dimmed and
 * disabled. A TextWatcher turns it on whenever the field holds any text and off when the field is
 * cleared. Both buttons disable themselves on tap and re-enable after 500 ms.
 */
package com.mivafen.mobile.ui.me.wallet.income.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import base.BaseDialog as MatchAvatarDialog
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNull
import app.binding.InputDialogBinding
import com.lxj.xpopup.XPopup

/**
 * 输入ID弹窗
 */
@SuppressLint("ViewConstructor")
class ExchangeForOtherDialog(context: Context, private val onSelect: (updateId: Int) -> Unit) : MatchAvatarDialog(context) {
    companion object {
        fun show(context: Context, onSelect: (updateId: Int) -> Unit) : ExchangeForOtherDialog =
            ExchangeForOtherDialog(context, onSelect).let {
                XPopup.Builder(context).asCustom(it).show()
                return@let it
            }
    }

    private val binding: InputDialogBinding by lazy { InputDialogBinding.bind(findViewById(R.id.root_layout)) }

    override fun getImplLayoutId(): Int = R.layout.dialog_income_exchange_for_other

    override fun getMaxWidth(): Int  = (DensityUtils.getScreenWidth(context) * 0.86f).toInt()

    /**
     * true gives alpha 1 and enabled; false gives alpha 0.5 and disabled. The null result marks
     * the false branch.
     */
    private fun setConfirmBtnState(isCheck :Boolean) {
        val result = if (isCheck) {
            binding.tvConfirm.alpha = 1f
            binding.tvConfirm.isEnabled = true
            Unit
        } else null
        if (result.isNull()) {
            binding.tvConfirm.alpha = 0.5f
            binding.tvConfirm.isEnabled = false
        }
    }

    override fun initData() {}
    override fun onCreate() {
        super.onCreate()
        val dialogBinding = binding

        dialogBinding.run {
            // Set before the watcher is attached, so the button stays off until the first text
            // change enables it.
            setConfirmBtnState(false)
            etId.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty text turns the button on, digits or not; an empty or null
                    // value yields null and turns it off. So "abc" enables the button, and the
                    // click handler then rejects it.
                    val result = s?.toString()?.takeIf { it.isNotEmpty() }?.let { setConfirmBtnState(true) }
                    if (result.isNull()) {
                        setConfirmBtnState(false)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })

            tvConfirm?.let { view ->
                view.setOnClickListener {
                    view.disabled()
                    // An empty field yields 0. Non-digit text, or a number beyond Int range, is
                    // ignored and the button is enabled again.
                    val updateId =
                        if (!etId.text.isNullOrEmpty()) etId.text.toString().toIntOrNull() ?: run {
                            view.enabled()
                            // Returning here skips both onSelect and dismiss, so the dialog stays
                            // open with the typed text.
                            return@setOnClickListener
                        } else 0
                    // Example: typing 42 calls onSelect(42) and then closes the dialog.
                    onSelect.invoke(updateId)
                    dismiss()
                    // Re-enable after a short delay to ignore repeated taps
                    view.postDelayed({ view.enabled() }, 500L)
                }
            }

            tvCancel?.let { view ->
                view.setOnClickListener {
                    view.disabled()
                    dismiss()
                    view.postDelayed({ view.enabled() }, 500L)
                }
            }
        }
    }
}
