/*
 * Lets the logged-in user send diamonds from their balance to another user, with a balance label
 * and the transfer rules on the same screen. onViewCreated builds the ExchangeViewModel, binds the
 * cached login user as the first target, requests the exchange config and starts collecting the
 * ViewModel's flows. Picking another user goes through ExchangeForOtherDialog, then
 * viewModel.getUserInfo, then userInfoFlow, and ends in bindUserInfo, which rewrites the target
 * fields on the ViewModel. Typed amounts are debounced and corrected to multiples of 10000 within
 * the balance. A transfer passes checks in onTransferClick and a confirm dialog before
 * viewModel.giftDiamond is called; the results refresh the wallet, whose CoreEvent callbacks keep
 * diamondBalance current.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.image.loadAvatar
import app.binding.FragmentTransferBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.dialog.ExchangeSuccessDialog
import com.mivafen.mobile.ui.me.wallet.income.WithdrawActivity
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeInfo
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeRewardInfo
import com.mivafen.mobile.ui.me.wallet.income.dialog.DiamondRuleDialog
import com.mivafen.mobile.ui.me.wallet.income.dialog.ExchangeForOtherDialog
import com.mivafen.mobile.ui.me.wallet.income.dialog.GiftDiamondConfirmDialog
import com.mivafen.mobile.ui.me.wallet.income.viewmodel.ExchangeViewModel
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.disabled
import com.pelridor.xchat_core.ext.enabled
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.launch

class TransferFragment : BaseFragment() {

    private lateinit var binding: FragmentTransferBinding
    private lateinit var viewModel: ExchangeViewModel
    private var exchangeInfo: ExchangeInfo? = null
    /**
     * Holds the EditText's own Editable, not a copy, so amountCheckTask reads whatever the field
     * contains when it runs, not what it contained at the keystroke.
     */
    var amountText: Editable? = null
    /**
     * Starts from the cached login user's redbeanNum in initUserViews and is then replaced by each
     * wallet callback; every amount check compares against it.
     */
    private var diamondBalance: Double = 0.0
    /**
     * Starts true and is not reassigned within this class, so the close button, a failed config
     * load and the visibility setup all take their dialog-mode branches.
     */
    private var isDialogMode: Boolean = true
    private var onBackAction: () -> Unit = { emptyAction() }
    /**
     * Lazy main-looper Handler used only to debounce amountCheckTask; clearing all its callbacks
     * cancels just the pending check.
     */
    private val handler by lazy { createMainHandler() }

    /**
     * Returns 0 because the layout comes from FragmentTransferBinding in onCreateView instead.
     */
    override fun getRootLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment as a CoreManager client; the @CoreEvent wallet methods at the
        // bottom are written for this registration.
        CoreManager.addClient(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Transfer unit: valid amounts are whole multiples of this, and the same value appears in the
     * ratio text.
     */
    val minStep = 10000
    /**
     * Runs once input has been idle for 1 s. Branches are tried in order, and the first that
     * matches rewrites the field. Amounts below 10000 fall through untouched, and empty input
     * throws NumberFormatException on toLong, which is swallowed.
     */
    val amountCheckTask = object : Runnable {
        override fun run() {
            try {
                val amount = amountText.toString().toLong()
                when {
                    // Caps at 10000000 only while the balance is larger; if the balance is
                    // smaller, the next branch handles it.
                    amount > 10000000L && amount < diamondBalance -> {
                        binding.etDiamondNumExchange.error = getString(R.string.s_1041_cannot_exceed_1)
                        // 强制设置为10000000
                        val fixedAmount = 10000000
                        binding.etDiamondNumExchange.setText(fixedAmount.toString())
                        binding.etDiamondNumExchange.setSelection(fixedAmount.toString().length)

                        // setText fires afterTextChanged again, which re-posts this task; the
                        // corrected value then matches no branch, and the delayed clear removes
                        // the error.
                        postAmountCheck()
                    }
                    // Example: balance 35000.0 and input 42000 gives floor 35000, and 35000 - 5000
                    // leaves 30000. With a balance of 8000.5 the result is 0.
                    amount > diamondBalance -> {
                        binding.etDiamondNumExchange.error = getString(R.string.s_1041_the_input_diamond_cannot_be_larger_than_the_current_diamond)
                        // 将输入值设置为余额以内的最大10000的整数倍
                        val maxAmount = floor(diamondBalance).toInt() // 取余额的整数部分
                        val adjustedAmount = maxAmount - (maxAmount % minStep) // 确保是10000的整数倍
                        binding.etDiamondNumExchange.setText(adjustedAmount.toString())
                        binding.etDiamondNumExchange.setSelection(adjustedAmount.toString().length)

                        postAmountCheck()
                    }
                    // Example: input 25000 gives 25000 % 10000 = 5000, so the field becomes 20000.
                    amount >= minStep && amount % minStep > 0 -> {
                        binding.etDiamondNumExchange.error = getString(R.string.s_1041_please_enter_a_multiple_of_10000)
                        // 将输入值设置为小于等于当前值的最大10000的整数倍
                        val maxAmount = floor(amount.toDouble()).toInt() // 取当前值的整数部分
                        val adjustedAmount = maxAmount - (maxAmount % minStep) // 确保是10000的整数倍
                        binding.etDiamondNumExchange.setText(adjustedAmount.toString())
                        binding.etDiamondNumExchange.setSelection(adjustedAmount.toString().length)

                        postAmountCheck()
                    }
                    else -> {

                    }
                }
            } catch (e: NumberFormatException) {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending amount check so that it cannot run after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreManager.removeClient(this)
    }



    // 设置ImageSpan的修正方法
    private fun applyChangeIcon() {
        val textView = binding.tvRule1
        val originalText = textView.text.toString()

        // 创建带图标的文本
        val imageSpan = createIconSpan(
            text = originalText,
            iconResId = R.drawable.exchange_user_change_icon
        ,requireContext()  )

        // Rebuilds tvRule1 from its current text plus the icon, so it expects the plain layout
        // text.
        textView.text = imageSpan
    }


    // 获取钱包信息的方法
    private fun fetchWalletInfo() {
        // Nothing is returned here; this class only updates the balance in the @CoreEvent wallet
        // methods.
        CoreManager.getCore(IPayCore::class.java).run {
            getWalletInfo(
                CoreManager.getCore(IAuthCore::class.java).currentUid
            )
        }
    }

    /**
     * Strips every {color_change} marker and colors from the first marker's position to end, where
     * 14 is the marker's length.
     */
    private fun buildColoredText(text: String, colorHex: String): SpannableString {
        // 移除所有color_change标签
        val cleaned = text.replace("{color_change}", "")

        // 创建SpannableString
        val spannable = SpannableString(cleaned)

        // 查找第一个color_change标签位置
        val start = text.indexOf("{color_change}")
        // Example with one marker: "Fee {color_change}5%" is 20 long, so start is 4 and end is 6,
        // and "5%" in "Fee 5%" gets the color.
        if (start != -1) {
            // 计算结束位置（原始文本长度减去一个标签的长度）
            val end = text.length - 14

            // 应用颜色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(colorHex)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    private fun showTransferConfDialog(){
        DiamondRuleDialog.show(requireContext(),exchangeInfo?.diamondTransferConf)
    }

    private fun initUserViews() {
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo

        bindUserInfo(userInfo)

        // 设置钻石余额
        userInfo?.let {
            // Example: 12345.0 shows as "12345.0"; Locale.US keeps a dot as the decimal separator.
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", it.redbeanNum)
            diamondBalance = it.redbeanNum.toDouble()
        }

        clickSkip(binding.ivSendQuestion) {
            showTransferConfDialog()
        }

        // 替换用户按钮点击监听器
        binding.ivReplace?.let { view ->
            view.setOnClickListener(DebouncedClickListener(view, 500))
        }
    }

    /**
     * Disables the button before opening the amount dialog and re-enables it after delay ms, so
     * fast repeated taps open a single dialog.
     */
    inner class DebouncedClickListener(
        private val view: View,
        private val delay: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.disabled()// 立即禁用按钮
            showAmountDialog()
            // Posted on the view itself, so the re-enable runs on the UI thread.
            view.postDelayed(EnableViewTask(view), delay) // 延迟后自动解除禁用
        }
    }


    private class EnableViewTask(private val view: View) : Runnable {
        override fun run() {
            view.enabled()// 恢复按钮可点击状态
        }
    }

    private fun showAmountDialog() {
        ExchangeForOtherDialog.show(
            context = requireContext()
        ) { amount -> onAmountPicked(amount) }
    }

    private fun onAmountPicked(amount: Int) {
        // The picked value is passed as the lookup key, and the answer arrives through
        // userInfoFlow into handleUserInfo.
        viewModel.getUserInfo(amount.toLong())
    }

    private fun bindUserInfo(userInfo: UserInfo?) {
        userInfo?.run {
            binding.ivAvatar.loadAvatar(avatar)
            binding.tvName.text = nick
            binding.tvId.text = erbanNo.toString()
            // Until another user is found, these hold the logged-in user's own uid, so
            // onTransferClick rejects with the cannot-transfer-to-yourself toast.
            viewModel.currentUid = uid
            viewModel.nickname = nick
            viewModel.selectedDiamondNum = erbanNo
        }
    }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    private fun postAmountCheck() {
        // Checks again after 2 s and clears the error only if the corrected text is now valid.
        binding.etDiamondNumExchange.postDelayed({
            clearAmountError()
        }, 2000)
    }

    private fun clearAmountError() {
        // Keeps the error when the text is empty, unparsable, above the balance, below 10000 or
        // not a multiple of 10000. A corrected value of 0 therefore keeps its error.
        val amount = binding.etDiamondNumExchange.text

        if (amount == null || amount.isEmpty())
            return
        // 业务逻辑验证
        val intAmount = amount.toString().toLongOrNull() ?: return
        if (intAmount > diamondBalance) {
            return
        }

        if (intAmount % minStep != 0L || intAmount < minStep) {
            return
        }
        binding.etDiamondNumExchange.error = null
    }

    private fun collectFlows() {
        // The three flows are collected in child coroutines of the view lifecycle scope, so they
        // stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.userInfoFlow.collect { handleUserInfo(it) } }
            launch { viewModel.exchangeRewardFlow.collect { handleExchangeReward(it) } }
            launch { viewModel.giftResultFlow.collect { handleResetResult(it) } }
        }
        viewModel.exchangeInfoLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                exchangeInfo = it.data

                // ratio is multiplied as a BigDecimal and then truncated: 0.00125 × 10000 = 12.5,
                // which shows as 12.
                it.data?.let { data ->

                    val exchangeRate = data.ratio
                    // 将内容动态替换到字符串中，并通过setText()将新的文本设置给TextView
                    binding.tvExchangeRatio.text = "10000 ${getString(R.string.gift_income_gold)} = ${
                        getString(R.string.egg_gold_gift, (exchangeRate*10000.toBigDecimal()).toInt().toString())
                    }"



                    // 手续费百分比，保留两位小数
                    val numericPart = String.format(Locale.US, "%.2f", data.diamondTransferConf?.feePercent?.toFloat() ?: 0.00f)

                    // Example: a feePercent of 2.5 shows as "2.50%", and a missing config shows
                    // "0.00%".
                    val fullFeeText = "${getString(R.string.s_1110_handling_fees, numericPart)}%"
                    binding.tvSendHandlingFees.text = fullFeeText

                   try {
                    // Failures from parsing the color or setting the span are caught here so that
                    // the rest of the config still shows.
                    binding.tvRule4Content.text = buildColoredText(
                         text = getString(R.string.s_2020__limited_to_1_time_per_day).replace("{0}",numericPart),
                         colorHex = "#FA04AB"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                }


            }  else{
                // A failed config load closes the screen, because limits and fee are unknown
                // without it.
                if(isDialogMode){
                    finish()
                }
            }
        }
    }

    private fun loadConfig() {
        viewModel.exchangeRatio()
    }

    private fun setupListeners() {
        applyChangeIcon()
        clickSkip(binding.ivBack) { onCloseClick() }
        clickSkip(binding.btnSend) { onTransferClick() }
        clickSkip(binding.ivGoWithdraw) { onWithdrawClick() }


        binding.etDiamondNumExchange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 无需处理
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 当文本变化时执行，例如输入新的字符
            }

            // Each edit cancels the previous pending check and schedules a new one 1 s later, so
            // typing "25000" quickly is checked once.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacksAndMessages(null)
                amountText = s
                handler.postDelayed(amountCheckTask, 1000) // 1 秒后执行  // 延迟执行检查  这种方式是在修改文本之后就会延迟多少秒后开始执行
            }
        })
    }

    private fun onTransferClick() {
        val amount = binding.etDiamondNumExchange.text
        var diamondNum = 0L

        try{
            diamondNum = amount.toString().toLong()
        }catch (e: Exception){

        }

        val diamondTransferConf = exchangeInfo?.diamondTransferConf
        diamondTransferConf?.let {
            // An unparsable amount stays 0 and fails here whenever minDiamond is above 0. These
            // limits are skipped entirely if the config has not loaded.
            if (diamondNum < it.minDiamond) {
                toast("${getString(R.string.s_1110_the_transfer_amount_is_below_the_minimum_limit)}:${it.minDiamond}")
                return
            }
            if (diamondNum > it.maxDiamond) {
                toast("${getString(R.string.s_1110_the_transfer_amount_exceeds_the_upper_limit)}:${it.maxDiamond}")
                return
            }
        }

        // 业务逻辑验证
        val selectErbanNo = viewModel.selectedDiamondNum
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Compares the target set by bindUserInfo with the signed-in uid.
        if(viewModel.currentUid == currentUid){
            toast(getString(R.string.s_1110_cannot_transfer_to_yourself))
            return
        }

        // Rejects zero, non-multiples and amounts above diamondBalance with a single toast.
        if (diamondNum == 0L || diamondNum % minStep != 0L || diamondBalance < diamondNum) {
            toast(getString(R.string.s_1041_please_enter_a_multiple_of_10000))
            return
        }

        // Total including the fee: 20000 at 2.5% is 20000 × 102.5 / 100 = 20500, shown as
        // "20500.00".
        val transferfee = diamondNum.toFloat() * ((exchangeInfo?.diamondTransferConf?.feePercent?.toFloat() ?: 0.0f) + 100.0f) / 100.0f

        GiftDiamondConfirmDialog.show(requireContext(), viewModel.currentUid,
            selectErbanNo, viewModel.nickname, diamondNum, String.format(Locale.US, "%.2f", transferfee)){
            // 转送钻石
            transferDiamond(diamondNum)
        }
    }

    private fun transferDiamond(diamondNum: Long) {
        viewModel.giftDiamond(diamondNum)
    }

    private fun onWithdrawClick() {
        startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        finish()
    }

    private fun onCloseClick() {
        // onBackAction defaults to the empty emptyAction.
        if (isDialogMode) {
            finish()
        } else {
            onBackAction.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel must exist before initUserViews, because bindUserInfo writes to it.
        viewModel = ViewModelProvider(this).get(ExchangeViewModel::class.java)
        setupListeners()
        initUserViews()
        loadConfig()
        collectFlows()
        // Dialog mode shows the exchange details and the withdraw button and hides the alternate
        // background.
        binding.groupExchangeDetails.visibility = if(isDialogMode) View.VISIBLE else View.GONE
        binding.blDialogModeBg.visibility = if(isDialogMode) View.GONE else View.VISIBLE
        binding.ivGoWithdraw.visibility = if(isDialogMode) View.VISIBLE else View.GONE
        if (!isDialogMode) {
            binding.tvTitle.text = getString(R.string.s_1095_diamond_exchange)
        }
    }

    private suspend fun handleUserInfo(result: ServiceResult<UserInfo>) {
        // bindUserInfo returns Unit, so bound is null only when the data fails the isNotNull
        // check; that case shows the no-such-user toast.
        val bound = result.data.takeIf { it.isNotNull() }?.let { bindUserInfo(it) }
        if (bound.isNull()) {
            toast(getString(R.string.no_this_guy))
        }
    }

    private suspend fun handleExchangeReward(result: ServiceResult<ExchangeRewardInfo>) {
        // The success dialog appears only for a successful result flagged isDraw. The wallet
        // refresh, loading dismissal, clearing the input and the toast happen for every result.
        if (result.isSuccess) {
            // 解析返回的数据
           if(result.data?.isDraw == true){
            val successDialog = ExchangeSuccessDialog.createInstance()
                successDialog.setRewardInfo(result.data)
                successDialog.show(childFragmentManager, "ExchangeSuccessDialog")
           }

        }

        // 更新钻石余额/充值数据
        fetchWalletInfo()
        dialogManager.dismissLoading()

        binding.etDiamondNumExchange.setText("")
        toast(result.message)
    }

    private suspend fun handleResetResult(result: ServiceResult<Any>) {
        // Runs for success and failure alike; the message in the result says which.
        binding.etDiamondNumExchange.setText("")

        toast(result.message)
        fetchWalletInfo()
    }

    /**
     * Updates the label and the balance that the amount checks and the transfer check read.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        walletInfo?.let {
            LogUtil.d("ExchangeFragment111", "onGetWalletInfo: ${it.diamondNum}")
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", it.diamondNum)
            diamondBalance = it.diamondNum
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        walletInfo?.let {
            LogUtil.d("ExchangeFragment222", "onGetWalletInfo: ${it.diamondNum}")
            // Also writes the balance back into the cached login user, so initUserViews starts
            // from it next time.
            CoreManager.getCore(IUserCore::class.java)?.cacheLoginUserInfo?.redbeanNum = it.diamondNum.toFloat()
            binding.tvMyBeansNum.text = String.format(Locale.US, "%.1f", it.diamondNum)
            diamondBalance = it.diamondNum
        }
    }

    private fun emptyAction() {

    }
}
