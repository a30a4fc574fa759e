/*
 * Shows the income summary above three income-type pages, with buttons that open
 * IncomeOperationActivity at its withdraw, exchange or transfer tab. onCreate wires the indicator
 * and pager, starts collecting viewModel.incomeFlow and then asks the view model to load. Each
 * non-null result is formatted into tvDesc. A CoreEvent carrying IPayCoreClient wallet info
 * triggers another load, so refreshed totals reach the screen through the same flow.
 */
package com.mivafen.mobile.ui.me.wallet.income

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityMyIncomeBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.me.wallet.income.fragment.IncomeFragment
import com.mivafen.mobile.ui.me.wallet.income.viewmodel.IncomeViewModel
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.spanStringFontSize
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.realm.internal.Keep
import java.io.Serializable
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MyIncomeActivity : BaseClientActivity(), HomeIndicatorAdapter.OnTabSelectListener {
    /**
     * The first access inflates the layout and sets it as the content view, so the
     * back(binding.toolbar) call in onCreate is what attaches the layout.
     */
    private val binding: ActivityMyIncomeBinding by lazy {
        ActivityMyIncomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel: IncomeViewModel by viewModels()

    /**
     * Holds the income totals, with total kept as display text and totalToUSD as a float.
     */
    @Keep
    data class IncomeInfo(var totalToUSD: Float, var total: String) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        back(binding.toolbar)
        binding.ivList.clickSkip { openAnchorRecord() }
        val checkAuditedVersion = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        // The withdraw button is hidden when checkAuditedVersion is true, matching
        // IncomeOperationActivity, which leaves out its withdraw tab in the same case.
        if (!checkAuditedVersion) {
            binding.tvWithdraw.visibility = View.VISIBLE
        } else {
            binding.tvWithdraw.visibility = View.GONE
        }
        binding.tvWithdraw.clickSkip { openWithdrawTab() }
        binding.tvExchange.clickSkip { openExchangeTab() }
        binding.tvTransfer.clickSkip { openTransferTab() }
        val mTitleList: MutableList<TabInfo> = ArrayList()
        // TabInfo ids 1 to 3 match the types passed to each IncomeFragment in IncomePagerAdapter,
        // in the same order.
        mTitleList.add(TabInfo(1, getString(R.string.video_income)))
        mTitleList.add(TabInfo(2, getString(R.string.gift_income)))
        mTitleList.add(TabInfo(3, getString(R.string.other)))
        val adapter = HomeIndicatorAdapter(this, mTitleList, 0)
        adapter.setTabSelectListener(this)
        val commonNavigator = CommonNavigator(this).apply {
            isAdjustMode = false
            setAdapter(adapter)
        }
        binding.magicIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Setting the limit to the tab count (3) keeps every income page alive once it has been
        // created.
        binding.viewPager.offscreenPageLimit = mTitleList.size
        binding.viewPager.adapter = IncomePagerAdapter(this, mTitleList)
        // Pager scrolling now moves the indicator, and indicator taps move the pager through
        // onTabSelected.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        observeIncome()
        viewModel.loadIncome()
    }

    private fun observeIncome() {
        lifecycleScope.launch {
            viewModel.incomeFlow.collect {
                // Null values are skipped and leave the previous text in place.
                it ?: return@collect
                val totalDesc =
                    getString(R.string.income_conversion_formula, it.total, it.totalToUSD.toString())
                // Passes the first total.length characters of the formatted text to
                // spanStringFontSize with a factor of 1.3f. With total "120", for example, that
                // covers the first three characters, which are the total only if the format string
                // begins with it.
                val builder = totalDesc
                    .spanStringFontSize(totalDesc.substring(0, it.total.length), 1.3f)
                binding.tvDesc.text = builder
            }
        }
    }

    private fun openAnchorRecord() {
        CommonWebViewActivity.start(this, BaseUrl.ANCHOR_RECORD)
    }

    /**
     * 打开提现界面
     */
    private fun openWithdrawTab() {
        IncomeOperationActivity.start(this, IncomeOperationActivity.getWithdrawIndex())
    }

    /**
     * 打开兑换界面
     */
    private fun openExchangeTab() {
        IncomeOperationActivity.start(this, IncomeOperationActivity.getExchangeIndex())
    }

    /**
     * 打开转账界面
     */
    private fun openTransferTab() {
        IncomeOperationActivity.start(this, IncomeOperationActivity.getTransferIndex())
    }

    class IncomePagerAdapter(fm: FragmentActivity, private val mTitleList: List<TabInfo>) : FragmentStateAdapter(fm) {
        private val fragments = SparseArray<Fragment>()

        /**
         * Pages are built once, here. Positions 0 to 2 hold IncomeFragment types 1 to 3, so
         * getItemCount, which follows the title list, must not exceed three.
         */
        init {
            fragments.put(0, IncomeFragment.newInstance(1))
            fragments.put(1, IncomeFragment.newInstance(2))
            fragments.put(2, IncomeFragment.newInstance(3))
        }

        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = mTitleList.size
    }

    /**
     * HomeIndicatorAdapter calls this after setTabSelectListener(this) when a tab is tapped, and
     * it moves the pager to that page.
     */
    override fun onTabSelected(pos: Int) {
        binding.viewPager.currentItem = pos
    }

    /**
     * Each wallet info event reloads the income through the view model, and the new totals reach
     * the screen through the collector set up in observeIncome.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo) {
        viewModel.loadIncome()
    }
}
