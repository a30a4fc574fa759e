/*
 * Shows bill records as swipeable tabs, one per category returned by the catalogue request.
 * onCreate binds the views and wires the back button. It then has BillViewModel load the catalogue
 * and observes it. Each emission rebuilds the tab list, the fragments, the indicator's navigator
 * and the pager adapter together. tabInfos and fragments are parallel lists, so tab position i
 * always maps to page i. Tab clicks move the pager through onTabSelected, while ViewPagerHelper
 * makes the indicator follow swipes.
 */
package com.mivafen.mobile.ui.me.bills.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.adapters.FragmentPagerTabAdapter
import bills.BillsView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.home.adpater.BillTabNavigatorAdapter
import com.mivafen.mobile.ui.me.bills.fragment.BillGeneralFragment
import com.mivafen.mobile.ui.me.wallet.presenter.ChargePresenter
import com.mivafen.mobile.ui.widget.magicindicator.MagicIndicator
import com.qualerix.androidx.widget.AppToolBar
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.TabInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@BindPresenter(ChargePresenter::class)
class BillActivity : BaseMvpActivity<BillsView, ChargePresenter>(), BillsView,
    BillTabNavigatorAdapter.OnTabClickListener {
    /**
     * View references stay null until bindViews runs in onCreate, and every use goes through a
     * safe call.
     */
    private var indicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    private var toolbar: AppToolBar? = null
    /**
     * Null until the first catalogue arrives, and replaced with a new instance on each emission.
     */
    private var tabAdapter: BillTabNavigatorAdapter? = null
    /**
     * Filled in step with tabInfos from the same catalogue, so index i of both lists is the same
     * category.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val tabInfos: MutableList<TabInfo> = mutableListOf()
    /**
     * Created on first access through a ViewModelProvider scoped to this activity, so the same
     * instance survives configuration changes.
     */
    val viewModel: BillViewModel by lazy {
        createViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill)
        // Views must be bound before the listeners and the observer use them.
        bindViews()
        bindListeners()
        observeBillCatalogue()
    }

    /**
     * Every emission replaces the contents of tabInfos and fragments, then rebuilds the
     * navigator and the pager adapter.
     */
    private fun observeBillCatalogue() {
        // The request starts before observing. The result arrives through LiveData, so it reaches
        // the observer whenever it is posted.
        viewModel.loadBillRecordCatalogue()
        viewModel.catalogues.observe(this) {
            val catalogues: List<BillRecordCatalogue>? = it
            // Clearing first keeps a repeated emission from adding duplicate tabs and pages.
            tabInfos.clear()
            fragments.clear()
            // A null list leaves both lists empty, which means no tabs and an empty pager.
            catalogues?.forEach { catalogue ->
                tabInfos.add(TabInfo(catalogue.type.toInt(), catalogue.name))
                fragments.add(
                    BillGeneralFragment.newInstance(catalogue.type.toInt())
                )
            }
            val commonNavigator = CommonNavigator(this@BillActivity)
            commonNavigator.setLeftPadding(8.dp2px())
            commonNavigator.setRightPadding(8.dp2px())
            tabAdapter = BillTabNavigatorAdapter(this@BillActivity, tabInfos)
            commonNavigator.setAdapter(tabAdapter)
            indicator?.navigator = commonNavigator
            // Runs after the navigator is attached to the indicator, which is when its title
            // container exists.
            commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            viewPager?.adapter = FragmentPagerTabAdapter(supportFragmentManager, fragments)
            // A limit equal to the tab count keeps every page alive, so switching tabs does not
            // recreate fragments. With 9 categories, all 9 pages stay loaded.
            viewPager?.offscreenPageLimit = tabInfos.size
            ViewPagerHelper.bind(indicator, viewPager)
            // Runs again after data arrives, because tabAdapter is null until then. The back button
            // is already bound in onCreate.
            bindListeners()
        }
    }

    private fun bindListeners() {
        tabAdapter?.setOnTabClickListener(this@BillActivity)
        toolbar?.setOnBackBtnListener { finishOnBack(it) }
    }

    private fun finishOnBack(v: View) {
        finish()
    }

    private fun bindViews() {
        indicator = findViewById(R.id.mi_bill_indicator)
        toolbar = findViewById(R.id.toolbar)
        viewPager = findViewById(R.id.vp_bill)
    }

    private fun createViewModel(activity: BillActivity) =
        ViewModelProvider(activity).get(BillViewModel::class.java)

    /**
     * Called by the tab adapter with the clicked position, which equals the page index.
     */
    override fun onTabSelected(position: Int) {
        viewPager?.currentItem = position
    }

    companion object {
        /**
         * Starts the screen with no extras, because the tabs come entirely from the catalogue
         * request.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BillActivity::class.java))
        }
    }

    override fun blackStatusBar(): Boolean {
        return true
    }
}
