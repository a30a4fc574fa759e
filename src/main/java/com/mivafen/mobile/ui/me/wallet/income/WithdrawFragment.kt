/*
 * Shows the user's diamond balance, bound withdraw account and identity status, and sends a
 * withdraw request for a typed amount. On view creation it binds views, installs the amount
 * watcher and click actions, asks the withdraw core for account info and shows a cached wallet
 * balance or requests one. Results come back through the @CoreEvent handlers, which store the
 * WithdrawInfo and UserInfo that the validation and submit code read later. The amount is checked
 * twice: a debounced runnable rewrites bad input while typing, and submitWithdraw rejects anything
 * that is zero, not a multiple of 100000 or above the balance.
 */
package com.mivafen.mobile.ui.me.wallet.income

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.binding.FragmentWithdrawBinding
import coil.load
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.wallet.activity.ExchangeContainerActivity
import com.mivafen.mobile.ui.me.wallet.fragment.createIconSpan
import com.mivafen.mobile.ui.me.wallet.income.dialog.UploadAvatarConfirmDialog
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.highavailable.LogUtils
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.drawableStart
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.withdraw.IWithdrawCore
import com.pelridor.xchat_core.withdraw.IWithdrawCoreClient
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import app.image.ImageRequestController
import app.image.loadUrlAsyncCore
import java.util.Locale
import kotlin.math.floor

class WithdrawFragment : BaseFragment() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentWithdrawBinding

    override fun getRootLayoutId(): Int = 0

    // region Views
    private var bindAccountTip: TextView? = null
    private var balanceText: TextView? = null
    private var nickNameText: TextView? = null
    private var bankNameText: TextView? = null
    private var avatarImage: ImageView? = null
    private var faceIcon: ImageView? = null
    private var amountInput: AppCompatEditText? = null
    private var submitButton: TextView? = null
    private var withdrawButton: TextView? = null
    private var exchangeButton: View? = null
    // endregion

    private var userInfo: UserInfo? = null
    private val tag = WithdrawFragment::class.java.simpleName
    private val thirdPlatformRequestCode = 1
    /**
     * Sent with each exchange request; starts at 1 and is replaced by the server's withDrawType in
     * onGetWithdrawUserInfo.
     */
    private var withdrawType = 1
    /**
     * Starts as an empty WithdrawInfo, so the amount checks can dereference it before the server
     * reply arrives.
     */
    private var withdrawInfo: WithdrawInfo? = WithdrawInfo()
    /**
     * Set before leaving for the settings page or identity check, so onResume reloads withdraw
     * info exactly once on return.
     */
    private var needsRefresh = false
    private val amountChecker = AmountCheckTask()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Checks the typed amount after a pause and rounds it down to an allowed value.
     */
    private inner class AmountCheckTask : Runnable {
        // Holds the Editable itself, not a copy, so run() reads whatever the field contains when
        // the delay expires.
        private var amountText: Editable? = null

        fun setAmountText(text: Editable?) {
            amountText = text
        }

        // Every rewrite below calls setText, which fires the watcher again and reposts this check,
        // so the corrected value is itself rechecked one second later.
        override fun run() {
            try {
                // A null or empty text, or non-digits, throws NumberFormatException here (Kotlin
                // turns null into the string "null"), which the catch ignores.
                val amount = amountText.toString().toLong()
                // Only reached when the balance itself is above 10000000; the field is then reset
                // to 10000000 and the cursor put after its 8 digits.
                if (amount > 10000000 && amount < withdrawInfo!!.diamondNum) {
                    amountInput!!.error = getString(R.string.s_1041_cannot_exceed_1)
                    amountInput!!.setText("10000000")
                    amountInput!!.setSelection(8)
                    scheduleCheck()
                    return
                }

                val value = amount.toDouble()
                if (value > withdrawInfo!!.diamondNum) {
                    amountInput!!.error =
                        getString(R.string.s_1041_the_input_diamond_cannot_be_larger_than_the_current_diamond)
                    // Example: balance 350000.5 and typed 400000 gives max 350000, remainder
                    // 50000, and the field becomes 300000.
                    val max = floor(withdrawInfo!!.diamondNum).toInt()
                    val remainder = max % 100000
                    val roundDown = max - remainder
                    amountInput!!.setText("" + roundDown)
                    amountInput!!.setSelection(("" + roundDown).length)
                    scheduleCheck()
                    return
                }

                // Amounts below 100000 are not rewritten here; submitWithdraw rejects them.
                // Example: 250000 becomes 200000.
                if (amount >= 100000 && amount % 100000 > 0) {
                    amountInput!!.error = getString(R.string.s_1041_please_enter_a_multiple_of_100000)
                    val rounded = floor(value).toInt()
                    val roundDown = rounded - rounded % 100000
                    amountInput!!.setText("" + roundDown)
                    amountInput!!.setSelection(("" + roundDown).length)
                    scheduleCheck()
                }
            } catch (e: NumberFormatException) {
                // not a number; the input is left as typed
            }
        }
    }

    /**
     * Does nothing; the title string passed from onViewCreated is dropped.
     */
    fun setTitle(title: String?) {
        //no-op
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.my_income_withdraw))
        bindViews()
        setupInputListeners()
        setupActions()
        // Read last; if it is still null here, the submit and settings actions show a toast until
        // onCurrentUserInfoUpdate fills it in.
        userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
    }

    private fun bindViews() {
        balanceText = binding.tvBalance
        amountInput = binding.etAmount
        faceIcon = binding.ivFace
        bindAccountTip = binding.tvBindAccountTip
        nickNameText = binding.tvNickName
        bankNameText = binding.tvBankName
        avatarImage = binding.ivAvatar
        submitButton = binding.tvSubmit
        withdrawButton = binding.tvWithdrawStatus
        exchangeButton = binding.btnExchange
    }

    private fun setupInputListeners() {
        amountInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Drops any pending check, so only the last edit within one second gets validated.
                handler.removeCallbacksAndMessages(null)
                amountChecker.setAmountText(s)
                handler.postDelayed(amountChecker, 1000)
            }
        })

        binding.tvWithdrawSetting.setOnClickListener { openWithdrawSettings() }

        binding.ivIdentity.clickSkip {
            startIdentityVerify()
        }

        binding.tvIdentityTip.also {
            // Replaces the tip text with a version carrying the not-verified icon.
            it.text = it.text.toString().createIconSpan(R.mipmap.ic_withdraw_not_identity, requireContext())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupActions() {
        exchangeButton!!.setOnClickListener { openExchange() }
        submitButton!!.setOnClickListener { submitWithdraw() }
        requestWithdrawUserInfo()
        // A cached wallet shows its balance with one decimal at once; otherwise the request's
        // answer arrives in onGetWalletInfo.
        CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.let {
            balanceText!!.text = String.format(Locale.US, "%.1f", it.diamondNum)
        } ?: reloadWalletInfo()
    }

    private fun clearAmountErrorIfValid() {
        val value = amountInput!!.text ?: return
        if (value.isEmpty()) return
        val amount = value.toString().toLongOrNull() ?: return
        // Clears the error only for a positive multiple of 100000 that does not exceed the
        // balance, e.g. 200000 against 350000.
        if (amount <= withdrawInfo!!.diamondNum && amount % 100000 == 0L && amount >= 100000) {
            amountInput!!.error = null
        }
    }

    private fun openExchange() {
        startActivity(Intent(requireContext(), ExchangeContainerActivity::class.java))
        // Closes this screen after starting the exchange screen.
        finish()
    }

    private fun submitWithdraw() {
        // Without a bound account no request is sent.
        if (withdrawInfo?.bankCard == null) {
            SingleToastUtil.showToast(getString(R.string.please_bind_plaform))
            return
        }
        if (userInfo == null) {
            SingleToastUtil.showToast(getString(R.string.user_info_is_null))
            return
        }
        val amount = if (("" + amountInput!!.text).isEmpty()) {
            0
        } else {
            // Parses as Int, so digits beyond Int range fall back to 0 and are rejected below like
            // empty input.
            amountInput!!.text.toString().toIntOrNull() ?: 0
        }
        // Example: 250000 fails the multiple check and 300000 against a balance of 250000 fails
        // the balance check; both show the same multiple-of-100000 toast.
        if (amount == 0 || amount % 100000 != 0 || amount > withdrawInfo!!.diamondNum) {
            SingleToastUtil.showToast(getString(R.string.s_1041_please_enter_a_multiple_of_100000))
            return
        }
        CoreManager.getCore(IWithdrawCore::class.java)
            .requestExchange(userInfo!!.getUid(), amount, withdrawType)
        userInfo!!.isPayPassword
    }

    private fun requestWithdrawUserInfo() {
        CoreManager.getCore(IWithdrawCore::class.java)
            .getWithdrawUserInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    private fun requestWalletInfo() {
        CoreManager.getCore(IPayCore::class.java)
            .getWalletInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    private fun scheduleCheck() {
        // Posted on the input view rather than on handler, two seconds after a correction, to
        // remove the error once the value is valid.
        amountInput!!.postDelayed({ clearAmountErrorIfValid() }, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(tag, "onActivityResult-requestCode:$requestCode resultCode:$resultCode")
        // A success toast appears only when request code 1 returns with extra
        // "third_platform_type" equal to 1.
        if (thirdPlatformRequestCode == requestCode && data != null) {
            val value = data.getIntExtra("third_platform_type", 0)
            if (value == thirdPlatformRequestCode) {
                toast(resources.getString(R.string.third_platform_bind_success))
            }
        }
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient::class)
    fun onBinderAccount() {
        toast(resources.getString(R.string.third_platform_bind_success))
        requestWithdrawUserInfo()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        if (userInfo == null) return
        this.userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        walletInfo ?: return
        LogUtil.d("ExchangeFragment222", "onGetWalletInfo: " + walletInfo.diamondNum)
        CoreManager.getCore(IUserCore::class.java)?.cacheLoginUserInfo?.setRedbeanNum(walletInfo.diamondNum.toFloat())
        balanceText?.text = String.format(Locale.US, "%.1f", walletInfo.diamondNum)
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient::class)
    @SuppressLint("UseCompatLoadingForDrawables")
    fun onGetWithdrawUserInfo(withdrawInfo: WithdrawInfo?) {
        withdrawInfo ?: return
        this.withdrawInfo = withdrawInfo
        withdrawType = withdrawInfo.withDrawType
        if (withdrawInfo.getBankCard() == null) {
            bindAccountTip!!.setText(R.string.s_1031_please_bind_withdraw_account)
        }
        avatarImage!!.setImageDrawable(
            resources.getDrawable(R.mipmap.ic_default_avatar)
        )
        if (withdrawInfo.bankCard != null) {
            // This local shadows the field, so nickname and avatar in this block come from the
            // core's current user.
            val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            if (userInfo != null) {
                ImageRequestController.with(this).load(userInfo.getAvatar()).into(avatarImage!!)
            }
            nickNameText!!.visibility = View.VISIBLE
            bankNameText!!.visibility = View.VISIBLE
            avatarImage!!.visibility = View.VISIBLE
            nickNameText!!.text = userInfo?.getNick()
            bankNameText!!.text = withdrawInfo.bankCard.getBankCardName()
            bindAccountTip!!.visibility = View.GONE
        }
        if (withdrawInfo.getWithDrawStatus() == 1) {
            withdrawButton!!.setText(R.string.freeze_withdraw)
            withdrawButton!!.isEnabled = false
        }
        if (withdrawInfo.getWithDrawStatus() == 2) {
            withdrawButton!!.setText(R.string.had_verify_face)
            withdrawButton!!.drawableStart(R.drawable.sharp_check_circle_24, 16)
            userInfo?.let { avatarImage.loadUrlAsyncCore(it.avatar, true) }
        }
        refreshIdentityIcon()
    }

    private fun openWithdrawSettings() {
        // needsRefresh is only set once user info is present, so the web settings page opens only
        // in that case.
        if (userInfo == null) {
            SingleToastUtil.showToast(getString(R.string.user_info_is_null))
            return
        }
        needsRefresh = true
        CommonWebViewActivity.start(requireContext(), UriProvider.withdrawSetting())
    }

    private fun startIdentityVerify() {
        // Verification needs userAvatarState 1; otherwise a dialog offers to upload an avatar
        // first.
        val hasAvatar = userInfo?.userAvatarState == 1
        if (!hasAvatar) {
            UploadAvatarConfirmDialog.show(requireActivity()) {
                openAvatarUpload()
            }
            return
        }
        // Already verified (status 2), so nothing happens.
        if (withdrawInfo?.getWithDrawStatus() == 2) return
        needsRefresh = true
        // The verification result is delivered on this key while the view's lifecycle is active
        // and updates both status holders.
        FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(viewLifecycleOwner) { status ->
            applyWithdrawStatus(status)
        }
        val bundle = Bundle().apply {
            // Passed to IdentityActivity as the only extra.
            putBoolean("KEY_VERIFY_FOR_LIVE", true)
        }
        if (activity != null) {
            startActivity(
                requireActivity().let { context ->
                    Intent(context, IdentityActivity::class.java).apply {
                        putExtras(bundle)
                    }
                }
            )
        }
    }

    private fun openAvatarUpload() {
        if (activity != null) {
            startActivity(
                requireActivity().let { context ->
                    Intent(context, UploadAvatarActivity::class.java)
                }
            )
        }
    }

    private fun applyWithdrawStatus(status: Int) {
        // Keeps the user and withdraw copies of the status in step before redrawing the icon.
        userInfo?.setWithdrawStatus(status)
        withdrawInfo?.withDrawStatus = status
        refreshIdentityIcon()
    }

    private fun reloadWalletInfo() {
        requestWalletInfo()
    }

    private fun refreshIdentityIcon() {
        // Status 2 shows the verified icon; any other value, or no info, shows the not-verified
        // one.
        binding.ivIdentity.load(
            if (withdrawInfo?.withDrawStatus == 2) {
                R.mipmap.ic_withdraw_identity
            } else {
                R.mipmap.ic_withdraw_not_identity
            }
        )
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient::class)
    fun onGetWithdrawUserInfoFail(message: String?) {
        toast(message)
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient::class)
    fun onRequestExchange(exchangerInfo: ExchangerInfo?) {
        // A null result is ignored; otherwise the balance is reloaded so it reflects the withdrawn
        // amount.
        exchangerInfo ?: return
        toast(R.string.withdraw_success)
        requestWalletInfo()
    }

    @CoreEvent(coreClientClass = IWithdrawCoreClient::class)
    fun onRequestExchangeFail(error: Int, message: String?) {
        // Closes the dialog held by the base fragment before showing the error.
        dialogManager.dismissDialog()
        toast(message)
    }

    override fun onResume() {
        super.onResume()
        // Without the flag, returning to this screen does not trigger a reload.
        if (!needsRefresh) return
        needsRefresh = false
        requestWithdrawUserInfo()
    }

    override fun onDestroyView() {
        // Cancels a pending amount check so it cannot touch the input after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
