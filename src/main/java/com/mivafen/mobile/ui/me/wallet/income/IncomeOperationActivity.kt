/*
 * Hosts a tabbed pager of transfer and exchange pages, plus a withdraw page when the gift core's
 * checkAuditedVersion returns false. start opens it with a tab index in the intent. onCreate fills
 * the fragment list first, because the pager adapter and the tab mediator both read that list by
 * position. The requested index is applied last. Tab titles come from the fixed index constants,
 * so the order of the list must match them.
 */
package com.mivafen.mobile.ui.me.wallet.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityIncomeOperationBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.wallet.fragment.ExchangeFragment
import com.mivafen.mobile.ui.me.wallet.fragment.TransferFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager

class IncomeOperationActivity : BaseClientActivity() {

    private val fragments = mutableListOf<Fragment>()

    private lateinit var binding: ActivityIncomeOperationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val checkAuditedVersion = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        binding = ActivityIncomeOperationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fragments.add(TransferFragment())  // 转账
        fragments.add(ExchangeFragment())  // 兑换
        // When checkAuditedVersion is true only two pages exist, so the withdraw index 2 has no
        // page.
        if (!checkAuditedVersion) {
            fragments.add(WithdrawFragment()) // 提现
        }
        binding.ivBack.clickSkip { finish() }
        // The adapter returns the instances already held in fragments instead of building new
        // ones, and its count follows the list, so the pager shows two or three pages.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }
        // Positions map to titles through the constants below, and any other position gets a null
        // title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                TAB_TRANSFER_INDEX -> getString(R.string.s_2020_transfer)
                TAB_EXCHANGE_INDEX -> getString(R.string.s_2020_exchange)
                TAB_WITHDRAW_INDEX -> getString(R.string.s_2020_withdrawal)
                else -> null
            }
        }.attach()
        // Pads the root by the top and bottom system bar insets so the content stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
        // A missing extra means tab 0. An index outside the list is ignored and the pager stays on
        // the first tab, for example 2 when only two pages exist. A valid index is applied without
        // scroll animation.
        val fI = intent.getIntExtra(EXTRA_INDEX, 0)
        if (fI in fragments.indices) {
            binding.viewPager.setCurrentItem(fI, false)
        }
    }

    companion object {
        private const val EXTRA_INDEX = "extra_index"
        private const val TAB_TRANSFER_INDEX = 0
        private const val TAB_EXCHANGE_INDEX = 1
        private const val TAB_WITHDRAW_INDEX = 2

        /**
         * Callers pass one of the get*Index values, and onCreate checks the range against the
         * pages that actually exist.
         */
        fun start(context: Context, index: Int) {
            val intent = Intent(context, IncomeOperationActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            context.startActivity(intent)
        }

        /**
         * Expose the private tab positions so other screens can choose a tab without hard-coding
         * the numbers.
         */
        fun getExchangeIndex(): Int = TAB_EXCHANGE_INDEX

        fun getTransferIndex(): Int = TAB_TRANSFER_INDEX

        fun getWithdrawIndex(): Int = TAB_WITHDRAW_INDEX
    }
}
