/*
 * Runs the wallet screen that turns the user's diamond balance into an exchange for themselves or
 * for a picked user, shown either full screen or in a compact dialog style chosen by
 * setFullScreen. The balance comes in from the cached login user at start and from IPayCoreClient
 * wallet events later; it is the limit that both input validation and the exchange button check
 * against. Typing is debounced through a main-looper handler into validationRunnable, which
 * rewrites bad amounts. The view model supplies the ratio, the reward list and the user lookups,
 * and its flows refresh the wallet after each exchange or gift.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.image.loadUrlOrSet
import app.binding.FragmentExchangeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.adapter.ExchangeRewardAdapter
import com.mivafen.mobile.ui.me.wallet.bean.ExchangeRewardListInfo
import com.mivafen.mobile.ui.me.wallet.dialog.ExchangeSuccessDialog
import com.mivafen.mobile.ui.me.wallet.income.WithdrawActivity
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeInfo
import com.mivafen.mobile.ui.me.wallet.income.dialog.ExchangeDiamondDialog
import com.mivafen.mobile.ui.me.wallet.income.dialog.ExchangeForOtherDialog
import com.mivafen.mobile.ui.me.wallet.income.viewmodel.ExchangeViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.floor

class ExchangeFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then, or from a core event that arrives before the
     * view exists, throws.
     */
    private lateinit var binding: FragmentExchangeBinding
    private var rewardAdapter: ExchangeRewardAdapter? = null

    /**
     * Latest text from the input's watcher, read by validationRunnable once the debounce delay has
     * passed.
     */
    var amountText: Editable? = null
    /**
     * Kept from the last successful ratio load; while it is null the exchange button falls back to
     * a ratio of 0.51.
     */
    private var exchangeInfo: ExchangeInfo? = null
    /**
     * Diamond balance used as the upper bound in validation, on the exchange button and in
     * clearErrorIfValid.
     */
    private var balance: Double = 0.0
    /**
     * Step size for exchange amounts; every accepted amount must be a positive whole multiple of
     * it.
     */
    val multiple = 10000
    /**
     * Must be set through setFullScreen before onViewCreated, because that method reads it once to
     * choose the layout and the back behaviour.
     */
    private var fullScreen = true
    private val handlerLazy: Lazy<Handler> = lazy { createMainHandler() }
    private var backAction: () -> Unit = { emptyAction() }

    override fun getRootLayoutId(): Int = 0

    private lateinit var viewModel: ExchangeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with CoreManager so the @CoreEvent wallet methods below are called; the
        // matching removal happens in onDestroyView.
        CoreManager.addClient(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExchangeBinding.inflateAndAttach(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending validationRunnable so it cannot run once the fragment is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreManager.removeClient(this)
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        if (walletInfo != null) {
            LogUtil.d("ExchangeFragment222", "onGetWalletInfo: ${walletInfo.diamondNum}")
            val cacheLoginUserInfo = CoreManager.getCore(IUserCore::class.java)?.cacheLoginUserInfo
            // Writes the new balance back into the cached login user, so setupViews shows it the
            // next time this screen opens.
            cacheLoginUserInfo?.redbeanNum = walletInfo.diamondNum.toFloat()
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", walletInfo.diamondNum.toDouble())
            balance = walletInfo.diamondNum.toDouble()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews, because bindUserInfo writes the current uid and nickname
        // into this view model.
        viewModel = ViewModelProvider(this)[ExchangeViewModel::class.java]
        setupListeners()
        setupViews()
        requestExchangeInfo()
        collectFlows()

        // Compact mode hides the details group and the withdraw shortcut and shows the
        // dialog-style background instead.
        binding.groupExchangeDetails.visibility = if (fullScreen) View.VISIBLE else View.GONE
        binding.blDialogModeBg.visibility = if (fullScreen) View.GONE else View.VISIBLE
        binding.ivGoWithdraw.visibility = if (fullScreen) View.VISIBLE else View.GONE

        if (!fullScreen) {
            binding.tvTitle.text = getString(R.string.s_1095_diamond_exchange)
            binding.tvMyBeans.setTextColor(Color.parseColor("#A4A1B5"))
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        if (walletInfo != null) {
            LogUtil.d("ExchangeFragment111", "onGetWalletInfo: ${walletInfo.diamondNum}")
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", walletInfo.diamondNum.toDouble())
            balance = walletInfo.diamondNum.toDouble()
        }
    }

    /**
     * Collectors run on the view lifecycle scope, so they stop in onDestroyView and start again
     * with a new view.
     */
    private fun collectFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // A null user in the result means the lookup found nobody, so a toast is shown
                // instead.
                viewModel.userInfoFlow.collect { it.data?.let { userInfo -> bindUserInfo(userInfo) } ?: toast(getString(R.string.no_this_guy)) }
            }
            launch {
                viewModel.exchangeRewardFlow.collect {
                    // The success dialog appears only when the result is marked as drawn; in every
                    // case the wallet is reloaded, the loading shown by the confirm callback is
                    // dismissed and the input is cleared.
                    if (it.isSuccess && it.data != null && it.data!!.isDraw == true) {
                        val successDialog = ExchangeSuccessDialog.createInstance()
                        successDialog.setRewardInfo(it.data)
                        successDialog.show(childFragmentManager, "ExchangeSuccessDialog")
                    }
                    requestWalletInfo()
                    dialogManager.dismissLoading()
                    binding.etDiamondNumExchange.setText("")
                    toast(it.message)
                }
            }
            launch {
                viewModel.giftResultFlow.collect {
                    binding.etDiamondNumExchange.setText("")
                    toast(it.message)
                    requestWalletInfo()
                }
            }
        }

        viewModel.exchangeInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                exchangeInfo = result.data
                result.data?.let { info ->
                    binding.tvExchangeRatio.text =
                        "10000 ${getString(R.string.gift_income_gold)} = ${getString(R.string.egg_gold_gift, "${(info.ratio * 10000.toBigDecimal()).toInt()}")}"
                    binding.tvExchangeLevel.text = "${info.lastLevel}"
                    if (fullScreen){
                        val rewardList = info.rewardList
                        val uniqueSet = HashSet<String>()
                        val newRewardList = mutableListOf<ExchangeRewardListInfo>()
                        // Keeps the first item for each name+num pair, so two "Gem" entries with
                        // num 5 show as one cell.
                        rewardList.forEach { item ->
                            val key = "${item.name}${item.num}"
                            if (uniqueSet.add(key)) {
                                newRewardList.add(item)
                            }
                        }
                        rewardAdapter?.setNewData(newRewardList)
                    }
                    info.diamondTransferConf?.feePercent
                }
            } else {
                // In compact mode a failed load leaves the dialog open.
                if (fullScreen) finish()
            }
        }
    }

    private fun setupListeners() {
        binding.ivBack.clickSkip {
            // In compact mode the host supplies the back behaviour through setBackAction; by
            // default it does nothing.
            if (fullScreen) finish() else backAction()
        }

        updateHintIcon()
        binding.ivGoWithdraw.clickSkip {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
            finish()
        }

        binding.etDiamondNumExchange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Debounce: each edit cancels the pending check and posts a new one, so validation
                // runs one second after the last keystroke.
                handler?.removeCallbacksAndMessages(null)
                amountText = s
                handler?.postDelayed(validationRunnable, 1000)
            }
        })
    }

    private fun updateHintIcon() {
        val fullHint = binding.tvRule1.text.toString()
        val withIconString = createIconSpan(fullHint, R.drawable.exchange_user_change_icon, requireContext())
        binding.tvRule1.text = withIconString
    }

    private fun setupViews() {
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        bindUserInfo(userInfo)
        userInfo?.let {
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", it.redbeanNum)
            balance = it.redbeanNum.toDouble()
        }

        rewardAdapter = ExchangeRewardAdapter()
        binding.rvExchangeRewardList.adapter = rewardAdapter
        binding.rvExchangeRewardList.layoutManager = GridLayoutManager(requireContext(), 3)

        // Disables the view for 500 ms to block a double tap from opening two dialogs.
        binding.ivReplace?.setOnClickListener { view ->
            view.disabled()
            showDiamondPicker()
            (view as View).postDelayed({ view.enabled() }, 500)
        }

        binding.tvExchange?.setOnClickListener { view ->
            view.disabled()
            // Empty or non-numeric text becomes 0, which the check below rejects.
            val amount = try {
                binding.etDiamondNumExchange.text.toString().toLong()
            } catch (e: Exception) {
                0L
            }
            // Only positive whole multiples of 10000 that fit the balance pass; anything else gets
            // the same toast.
            if (amount == 0L || amount % multiple != 0L || balance < amount) {
                toast(getString(R.string.s_1041_please_enter_a_multiple_of_10000))
            } else {
                // Example: 20000 at ratio 0.51 shows 10200 in the confirm dialog, and the full
                // 20000 is sent on confirm.
                val ratio = exchangeInfo?.ratio?.toFloat() ?: 0.51f
                ExchangeDiamondDialog.show(
                    requireContext(), viewModel.currentUid,
                    viewModel.selectedDiamondNum, (amount * ratio).toLong(), amount
                ) {
                    dialogManager.showLoading()
                    viewModel.exchangeDiamond(amount)
                }
            }
            view.postDelayed({ view.enabled() }, 500)
        }
    }

    /**
     * Used both for the logged-in user and for a user picked in ExchangeForOtherDialog, so the
     * target of the exchange becomes whoever was bound last.
     */
    private fun bindUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            loadUrlOrSet(binding.ivAvatar, it.avatar, isCircle = true)
            binding.tvName.text = it.nick
            binding.tvId.text = it.erbanNo.toString()
            viewModel.currentUid = it.uid
            viewModel.nickname = it.nick
            viewModel.selectedDiamondNum = it.erbanNo
        }
    }

    private fun showDiamondPicker() {
        // The picked Int is passed straight to getUserInfo; the answer comes back through
        // userInfoFlow and lands in bindUserInfo.
        ExchangeForOtherDialog.show(requireContext()) { selectedDiamondAmount ->
            selectDiamondAmount(selectedDiamondAmount)
        }
    }

    private fun selectDiamondAmount(amount: Int) {
        viewModel.getUserInfo(amount.toLong())
    }

    private fun requestExchangeInfo() {
        viewModel.exchangeRatio()
    }

    private fun requestWalletInfo() {
        CoreManager.getCore(IPayCore::class.java)
            .getWalletInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    fun setFullScreen(value: Boolean) {
        fullScreen = value
    }

    fun setBackAction(action: () -> Unit) {
        backAction = action
    }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * The handler is made on first use, so onDestroy builds one only if it was never touched.
     */
    private val handler get() = handlerLazy.value

    private fun emptyAction() {}

    // Clamps the typed amount to the 10,000,000 cap, the current balance and a multiple of [multiple].
    val validationRunnable = Runnable {
        try {
            // Empty or very long text throws NumberFormatException, which the catch below ignores,
            // so the field is left unchanged.
            val num = amountText.toString().toLong()
            val doubleBalance = balance

            // When the amount is over 10,000,000 but still not above the balance, the cap wins; if
            // it is also above the balance, the next branch applies instead.
            if (num > 10_000_000 && num < doubleBalance) {
                binding.etDiamondNumExchange.error = getString(R.string.s_1041_cannot_exceed_1)
                binding.etDiamondNumExchange.setText("10000000")
                binding.etDiamondNumExchange.setSelection("10000000".length)
                // setText fires the watcher again, so validation runs once more a second later on
                // the corrected value, which no branch changes, and the cycle ends there.
                scheduleValidation()
            } else if (num.toDouble() > doubleBalance) {
                binding.etDiamondNumExchange.error =
                    getString(R.string.s_1041_the_input_diamond_cannot_be_larger_than_the_current_diamond)
                // Rounds the balance down to the step, e.g. a balance of 123456.7 gives 123456 and
                // then 120000.
                val safeAmount = floor(doubleBalance).toInt()
                val adjustedAmount = safeAmount - (safeAmount % multiple)
                binding.etDiamondNumExchange.setText("$adjustedAmount")
                binding.etDiamondNumExchange.setSelection("$adjustedAmount".length)
                scheduleValidation()
            } else if (num >= multiple && num % multiple > 0) {
                binding.etDiamondNumExchange.error =
                    getString(R.string.s_1041_please_enter_a_multiple_of_10000)
                val safeAmount = floor(num.toDouble()).toInt()
                // Example: 25300 becomes 20000.
                val adjustedAmount = safeAmount - (safeAmount % multiple)
                binding.etDiamondNumExchange.setText("$adjustedAmount")
                binding.etDiamondNumExchange.setSelection("$adjustedAmount".length)
                scheduleValidation()
            }
        } catch (_: NumberFormatException) {}
    }

    // Clears the input error two seconds later if the corrected amount is valid.
    private fun scheduleValidation() {
        binding.etDiamondNumExchange.postDelayed({ clearErrorIfValid() }, 2000)
    }

    private fun clearErrorIfValid() {
        val text = binding.etDiamondNumExchange.text ?: return
        // An error set on an empty field is left in place.
        if (text.isEmpty()) return
        val num = text.toString().toLongOrNull() ?: return
        // Uses the same rule as the exchange button; an amount that still fails keeps its error
        // shown.
        if (num <= balance && num % multiple == 0L && num >= multiple) {
            binding.etDiamondNumExchange.error = null
        }
    }

}
