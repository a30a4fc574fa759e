/*
 * Lets the user set or change a password through ModifyPwdModel. The model first reports whether a
 * password exists, which decides whether the old-password field is shown and required. Each text
 * field clears its error on edit and schedules a debounced validation on the shared handler. Every
 * edit also recomputes whether the submit button is enabled. On a successful change, the screen
 * flags IEventCore, returns RESULT_OK with an extra, and finishes.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.model.ModifyPwdModel
import com.mivafen.mobile.ui.me.setting.bean.HasPwdInfo
import com.mivafen.mobile.utils.AppClipboardUtil
import app.binding.ChangePwdBinding
import com.pelridor.xchat_core.event.IEventCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ChangePwdActivity : BaseClientActivity() {

    private lateinit var binding: ChangePwdBinding

    private var viewModel: ModifyPwdModel? = null

    /**
     * These hold single Runnable instances so that removeCallbacks can cancel the exact pending
     * check before it is posted again.
     */
    private val oldPwdCheck = Runnable { validateOldPwd() }
    private val newPwdCheck = Runnable { validateNewPwd() }
    private val reEnterCheck = Runnable { validateReEnter() }

    /**
     * Validation errors appear 1.5 seconds after the last edit in that field.
     */
    private val debounceDelay = 1500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChangePwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[ModifyPwdModel::class.java]

        addTextWatchers()
        // The has-password result arrives asynchronously. The observer registered later in
        // setupListeners still receives it, because LiveData delivers the latest value when an
        // observer becomes active.
        viewModel?.checkHasPwd()
        setupListeners()

        back(binding.tbChangePwd)
    }

    /**
     * An empty field never shows an error, so clearing the input leaves it clean.
     */
    private fun validateOldPwd() {
        val msg = getErrorMessage(validateLength(binding.editOldPwd.text?.toString()))
        if (msg.isNotEmpty() && binding.editOldPwd.text?.isNotEmpty() == true) {
            binding.inputOldPwdItem.error = msg
        }
    }

    /**
     * If the new password becomes valid and the re-entered one has a valid length, the match check
     * runs right away instead of waiting for its own debounce.
     */
    private fun validateNewPwd() {
        val msg = getErrorMessage(validateLength(binding.editNewPwd.text?.toString()))
        if (msg.isNotEmpty() && binding.editNewPwd.text?.isNotEmpty() == true) {
            binding.inputNewPwdItem.error = msg
        } else {
            if (validateLength(binding.editReEnterNewPwd.text?.toString()) == PwdEnterState.SUCCESS) {
                handler.post(reEnterCheck)
            }
        }
    }

    private fun validateReEnter() {
        val msg = getErrorMessage(checkMatch())
        if (msg.isNotEmpty() && binding.editReEnterNewPwd.text?.isNotEmpty() == true) {
            binding.inputRePwd.error = msg
        }
    }

    /**
     * The valid range is 6 to 16 characters inclusive. A null string yields a null length, which
     * is not in the range, so it gives ERROR_LENGTH. For example, "abc" (3) and a 17-character
     * string both fail.
     */
    private fun validateLength(s: String?): PwdEnterState {
        return if (s?.length in 6..16) PwdEnterState.SUCCESS else PwdEnterState.ERROR_LENGTH
    }

    /**
     * Two empty fields count as a match, so callers must pair this with a length check.
     */
    private fun checkMatch(): PwdEnterState {
        val new = binding.editNewPwd.text?.toString().orEmpty()
        val re = binding.editReEnterNewPwd.text?.toString().orEmpty()
        return if (new == re) PwdEnterState.SUCCESS else PwdEnterState.ERROR_NOT_MATCH
    }

    private fun getErrorMessage(state: PwdEnterState): String {
        return when (state) {
            PwdEnterState.SUCCESS -> ""
            PwdEnterState.ERROR_LENGTH -> getString(R.string.s_1065_the_password_needs_more_than_6_digits)
            PwdEnterState.ERROR_NOT_MATCH -> getString(R.string.s_1065_the_two_passwords_you_entered_did_not_match)
        }
    }

    /**
     * Example: with a password set, old "123456", new "abcdef" and re-entry "abcdef" enable the
     * button. Changing old to "123" disables it. Without a password, the old field is ignored.
     */
    private fun refreshButton() {
        val oldPwd = binding.editOldPwd.text?.toString().orEmpty()
        val newPwd = binding.editNewPwd.text?.toString().orEmpty()

        if (hasPassword()) {
            binding.btnChangePwd.isEnabled =
                validateLength(newPwd) == PwdEnterState.SUCCESS &&
                        checkMatch() == PwdEnterState.SUCCESS &&
                        validateLength(oldPwd) == PwdEnterState.SUCCESS
        } else {
            binding.btnChangePwd.isEnabled =
                validateLength(newPwd) == PwdEnterState.SUCCESS &&
                        checkMatch() == PwdEnterState.SUCCESS
        }
    }

    /**
     * Only the value 3 counts as having a password. Before the result arrives, or if the model is
     * null, this returns false and the old password is not required.
     */
    private fun hasPassword(): Boolean {
        return viewModel?.hasPwdResult?.value?.data?.isSetPwd == 3
    }

    private fun setupListeners() {
        binding.ivCopyPwd.clickSkip {
            AppClipboardUtil.copyToClipboard(binding.tvFirstPwd.text?.toString())
        }

        // Checks run in a fixed order (old password only when one exists, then new length, then
        // match), and the first failure is toasted and stops submission.
        binding.btnChangePwd.clickSkip {
            val oldPwd = binding.editOldPwd.text?.toString().orEmpty()
            val newPwd = binding.editNewPwd.text?.toString().orEmpty()
            val rePwd = binding.editReEnterNewPwd.text?.toString().orEmpty()

            if (hasPassword()) {
                val oldState = validateLength(oldPwd)
                if (oldState != PwdEnterState.SUCCESS) {
                    toast(getErrorMessage(oldState))
                    return@clickSkip
                }
            }

            val newState = validateLength(newPwd)
            if (newState != PwdEnterState.SUCCESS) {
                toast(getErrorMessage(newState))
                return@clickSkip
            }

            val matchState = checkMatch()
            if (matchState != PwdEnterState.SUCCESS) {
                toast(getErrorMessage(matchState))
                return@clickSkip
            }

            viewModel?.modifyPwd(oldPwd, newPwd, rePwd)
        }

        // Failed or null results are ignored here, so the screen stays open for another attempt.
        viewModel?.modifyPwdResult?.observe(this) {
            if (it?.isSuccess != true) return@observe

            CoreManager.getCore(IEventCore::class.java).needOpenLoginPwd = true
            val intent = Intent().apply {
                putExtra("CHANGE_PWD_SUCCESS", true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // INVISIBLE rather than GONE keeps the old-password row's space in the layout.
        viewModel?.hasPwdResult?.observe(this) { result ->
            if (result?.isSuccess != true) return@observe

            if (result.data?.isSetPwd == 3) {
                binding.tvNoPwdTips.visibility = View.GONE
                binding.inputOldPwdItem.visibility = View.VISIBLE
            } else {
                binding.inputOldPwdItem.visibility = View.INVISIBLE
                binding.tvNoPwdTips.visibility = View.VISIBLE
            }
        }
    }

    private fun addTextWatchers() {

        binding.editOldPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button depends on the old password only when one exists, so edits here are
                // skipped otherwise.
                if (hasPassword()) refreshButton()
                binding.inputOldPwdItem.error = null
                // Cancel pending validation and reschedule after typing stops
                handler.removeCallbacks(oldPwdCheck)
                handler.postDelayed(oldPwdCheck, debounceDelay)
            }
        })

        binding.editNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshButton()
                binding.inputNewPwdItem.error = null
                handler.removeCallbacks(newPwdCheck)
                handler.postDelayed(newPwdCheck, debounceDelay)
            }
        })

        binding.editReEnterNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshButton()
                binding.inputRePwd.error = null
                handler.removeCallbacks(reEnterCheck)
                handler.postDelayed(reEnterCheck, debounceDelay)
            }
        })
    }

    /**
     * Clears every pending callback and message on the handler, so delayed validations cannot
     * touch the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * SUCCESS maps to an empty message, which the validators use to mean "no error to show".
         */
        enum class PwdEnterState {
            SUCCESS,
            ERROR_LENGTH,
            ERROR_NOT_MATCH,
        }
    }
}
