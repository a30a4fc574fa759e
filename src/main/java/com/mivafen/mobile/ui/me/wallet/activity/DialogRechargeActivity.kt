/*
 * Shows the recharge screen as an activity styled like a dialog: a three-column grid of charge
 * items delivered by ChargePresenter, the cached gold balance, and a first-recharge group. Tapping
 * an item either opens the wallet's web URL or stores the item in chargeItemInfo and starts the
 * base class's in-app purchase, logging an analytics event chosen by the "pageType" extra. Leaving
 * through the back key or a tap outside the card may first show a retention dialog, once at most.
 * When a purchase finishes, or the user returns from the web page, notifyRechargeFinished
 * refreshes wallet and user data, logs a success event and closes the screen.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RechargeDialogBinding
import bills.BillsView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.me.wallet.adapter.DialogChargeListAdapter
import com.mivafen.mobile.ui.me.wallet.dialog.RechargeDetainmentDialog
import com.mivafen.mobile.ui.me.wallet.fragment.ExchangeBottomDialog
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
class DialogRechargeActivity() : BaseMvpRechargeActivity<BillsView, ChargePresenter>(), BillsView,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Created on first access in onCreate on the main thread, so it needs no locking.
     */
    private val chargeAdapter: DialogChargeListAdapter by lazy(LazyThreadSafetyMode.NONE) { createChargeAdapter() }

    private lateinit var binding: RechargeDialogBinding
    /**
     * The same Bundle is written with "amount" before every analytics log, so each event carries
     * the last amount written.
     */
    private var intentExtras: Bundle? = null

    /**
     * A non-empty value sends every item tap to the web page instead of in-app billing; only
     * loadWalletInfo sets it.
     */
    private var walletUrl: String? = null

    /**
     * Copied onto each item in showChargeItemList; stays false if the wallet or the login user was
     * not cached when loadWalletInfo ran.
     */
    private var firstCharge = false

    // 是否不显示弹窗
    private var isDetainmentEnabled: Boolean = true

    // 是否从网页返回
    private var isBackFromWeb: Boolean = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding = it
        }
        intentExtras = intent?.extras

        // 设置首冲组的可见性
        CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.let {
            // If no wallet info is cached yet, the group keeps the visibility set in the layout.
            binding.groupFirstRecharge.visibility = if (!it.isFirstCharge) View.GONE else View.VISIBLE
        }

        // 设置点击事件
        binding.btnExchange.clickSkip {showExchangeDialog()}
        // A tap on the dimmed root acts like back; the empty listener on clRechargeRoot consumes
        // taps inside the card so they never reach the root.
        binding.root.setOnClickListener { onBackClicked() }
        binding.clRechargeRoot.setOnClickListener { /* 阻止点击事件传递到父布局 */ }

        // 初始化充值列表
        binding.rvRechargeList.apply {
            layoutManager = GridLayoutManager(this@DialogRechargeActivity, 3)
            adapter = chargeAdapter
            // 设置间距
            addItemDecoration(SpacingDecoration(dp2px(11), dp2px(8), false))

            setHasFixedSize(true)
            // 设置点击事件
            chargeAdapter.setOnItemClickListener(this@DialogRechargeActivity)
        }

        // 获取充值列表
        mvpPresenter.queryWallet(true)
        // Results come back through BillsView callbacks such as showChargeItemList.
        mvpPresenter.loadChargeItems()

        // Reads only cached data; items that arrive later get whatever firstCharge holds at that
        // moment.
        loadWalletInfo()
        // 根据钱包信息设置挽留弹窗开关和余额
        CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.let {
            // The flag is the inverse of nonPaymentPopUp, so the retention dialog can appear only
            // when nonPaymentPopUp is true.
            isDetainmentEnabled = !it.nonPaymentPopUp
            binding.tvBalance.text = it.goldNum.toInt().toString()
        }


        // 处理返回事件
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The first press may show the retention dialog and stop there; otherwise the
                    // callback disables itself before re-dispatching, since an enabled callback
                    // would just receive the press again instead of letting default handling
                    // finish the activity.
                    if (handleBackPress(this@DialogRechargeActivity, isDetainmentEnabled)) return
                    isEnabled = false // 禁用此回调
                    onBackPressedDispatcher.onBackPressed() // 触发默认返回逻辑
                }
            }
        )

        // 延迟处理未完成的订单
        binding.root.postDelayed({
            // Checks unfinished orders 200 ms after creation, through the base class's
            // loadPendingOrders.
            delayedRefresh()
        }, 200)
    }

    // 点击充值事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 跳转web页充值
        if (!walletUrl.isNullOrEmpty()){
            // onResume reads this flag, so coming back from the web page counts as a finished
            // recharge and closes the screen.
            isBackFromWeb = true
            CommonWebViewActivity.start(this, walletUrl)
            return
        }
        // 跳转google内置支付充值
        chargeAdapter.data?.takeIf { it.isNotEmpty() }?.let {
            // Out-of-range positions and null items are ignored, so no purchase starts for them.
            if (position in it.indices) {
                val info = it[position] ?: return
                // Held by the base class for the purchase and read again by notifyRechargeFinished
                // for the logged amount.
                chargeItemInfo = info
                startGooglePayment("inapp")
                // A missing "pageType" gives 5 and the gift-dialog event; with no extras at all
                // the result is null, which falls to the home event.
                val eventName = when (intentExtras?.getInt("pageType", 5)) {
                    1 -> "gimme_first_recharge_select_from_home"
                    2 -> "gimme_first_recharge_select_from_video_room"
                    3 -> "gimme_first_recharge_select_from_insufficient_balance_first"
                    4 -> "gimme_first_recharge_select_from_insufficient_balance_normal"
                    5 -> "gimme_first_recharge_select_from_gift_dialog"
                    else -> "gimme_first_recharge_select_from_home"
                }
                intentExtras?.putInt("amount", info.money.toInt())
                // 记录事件
                FirebaseStatisticManager.logEventWithParams(eventName, intentExtras)
            }
        }
    }

    // 返回商品列表数据
    override fun showChargeItemList(data: List<ChargeItemInfo?>?) {
        // 设置首冲标记
        data?.forEach { if (!(it == null)) {
            it.setFirstRecharge(firstCharge)
        } }

        // Replaces the whole list, including when data is null.
        chargeAdapter.setNewData(data)
    }

    override fun onResume() {
        super.onResume()
        if (isBackFromWeb) {
            // Cleared before notifying so one trip to the web page triggers at most one finish.
            isBackFromWeb = false
            notifyRechargeFinished()
        }
    }

    private fun delayedRefresh() {
        loadPendingOrders()
    }

    /**
     * Same product type that onItemClick passes to startGooglePayment.
     */
    override fun getPayType(): String {
        return "inapp"
    }

    private fun showExchangeDialog() {
        ExchangeBottomDialog().apply {
            // Rereads the cached wallet balance after the exchange sheet closes; no new fetch is
            // made.
            dismissCallback = {
                updateGoldNum()
            }
        }.show(supportFragmentManager, "ExchangeBottomDialog")
    }

    private fun onBackClicked() {
        if (!showRechargeDetainment(isDetainmentEnabled)){ finish() }
    }

    private fun updateGoldNum() {
        val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        if (walletInfo != null) {
            binding.tvBalance.text = walletInfo.goldNum.toInt().toString()
        }
    }

    private fun loadWalletInfo() {
        val wallet = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        val user = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (wallet == null || user == null) return
        firstCharge = wallet.isFirstCharge
        walletUrl = wallet.getUrl()
    }

    /**
     * The parameter shadows the field. Only onCreate sets the field to false and this method sets
     * it back to true, so the dialog shows at most once per activity and the next back press
     * leaves.
     */
    private fun showRechargeDetainment(isDetainmentEnabled: Boolean): Boolean {
        val isAuditedVersion =
            CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        if (!isDetainmentEnabled && !isAuditedVersion) {
            this.isDetainmentEnabled = true
            RechargeDetainmentDialog().show(supportFragmentManager, "RechargeDetainmentDialog")
            return true
        }
        return false
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyRechargeFinished() {
        // The base class runs its own handling before the refreshes below.
        super.notifyRechargeFinished()
        // 刷新新人充值控件
        NewUserRechargeDialog.countDownLiveData.postValue(1)
        // 刷新余额数字
        CoreManager.getCore(IPayCore::class.java).getWalletInfo(CoreManager.getCore(
            IAuthCore::class.java
        ).getCurrentUid())
        // 刷新用户信息
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(CoreManager.getCore(
            IAuthCore::class.java
        ).getCurrentUid())

        // Same pageType mapping as onItemClick, with the success event names.
        val eventName = when (intentExtras?.getInt("pageType", 5)) {
            1 -> "gimme_first_recharge_success_from_home"
            2 -> "gimme_first_recharge_success_from_video_room"
            3 -> "gimme_first_recharge_success_from_insufficient_balance_first"
            4 -> "gimme_first_recharge_success_from_insufficient_balance_normal"
            5 -> "gimme_first_recharge_success_from_gift_dialog"
            else -> "gimme_first_recharge_success_from_home"
        }
        // With no item chosen, as on the web path, the amount is 0.
        intentExtras?.putInt("amount", chargeItemInfo?.money?.toInt() ?: 0)
        // 触发首冲成功事件
        FirebaseStatisticManager.logEventWithParams(eventName, intentExtras)
        finish()
    }

    companion object {
        /**
         * 启动充值 Activity
         */
        fun launch(context: Context) {
            val intent = Intent(context, DialogRechargeActivity::class.java)
            // No "pageType" is put here, so screens opened this way log the gift-dialog events.
            intent.putExtra("RECHARGE_TYPE", 0)
            context.startActivity(intent)
        }

        /**
         * 启动充值 Activity（使用 extras）
         */
        fun launchWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, DialogRechargeActivity::class.java)
            // This bundle becomes intentExtras, so its "pageType" picks the analytics event names.
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * 创建充值列表适配器
         */
        private fun createChargeAdapter(): DialogChargeListAdapter {
            return DialogChargeListAdapter()
        }

        /**
         * 处理返回按钮逻辑
         */
        private fun handleBackPress(activity: DialogRechargeActivity, enabled: Boolean): Boolean {
            return activity.showRechargeDetainment(enabled)
        }
    }
}
