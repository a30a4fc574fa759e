/*
 * A wallet screen that shows the balance, a points count, a two-column grid of purchasable charge
 * items and a banner carousel, with data supplied through ChargePresenter callbacks. Tapping an
 * item either opens the wallet's web page or starts an in-app purchase through the base recharge
 * activity. Wallet data from onPurchaseErrorInfo updates the first-charge flag, the balance and
 * the isShowDetains flag. That flag then decides whether leaving the screen is held back once by a
 * retention dialog. Returning from the web page triggers notifyRechargeFinished, which reloads the
 * wallet and the user info.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.home.BannerActionImpl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.BannerImageAdapter
import com.mivafen.mobile.ui.me.bills.activity.BillActivity
import com.mivafen.mobile.ui.me.user.dialog.NewUserRechargeDialog
import com.mivafen.mobile.ui.me.wallet.adapter.ChargeListAdapter
import com.mivafen.mobile.ui.me.wallet.dialog.RechargeDetainmentDialog
import com.mivafen.mobile.ui.me.wallet.fragment.IntegralViewModel
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.hi.dhl.binding.databind.ActivityDataBindingDelegate
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import app.binding.WalletActivityBinding as ActivityWalletNormalBinding
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.EntryType
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import bills.BillsView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvp.BindPresenter

@BindPresenter(ChargePresenter::class)
open class WalletActivity : BaseMvpRechargeActivity<BillsView, ChargePresenter>(), BillsView, BaseQuickAdapter.OnItemClickListener {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
            // RECHARGE_TYPE is always 0 in all three launchers; they differ only in the extra
            // flags and extras they add.
            intent.putExtra("RECHARGE_TYPE", 0)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithRefresh(context: Context, refreshOnResume: Boolean) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("RECHARGE_TYPE", 0)
            intent.putExtra("RECHARGE_REFRESH", refreshOnResume)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startClearTop(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("RECHARGE_TYPE", 0)
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top of the stack instead of
            // stacking a new one, and REQ_TYPE marks the launch as coming from "web".
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("REQ_TYPE", "web")
            context.startActivity(intent)
        }
    }

    /**
     * Copied onto every charge item so the list can show first-recharge pricing; set by loadRech
     * and onPurchaseErrorInfo.
     */
    private var isFirstCharge = false
    /**
     * When non-empty, item taps open this page instead of starting a purchase.
     */
    private var url: String? = null

    /**
     * Set when the web page is opened so that onResume can refresh the wallet exactly once on
     * return.
     */
    private var showWeb = false

    /**
     * Despite the name, the retention dialog is shown only while this is false; starting at true
     * means the first back press exits unless wallet data clears it.
     */
    protected var isShowDetains = true

    private val bannerHelper = BannerActionImpl()
    private val binding by ActivityDataBindingDelegate<ActivityWalletNormalBinding>(
        this, R.layout.activity_wallet_normal
    )
    /**
     * LazyThreadSafetyMode.NONE does no locking, so these adapters must first be touched from one
     * thread, which here is onCreate on the main thread.
     */
    private val chargeAdapter by lazy(LazyThreadSafetyMode.NONE) { createChargeAdapter() }
    private val integralViewModel by lazy { createIntegralViewModel() }
    private val homeAdapter by lazy(LazyThreadSafetyMode.NONE) { createHomeAdapter() }

    /**
     * 检查充值挽留弹框是否有被显示
     */
    private fun checkDetains(isFinish: Boolean): Boolean {
        // The dialog is suppressed for audited versions. Example: isFinish false and audit false
        // shows the dialog, sets the flag back to true, and returns true, so a second back press
        // exits.
        val audit = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        if (!isFinish && !audit) {
            isShowDetains = true
            RechargeDetainmentDialog().show(supportFragmentManager, "RechargeDetainmentDialog")
            return true
        }
        return false
    }

    private val mAdapter: BannerImageAdapter
        get() = this.homeAdapter

    private fun loadRech() {
        // Both cached objects must exist; otherwise isFirstCharge and url keep their previous
        // values (false and null at start).
        val wallet: WalletInfo? = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        val user: UserInfo? = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (wallet != null && user != null) {
            this.isFirstCharge = wallet.isFirstCharge
            this.url = wallet.url
        }
    }

    private fun IWalletClick() {
        // Passing isShowDetains means finish() runs only when the dialog was not shown.
        if (!checkDetains(isShowDetains)) {
            finish()
        }
    }

    override fun showChargeItemList(items: List<ChargeItemInfo?>?) {
        if (items != null) {
            // Null entries are skipped, and a null list is still passed to the adapter.
            items.forEach {
                it?.setFirstRecharge(isFirstCharge)
            }
        }
        chargeAdapter.setNewData(items)
    }


    override fun showBanners(data: MutableList<BannerInfo>?) {

        // 判断数据是否有效：不为 null 且不为空
        val validData: List<BannerInfo>? = data?.takeIf { it.isNotEmpty() }

        if (validData != null) {
            // 数据有效：更新数据并设为 VISIBLE
            binding.bannerViewWallet.setData(validData)
            binding.bannerViewWallet.visibility = View.VISIBLE

            val context = this@WalletActivity

            binding.bannerViewWallet.apply {
                // 设置点击事件
                val pager = setOnItemClickListener { _, position ->
                    for (datum in validData) {
                        datum.entryType = EntryType.CHARGE_BANNER
                    }

                    // All banners are tagged as CHARGE_BANNER before the tapped position is handed
                    // to setBanners, which subclasses may override.
                    setBanners(validData, position, context)
                }

                // If the click-listener call returns null, the banner is hidden even though its
                // data was valid.
                if (pager == null) {
                    // 点击事件未能设置时隐藏 Banner
                    binding.bannerViewWallet.visibility = View.GONE
                }
            }

        } else {
            // 数据无效：隐藏 Banner 视图
            binding.bannerViewWallet.visibility = View.GONE
        }
    }

    open fun setBanners(banners: List<BannerInfo>, i: Int, mContext: Context) {
        bannerHelper.handleBannerAt(banners, i, mContext)
    }


    override fun callBack() {
        lifecycleScope.launch {
            // Waits one second before sending 0 on the KEY_RECHARGE_RESULT FlowBus channel.
            delay(1000)
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").send(0)
        }
    }

    override fun onPurchaseErrorInfo(walletInfo: WalletInfo?) {
        walletInfo?.let {
            isFirstCharge = it.isFirstCharge //是否是首次充值
            // isRecharging is later reported in onDestroy when refreshOnFinish is set.
            isRecharging = true
            binding.goldCountTv.text = formatGold(walletInfo.goldNum.toLong())
            chargeAdapter.data.forEach { info ->
                info?.setFirstRecharge(isFirstCharge)
            }
            chargeAdapter.notifyDataSetChanged()
            // nonPaymentPopUp true turns isShowDetains false, which arms the retention dialog for
            // the next exit attempt.
            isShowDetains = !it.nonPaymentPopUp
        }
    }

    override fun getPayType() = "inapp"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置 RecyclerView 布局管理器，使用 GridLayoutManager 设置为两列
        val recyclerView = binding.chargeList
        // Two columns with 11dp and 15dp spacing; fixed size is allowed because item changes do
        // not resize the RecyclerView itself.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = chargeAdapter

        // 添加 ItemDecoration
        recyclerView.addItemDecoration(
            SpacingDecoration(11.dp2px(), 15.dp2px(), false)
        )
        recyclerView.setHasFixedSize(true)

        // 广告轮播图
        binding?.bannerViewWallet?.apply {
            // 注入 Adapter
            setAdapter(mAdapter)

            // 设置其他属性
            setSwitchDuration(2000)
            // Slides switch over 2000 and auto-advance every 8000 (units per the banner view).
            interval = 8000
            setAutoPlay(true)
        }

        // 加载数据
        integralViewModel.loadIntegralRatio()

        // Values above 100000 are shown in thousands with integer division, e.g. 250999 becomes
        // "250k"; exactly 100000 stays "100000".
        integralViewModel.ratioLiveData.observe(this) { integralRatio ->
            val formattedGold = if (integralRatio.integral > 100000) {
                "${integralRatio.integral / 1000}k"
            } else {
                integralRatio.integral.toString()
            }

            binding.integralCountTv.text = formattedGold
        }

        chargeAdapter.setOnItemClickListener(this)

        // Wallet, items and banners are requested independently; results arrive via
        // onPurchaseErrorInfo, showChargeItemList and showBanners.
        getMvpPresenter().queryWallet(true)

        getMvpPresenter().loadChargeItems()

        getMvpPresenter().loadBanners()

        binding.titleView.setOnLeftImgBtnClickListener {
            IWalletClick()
        }

        // 物理返回 (监听系统手势或按钮)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 尝试执行挽留，如果挽留弹窗未显示，则调用原本的返回逻辑
                if (!checkDetains(isShowDetains)) {
                    // The callback disables itself before dispatching again; otherwise
                    // onBackPressed would call this same callback in a loop instead of reaching
                    // the default back handling.
                    isEnabled = false
                    this@WalletActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        binding.tvPaymentHistory.clickSkip {
            BillActivity.start(this)
        }

        binding.smallClubTv.clickSkip {
            val itent = Intent(this, IntegralDetailActivity::class.java)
            startActivity(itent)
        }


        // 统计
        FirebaseStatisticManager.logEvent("open_charge_page")

        // Runs after the presenter requests, so it reads only whatever wallet and user data is
        // already cached.
        loadRech()

        // If lifeScope() returns null the pending-order check is skipped; otherwise it runs after
        // a 200 ms delay.
        lifeScope()?.launch {
            delay(200)

            loadPendingOrders()
        }

        // 余额加载
        var userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo

        userInfo?.let {
            // The initial balance comes from totalDiamondNum; onPurchaseErrorInfo may later
            // replace it with walletInfo.goldNum.
            val channel = it.totalDiamondNum
            binding.goldCountTv.text = formatGold(channel.toLong())
        }
        //点击跳转plus充值
        binding.dplus.clickSkip {
            PlusRechargeActivity.launch(this)
        }

    }


    public override fun onDestroy() {
        // Tells room clients whether a recharge happened, before the base class tears the activity
        // down.
        if (this.refreshOnFinish) {
            CoreManager.notifyClients(
                IRoomCoreClient::class.java, "feeRoomRecharged",
                this.isRecharging
            )
        }
        super.onDestroy()
    }


    /**
     * 格式化金币值
     *
     * @param goldNum 金币数量
     *
     * 大于等于10,000,000的金额以K为单位显示
     */
    private fun formatGold(goldNum: Long): String {
        // Uses an uppercase K and integer division, e.g. 12,345,678 becomes "12345K" and 9,999,999
        // is shown in full.
        return if (goldNum >= 10_000_000) {
            "${goldNum / 1000}K"
        } else {
            goldNum.toString()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // A non-empty wallet url takes priority over any item, so no purchase starts while it is
        // set.
        if (!url.isNullOrEmpty()) {
            showWeb = true
            CommonWebViewActivity.start(this, url)
            return
        }

        val data = chargeAdapter.data
        // Guards against an empty list or an out-of-range position; a null entry also leads to no
        // purchase.
        val chargeItemInfo = when {
            data.isEmpty() -> null
            position !in data.indices -> null
            else -> data[position]
        }

        if (chargeItemInfo != null) {

            // Stores the item in the base class field that startGooglePayment reads.
            this.chargeItemInfo = chargeItemInfo

            //进行购买流程
            startGooglePayment("inapp")
        }


    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes do not refresh again.
        if (this.showWeb) {
            this.showWeb = false
            notifyRechargeFinished()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyRechargeFinished() {
        super.notifyRechargeFinished()
        // Sets the shared countdown LiveData to 1 before the wallet and user info are fetched
        // again.
        NewUserRechargeDialog.countDownLiveData.value = 1
        getMvpPresenter().queryWallet(true)
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(uid)
    }

    private fun createIntegralViewModel(): IntegralViewModel {
        return ViewModelProvider(this).get(IntegralViewModel::class.java)
    }

    private fun createHomeAdapter(): BannerImageAdapter {
        return BannerImageAdapter()
    }

    private fun createChargeAdapter(): ChargeListAdapter {
        return ChargeListAdapter()
    }
}
