/*
 * Shows a centered popup that offers a first-recharge product with a countdown. onCreate needs the
 * cached wallet info, the logged-in user and the wallet's chargeProd. When all three are present,
 * it works out the time left from the user's registration time, fills in the diamond and price
 * text, and makes the button open the wallet activity. A coroutine tied to the host's lifecycle
 * updates the countdown every second, and dismiss cancels it. Any value posted to the FlowBus
 * recharge-result key closes the popup.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.lxj.xpopup.core.CenterPopupView
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.spanStringFontSizeColorAnd
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.binding.RoomRechargeBinding as DialogRoomRechargeBinding
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 房间充值提醒对话框
 */
@SuppressLint("ViewConstructor")
internal class RoomRechargeDialog protected constructor() : CenterPopupView(null) {
    /**
     * Binding is deferred until first access in onCreate, when the implementation layout
     * containing R.id.root_layout is in the view tree.
     */
    private val bindingLazy = lazy { DialogRoomRechargeBinding.bind(findViewById(R.id.root_layout)) }

    private val binding: DialogRoomRechargeBinding get() = bindingLazy.value

    /**
     * Stays null when the context is not a LifecycleOwner or when onCreate returns early, so
     * dismiss has nothing to cancel.
     */
    private var timerJob: Job? = null

    companion object {
        /**
         * The result value is not inspected, so every emitted result closes the dialog.
         */
        private fun RoomRechargeDialog.onRechargeResult(result: Int) {
            dismiss()
        }

        /**
         * The analytics event is logged only in auto-link rooms; chargeProd goes to the activity
         * as the serializable extra "PRODUCE_KEY".
         */
        private fun RoomRechargeDialog.openRechargeActivity(walletInfo: WalletInfo) {
            if (AvRoomDataManager.get().isAutoLink) {
                // 充值，优惠弹窗点击“Recharge”按钮
                FirebaseStatisticManager.logEvent("private_room_click_recharge")
            }
            val bundle = Bundle()
            bundle.putSerializable("PRODUCE_KEY", walletInfo.chargeProd)
            val intent = Intent(context, TransparentWalletActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        private fun RoomRechargeDialog.observeRechargeResult() {
            // The observer lambda holds the dialog only weakly; once the dialog has been
            // collected, results are ignored.
            val dialogRef = WeakReference(this)
            (context as? LifecycleOwner)?.let {
                // No observer is registered when the context is not a LifecycleOwner.
                FlowBus.with<Int>("KEY_RECHARGE_RESULT").observe(it) { result ->
                    dialogRef.get()?.onRechargeResult(result)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is registered before the data checks, so a recharge result still dismisses the
        // dialog even when the early return below leaves the content unfilled.
        observeRechargeResult()

        val walletInfo: WalletInfo? = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        val userInfo: UserInfo? = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo()
        // On missing data, the views keep their layout defaults and no timer starts.
        if (walletInfo == null || userInfo == null || walletInfo.chargeProd == null) {
            return
        }

        // 用户注册时间戳（毫秒）
        var registerTime = userInfo.createTime
        // 当前时间戳（毫秒）
        val currentTimestamp = System.currentTimeMillis()
        // 活动有效时间：24 小时（毫秒）
        val activeDuration: Long = TimeUnit.DAYS.toMillis(1)
        // 领取间隔：72 小时（毫秒）
        val receiveInterval: Long = TimeUnit.DAYS.toMillis(3)
        // 注册至今的时长（毫秒）
        val registeredDuration = currentTimestamp - registerTime

        // 活动剩余时间（毫秒）
        val countdownMillis: Long = when {
            // 情况 1：首次活动（注册 24 小时内）
            registeredDuration < activeDuration -> activeDuration - registeredDuration
            // 情况 2：从注册时间起按 72 小时循环
            else -> abs(activeDuration - registeredDuration % receiveInterval)
        }
        // Example: registered 10 h ago gives 24 − 10 = 14 h; registered 30 h ago gives 30 % 72 =
        // 30 and |24 − 30| = 6 h. Integer division drops the sub-second remainder.
        val timeInSeconds = countdownMillis / 1000
        // The initial value is shown at once, because the timer's first tick only arrives after a
        // one-second delay.
        binding.tvTime.text = TimeUtils.timeToDay(countdownMillis)
        // Emits timeInSeconds + 1 values, each after a one-second delay, so it reaches 0 after
        // that many seconds. It runs only when the context is a LifecycleOwner and stops with that
        // scope or in dismiss().
        timerJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            (timeInSeconds downTo 0L).asFlow()
                .onEach { delay(1000) } // 每秒倒计时一次
                .collect { currentSeconds ->
                    binding.tvTime.text = TimeUtils.timeToDay(currentSeconds * 1000)
                }
        }
        // 钻石：首充赠送数量+基础钻石
        val diamond: Int = walletInfo.chargeProd.changeGoldRate + walletInfo.chargeProd.firstGiftGoldNum
        // The first line is the total and the second repeats the base amount, e.g. rate 100 and
        // gift 20 give "120\n100"; the base-amount string, 0.8f and the color are passed to the
        // span helper.
        binding.tvDiamond.text = (diamond.toString() + "\n" + walletInfo.chargeProd.changeGoldRate).spanStringFontSizeColorAnd(
            walletInfo.chargeProd.changeGoldRate.toString(),
            0.8f,
            R.color.color_d4a8ff
        )
        // 价格
        binding.tvPrice.text = walletInfo.chargeProd.prodDesc
        // 设置按钮点击事件
        binding.tvPurse.clickSkip { openRechargeActivity(walletInfo) }
        // The open event is logged only when the data checks passed and the room is auto-link.
        if (AvRoomDataManager.get().isAutoLink) {
            FirebaseStatisticManager.logEvent("private_room_open_coupon_recharge_dialog")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_room_recharge

    /**
     * Lets the popup widen up to the screen width reported by DensityUtils.
     */
    override fun getMaxWidth(): Int = DensityUtils.getScreenWidth(context)

    override fun dismiss() {
        // Clearing the field after cancelling makes a second dismiss, e.g. from a recharge result
        // after a user close, do nothing extra.
        super.dismiss()
        timerJob?.cancel()
        timerJob = null
    }
}
