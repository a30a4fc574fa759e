/*
 * Lets the user pick a recipient for a dress-up item and confirm sending it as a gift.
 * Launcher.start puts the item and its type into the intent, and onCreate calls initiate to read
 * them back. initiate then links a two-tab indicator to a ViewPager holding a friends page and an
 * attention page. Both pages report a chosen user through the shared giveListener, which opens a
 * confirmation dialog. On confirm, the activity shows a progress dialog and calls
 * DressUpPresenter.giveGift.
 */
package com.mivafen.mobile.ui.me.shopping.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapters.FragmentPagerTabAdapter
import app.binding.GiveGoodsActivityBinding as ActivityGiveGoodsBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.listener.OnUserSelectListener
import mvp.BindPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.tab.DressUpView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.shopping.DressUpPresenter
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpType
import com.mivafen.mobile.ui.me.shopping.fragment.GiveGoodsAttentionFragment
import com.mivafen.mobile.ui.me.shopping.fragment.GiveGoodsFriendsFragment
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.bean.DressUpInfo

@BindPresenter(value = DressUpPresenter::class)
class GiveAwayGoodsActivity : BaseMvpActivity<DressUpView, DressUpPresenter>(), DressUpView,
    HomeIndicatorAdapter.OnTabSelectListener {
    /**
     * Item being given, read from the DRESS_UP_INFO extra; while it is null, picking a user opens
     * no dialog.
     */
    private var dressUpInfo: DressUpInfo? = null
    private val _binding: ActivityGiveGoodsBinding by ActivityDataBinding(this, R.layout.activity_give_goods)

    /**
     * Passed as the first argument of giveGift; falls back to the headwear type when the intent
     * has no DRESS_TYPE extra.
     */
    private var dressType:Int = DressUpType.HEADWEAR.type

    /**
     * Built lazily on first use in initiate, after giveListener below has been set; an eager
     * initializer would run before that declaration and give both pages a null listener. Order
     * must match tabs: page 0 is friends, page 1 is attention.
     */
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        val list = ArrayList<Fragment>(2)
        list.add(GiveGoodsFriendsFragment.newInstance().apply {
            selectListener = giveListener
        })


        list.add(GiveGoodsAttentionFragment.newInstance().apply {
            selectListener = giveListener
        })
        list
    }

    private  val tabs by lazy(LazyThreadSafetyMode.NONE) {
        val list = ArrayList<TabInfo>(2)
        list.add(TabInfo(1, getString(R.string.friend)))
        list.add(TabInfo(2, getString(R.string.attention)))
        list
    }

    private var giveListener:OnUserSelectListener? = OnUserSelectListener { uid, userName ->
        showGiveConfirm(uid, userName)
    }

    /**
     * Builds the question from the item name and the chosen user's name, e.g. item Crown and user
     * Ann gives ensure_buy + “Crown” + and_give_it_to + " Ann？"; giveGoods runs only from the
     * dialog's confirm callback.
     */
    private fun showGiveConfirm(uid:String, userName:String){
         dressUpInfo?.let {
             val goodName = it.name
             dialogManager.showOkCancelDialog(getString(R.string.ensure_buy) + "“" + goodName + "”"  + getString(R.string.and_give_it_to) + " " +
                     userName + "？", true) {
                 giveGoods(uid, it)
             }
         }
    }

    private fun giveGoods(uid:String, info: DressUpInfo){
        dialogManager.showProgressDialog()
        mvpPresenter.giveGift(dressType, uid, info.id.toString())
    }


    private fun initiate() {
        dressUpInfo = intent.getParcelableExtra("DRESS_UP_INFO")
        LogUtil.i("GiveAwayGoodsActivity", "syviNexInfo: $dressUpInfo")
        dressType = intent.getIntExtra("DRESS_TYPE", DressUpType.HEADWEAR.type)

        val indicator = _binding.magicIndicator
        val commonNavigator = CommonNavigator(this)
        val adapter = HomeIndicatorAdapter(this,tabs)
        adapter.tabSelectListener = this
        commonNavigator.adapter = adapter
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator

        val viewPager = _binding.viewPager
        viewPager.adapter = FragmentPagerTabAdapter(supportFragmentManager,fragments)
        // A limit equal to the page count keeps both pages alive while swiping between them.
        viewPager.offscreenPageLimit = fragments.size
        // Ties page scrolling to the indicator; the other direction, tab tap to page, is handled
        // by onTabSelected.
        ViewPagerHelper.bind(_binding.magicIndicator,_binding.viewPager)

        _binding.toolbar.back()

    }

    override fun onTabSelected(position: Int) {
        _binding.viewPager.setCurrentItem(position, true)
    }

    companion object Launcher{
        fun start(context: Context, type:Int, info: DressUpInfo){
            val intent = Intent(context, GiveAwayGoodsActivity::class.java)
            intent.putExtra("DRESS_UP_INFO", info)
            intent.putExtra("DRESS_TYPE", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiate()
    }

    override fun onDestroy() {
        // Drops the activity's own reference to the selection callback before teardown.
        giveListener = null
        super.onDestroy()
    }
}
