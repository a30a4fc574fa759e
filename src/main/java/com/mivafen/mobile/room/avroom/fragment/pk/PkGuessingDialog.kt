/*
 * Shows a bottom-anchored dialog for betting points on one side of a PK round. It loads guessing
 * details for the running record, shows each side's bets and the user's remaining points, and
 * counts down the guessing window. It then sends a bet for whichever room is selected. The caller
 * must call setPkDetail before the view is created, because onViewCreated uses pkDetail to request
 * details and bind room names. ViewModel LiveData feeds bindGuessInfo, which also restarts the
 * countdown, while wallet and recharge events re-request the details. Typing in the bet box starts
 * a delayed check in setCount that trims the amount and greys out the bet button while it runs.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.binding.PkGuessingDialogBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.model.PKGuessingViewModel
import com.mivafen.mobile.room.dialog.pk.PkGuessingRuleDialog
import com.mivafen.mobile.ui.home.pk.api.PkGuessingInfo
import com.mivafen.mobile.ui.me.wallet.activity.DialogRechargeActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.count.IChargeClient
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * pk竞猜对话框
 */
class PkGuessingDialog : BaseCustomDialogFragment() {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: PkGuessingDialogBinding
    /**
     * Scoped to this fragment and created in onCreate, before any observer or listener uses it.
     */
    private var viewModel: PKGuessingViewModel? = null

    // pk详情
    private var pkDetail: AudioPkDetail? = null

    // 下注中
    private var bettingInProgress = false

    // 剩余点数
    private var remainingPoints: Long = 0

    // 计时数值
    private val countdownSeconds = MutableLiveData<Long>()

    // 最近一次输入
    private var lastInputText = ""

    // 获取当前的布局是在屏幕的内的那个地方
    override fun getGravity(): Int {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM
    }

    // 设置窗口基本信息
    override fun applyWindowSize(window: Window?) {
        window?.apply {
            // A zero dim amount keeps the content behind the dialog from being darkened; the
            // dialog spans the full width and wraps its height.
            attributes?.dimAmount = 0.0f
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[PKGuessingViewModel::class.java]

        // Registers this object so the @CoreEvent methods below receive wallet and recharge
        // callbacks; onDetach unregisters it.
        CoreManager.addClient(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PkGuessingDialogBinding.inflateAndBind(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // Cancels every coroutine in the lifecycle scope, including the countdown, refresh and
        // setCount jobs, so none of them touches binding after detach.
        lifecycle.coroutineScope.coroutineContext.cancel()

        CoreManager.removeClient(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        LogUtil.d(TAG, "onDismiss")

        // Stops the countdown and any pending amount check as soon as the dialog is dismissed.
        cancelJobs()
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        // The wallet changed, so the details are reloaded to pick up the new remaining points.
        refreshInfo()
    }

    @CoreEvent(coreClientClass = IChargeClient::class)
    fun rechargeFinished() {
        refreshInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the first request so that the result reaches the UI.
        observeViewModel()

        // 获取详情
        pkDetail?.apply {
            viewModel?.getGuessingDetail(runningRecordId)
        }
        pkDetail?.let { info -> bindRoomNames(info) }

        applyWindowConfig(dialog?.window)

        setupListeners()

        // Selects this room by default; true means this room and false means the other room, as
        // used by placeBet.
        viewModel?.enabled?.value = true
    }

    // 更新竞猜
    fun setPkDetail(currentPKInfo: AudioPkDetail) {
        this.pkDetail = currentPKInfo
    }

    // 设置竞猜数额
    fun setCount(count: Long) {
        // Each new input cancels the previous check, so only the latest value is validated.
        setCountJob?.cancel()
        setCountJob = lifecycle.coroutineScope.launch {
            applyBettingState(true)

            // Acts as a debounce: the check runs only after input has paused for 800 ms.
            delay(800)

            var msg = ""
            // Values up to and including 10 are left as typed and only re-enable the button.
            if (count <= 10) {
                applyBettingState(false)
                return@launch
            } else if (((remainingPoints + 1) > count || count >= 10001) && remainingPoints >= count) {
                if (count > 10000) {
                    // Setting lastInputText first makes the TextWatcher ignore this programmatic
                    // setText, which would otherwise start another check.
                    lastInputText = 10000.toString()
                    binding.betEdit.setText(10000.toString())
                    resetCursorPosition()

                    msg = getString(R.string.s_1100_exceeded_limit)
                    binding.betEdit.error = msg

                    delay(1000)
                    binding.betEdit.error = null
                    applyBettingState(false)
                    return@launch
                }
                if (count % 10 > 0) {
                    // Rounds down to a multiple of 10, for example 125 becomes 120.
                    val countNew = count - (count % 10)
                    lastInputText = countNew.toString()
                    binding.betEdit.setText(countNew.toString())
                    resetCursorPosition()

                    msg = getString(R.string.s_1100_please_enter_a_multiple_of_10)
                    binding.betEdit.error = msg

                    delay(1000)
                    binding.betEdit.error = null
                    applyBettingState(false)
                    return@launch
                }
                applyBettingState(false)
                return@launch

            } else {
                // 自动填充
                val cappedPoints = minOf(remainingPoints, 10000L)
                val countNew = cappedPoints - cappedPoints % 10
                lastInputText = countNew.toString()
                binding.betEdit.setText(countNew.toString())

                msg = getString(R.string.s_1100_please_enter_a_multiple_of_10)
                binding.betEdit.error = msg

                resetCursorPosition()

                delay(1000)
                binding.betEdit.error = null
                applyBettingState(false)
                return@launch
            }
        }
    }
    /**
     * Holds the pending amount check so a newer input or cancelJobs can stop it.
     */
    private var setCountJob: Job? = null

    private var countdownJob: Job? = null

    // 取消倒计时和数额校验任务
    fun cancelJobs() {
        // Safe to call when no jobs are running, because both job references are nullable.
        countdownJob?.cancel()
        setCountJob?.cancel()
    }

    // 刷新
    private fun refreshInfo() {
        lifecycle.coroutineScope.launch {
            // The short delay lets the triggering event settle before the details are
            // re-requested.
            delay(100)
            pkDetail?.apply {
                viewModel?.getGuessingDetail(runningRecordId)
            }
        }
    }

    // 重置倒计时
    private fun reloadCountdownTime(remainingTime: Long) {
        // A negative time shows zero and does not start a new countdown.
        if (remainingTime < 0) {
            countdownSeconds.value = 0
            return
        }
        countdownJob?.cancel()

        countdownSeconds.value = remainingTime

        countdownJob = lifecycle.coroutineScope.launch {
            // Records the millisecond phase at the start so that each tick waits until the clock
            // returns to that phase; if the start was at 300 ms and now is 450 ms, diff is 150 and
            // the delay is 850.
            val ms = System.currentTimeMillis() % 1000
            while ((countdownSeconds.value ?: 0) > 0) {
                val nowMs = System.currentTimeMillis()
                val diff = (nowMs % 1000 - ms + 1000) % 1000
                val delayNum = 1000 - diff
                delay(delayNum)
                // Each tick lowers the value by one second; the observer updates the label and
                // locks the controls at zero.
                countdownSeconds.value = (countdownSeconds.value ?: 1) - 1
            }
        }
    }

    // 监听
    private fun setupListeners() {
        binding.apply {
            // +50
            tvCount50.clickSkip {
                // The preset buttons only replace the text, and the TextWatcher then runs setCount
                // on the new value.
                setInputCount(50)
            }

            // 提示
            ivQuestion.clickSkip {
                PkGuessingRuleDialog.newInstance()
                    .show(childFragmentManager, "PkGuessingRuleDialog")
            }

            // 返回
            ivBack.clickSkip {
                dismiss()
            }

            // +500
            tvCount500.clickSkip {
                setInputCount(500)
            }

            // +200
            tvCount200.clickSkip {
                setInputCount(200)
            }

            // 确定
            pkBettingButton.clickSkip {
                placeBet()
            }

            // 其他房间
            clOtherRoomLayout.clickSkip {
                // Selects the other room as the bet target.
                viewModel?.enabled?.value = false
            }

            // 自己房间
            clThisRoomLayout.clickSkip {
                viewModel?.enabled?.value = true
            }

            // 充值
            pointsValueText.clickSkip {
                DialogRechargeActivity.launch(requireContext())
            }

            // 下注输入框
            betEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Skips text that this class set itself, which avoids re-checking a value it
                    // just corrected.
                    if (lastInputText == editable.toString()) {
                        return
                    }

                    var count = -1L
                    try {
                        // An empty or non-numeric value fails to parse, leaves count at -1, and is
                        // ignored.
                        count = editable.toString().toLong()
                    } catch (e: Exception) {
                    }

                    if (count >= 0) {
                        setCount(count)
                    }
                }
            })
        }
    }

    // 下注
    private fun placeBet() {
        // Blocks betting while an amount check is pending.
        if (bettingInProgress) {
            return
        }

        var count = 0
        try {
            // An unparsable value leaves count at 0, so the minimum-bet toast is shown.
            count = binding.betEdit.text.toString().toInt()
        } catch (_: Exception) {
        }

        if (count < 10) {
            toast("The minimum bet is 10")
            return
        }

        // The target room id follows the room selection; runningRecordId falls back to 0 when
        // there is no detail.
        val uid = if (viewModel?.enabled?.value == true) {
            pkDetail?.roomPkScoreVO?.roomId
        } else {
            pkDetail?.roomPkScoreVO?.otherRoomId
        }
        viewModel?.sendGuessingCount(count, pkDetail?.runningRecordId ?: 0, uid)
    }

    // 禁用
    private fun applyBettingState(active: Boolean) {
        bettingInProgress = active
        binding.pkBettingButton.apply {
            isEnabled = !active
            // Active means a check is pending: the button is disabled and drawn at half opacity.
            alpha = if (active) 0.5f else 1f
        }
    }

    // 设置输入数值
    private fun setInputCount(count: Int) {
        binding.betEdit.setText(count.toString())
    }

    // 设置剩余点数
    private fun setRemainingPoints(remainingPoints: Long) {
        this.remainingPoints = remainingPoints
        // Also stores the value that setCount compares bets against.
        binding.pointsValueText.text = getString(R.string.s_1100_points) + "：" + remainingPoints
    }

    // 根据竞猜信息设置
    private fun bindGuessInfo(info: PkGuessingInfo) {
        setRemainingPoints(info.remainingPoints)

        binding.apply {
            tvMyBetContent.text = info.points.toString()
            tvAllBetContent.text = info.totalPoints.toString()

            tvMyBetContentOther.text = info.otherPoints.toString()
            tvAllBetContentOther.text = info.otherTotalPoints.toString()
        }

        // Every detail or bet result resynchronises the countdown with the server's remaining quiz
        // time.
        reloadCountdownTime(info.quizRemainingTime)
    }

    // 绑定房间名
    private fun bindRoomNames(detail: AudioPkDetail) {
        binding.apply {
            tvThisRoomTitle.text = detail.roomPkScoreVO.roomName
            tvOtherRoomTitle.text = detail.roomPkScoreVO.otherRoomName
        }
    }

    // 格式化时间
    private fun formatCountdown(seconds: Long): String {
        // Zero-pads both parts, so 125 seconds becomes "02:05"; minutes are not wrapped into
        // hours, so 3700 seconds becomes "61:40".
        val mins = seconds / 60
        val secs = seconds % 60
        val minsStr = if (mins < 10) "0$mins" else mins
        val secsStr = if (secs < 10) "0$secs" else secs
        return "$minsStr:$secsStr"
    }

    // 重置光标
    private fun resetCursorPosition() {
        // Puts the caret after the replaced text and re-enables the button while the error message
        // is still showing.
        binding.betEdit.setSelection(binding.betEdit.text?.length ?: 0)
        applyBettingState(false)
    }

    // ViewModel
    private fun observeViewModel() {
        viewModel?.guessingDetail?.observe(this) { value ->
            value?.apply {
                // Refreshes the points, both sides' bets and the countdown.
                bindGuessInfo(value)
            }
        }
        countdownSeconds.observe(this) { seconds ->
            // 时间到了将无法下注
            binding.apply {
                binding.countDownText.text = formatCountdown(seconds)

                // When time runs out, the preset buttons, the bet button and the input box are all
                // disabled.
                if (seconds < 1) {
                    tvCount200.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }

                    tvCount50.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }

                    tvCount500.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }

                    pkBettingButton.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }

                    betEdit.isEnabled = false
                }
            }
        }

        viewModel?.guessingCount?.observe(this) { value ->
            value?.apply {
                bindGuessInfo(value)
                // Clears the box after a bet result; the watcher then fails to parse the empty
                // text and does nothing.
                binding.betEdit.setText("")
            }
        }

        viewModel?.enabled?.observe(this) { value ->
            binding.apply {
                // Shows the selection icon only on the chosen room.
                ivThisRoomSelectIcon.visibility = if (value) View.VISIBLE else View.GONE
                ivOtherRoomSelectIcon.visibility = if (!value) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Tag used for log output.
         */
        private const val TAG = "PkGuessingDialog"
    }
}
