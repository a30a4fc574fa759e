/*
 * Shows points details: an IntegralDetailFragment in a fixed frame and, below it, a pager with one
 * IntegralIncomeFragment per entry of the cached client configuration's integralCatalog. The tab
 * strip and pager are linked through ViewPagerHelper, so swipes move the tabs and tab taps move
 * the pager. Each onStart asks the detail fragment to refresh its ratio.
 */
package com.mivafen.mobile.ui.me.wallet.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapters.FragmentPagerTabAdapter
import app.binding.IntegralDetailBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.me.wallet.fragment.IntegralDetailFragment
import com.mivafen.mobile.ui.me.wallet.income.fragment.IntegralIncomeFragment
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class IntegralDetailActivity : BaseClientActivity() {
    private lateinit var binding: IntegralDetailBinding
    /**
     * Kept so onStart can reach the fragment it added.
     */
    private var detailFragment: IntegralDetailFragment? = null
    private var tabAdapter: HomeIndicatorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntegralDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            binding = it
            back(it.appToolBar)
        }

        val fragment = IntegralDetailFragment()
        detailFragment = fragment

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayout_intergral_detail,
                fragment
            )
            .commit()

        // 获取收益映射（可空安全，防止崩溃）
        val incomeMap = DemoCache.readClientConfigure()?.integralCatalog
        // 转换为 Tab 列表，无数据时使用空列表
        val incomeTypes = incomeMap?.map { (key, value) ->
            TabInfo(
                key.toIntOrNull() ?: 1,
                value
            )
        }?.toMutableList() ?: ArrayList()

        // 创建 Fragment 列表
        val fragments: List<Fragment> = incomeTypes.map { info ->
            IntegralIncomeFragment.newInstance(info.id)
        }

        // 创建并设置适配器
        binding.viewPager.apply {
            adapter = FragmentPagerTabAdapter(supportFragmentManager, fragments)
            // Keeps every tab's page alive; with an empty catalog this is 0, which ViewPager
            // raises to its minimum of 1.
            offscreenPageLimit = incomeTypes.size
        }

        // 初始化 TabAdapter
        tabAdapter = HomeIndicatorAdapter(this, incomeTypes, 0).apply {
            // Tab taps only change the pager page; ViewPagerHelper then moves the indicator to
            // match.
            setTabSelectListener { index -> selectTab(this@IntegralDetailActivity, index) }
        }

        // 配置导航器
        val commonNavigator = CommonNavigator(this).apply {
            // Tabs keep their own widths and scroll rather than being stretched to fill the width.
            isAdjustMode = false
            adapter = tabAdapter
        }

        binding.tabIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    companion object {
        /**
         * 切换 Tab
         */
        private fun selectTab(activity: IntegralDetailActivity, index: Int) {
            activity.binding.viewPager.currentItem = index
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible again, not only on first launch.
        detailFragment?.refreshRatio()
    }
}
