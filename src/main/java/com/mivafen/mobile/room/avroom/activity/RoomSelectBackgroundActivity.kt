/*
 * Lets the user pick a room background on two pager pages and returns the pick to the caller as an
 * activity result. onCreate seeds one shared MutableLiveData with the incoming background id, then
 * builds two RoomSelectBackgroundGroupFragment pages that both receive that same LiveData, so a
 * pick on either page replaces the single value. The tab indicator and the ViewPager are kept in
 * step: pager events are forwarded to the indicator, and tab clicks set the pager's current item.
 * start opens the screen for result with request code 2 and the current background in
 * BACK_PIC_INDEX, and onBackPressed turns the final selection into the result.
 */
package com.mivafen.mobile.room.avroom.activity

import app.adapters.RankPagerAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.room.avroom.fragment.audio.RoomBackgroundTab
import com.mivafen.mobile.room.avroom.fragment.audio.RoomSelectBackgroundGroupFragment
import com.mivafen.mobile.room.presenter.audio.CustomRoomBackgroundPresenter
import com.mivafen.mobile.ui.home.adpater.LineTabNavigatorAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import app.binding.RoomBackgroundSelectBinding
import mvp.BindPresenter
import roombackground.CustomRoomBackgroundView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.LazyThreadSafetyMode

/**
 * 聊天室背景选择界面
 */
@BindPresenter(CustomRoomBackgroundPresenter::class)
class RoomSelectBackgroundActivity : BaseClientActivity(), LineTabNavigatorAdapter.OnTabClickListener,
    CustomRoomBackgroundView {
    /**
     * Assigned in onCreate before any view is touched; being lateinit, any access before that
     * throws.
     */
    private lateinit var binding: RoomBackgroundSelectBinding

    //原先的backPic序号
    private val backPicIndex by lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("BACK_PIC_INDEX") ?: "0" }
    /**
     * The single selection shared by both pages; each fragment is handed this same instance, and
     * onBackPressed reads its last value.
     */
    private var selectedInfo = MutableLiveData<ChatSelectBackgroundInfo>()
    /**
     * Outer tab order matches the page order from createFragments, so tab position i maps directly
     * to pager page i.
     */
    private val tabs by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            TabInfo(1, getString(R.string.s_1085_background_mall)),
            TabInfo(2, getString(R.string.s_1085_my))
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RoomBackgroundSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses findViewById, so it must run after setContentView.
        setupCustomEntry()
        // Seeded before the pages are built, so both fragments start from the current background,
        // falling back to "0" when no BACK_PIC_INDEX extra was passed. The seed has no picture, so
        // it is never returned as a result.
        selectedInfo.value = ChatSelectBackgroundInfo().apply { id = backPicIndex }
        setupTabs()
        // The observer only logs each new selection; nothing here reacts to it otherwise.
        observeSelectedInfo()
        back(binding.toolbar)
    }

    /**
     * 观察者当前选中的背景
     */
    private fun observeSelectedInfo() {
        selectedInfo.observe(this) {
            LogUtil.d("chatSelectBackgroundInfo", it.toString())
        }
    }

    /**
     * 设置PagerAdapter
     */
    private fun setupTabs() {
        val commonNavigatorAdapter = LineTabNavigatorAdapter(tabs).apply {
            // Line height 1dp and width 3dp are converted to pixels for the current density before
            // being passed as floats.
            setLineHeight(DensityUtils.dip2px(this@RoomSelectBackgroundActivity, 1F).toFloat())
            setLineWidth(DensityUtils.dip2px(this@RoomSelectBackgroundActivity, 3F).toFloat())
            setOnTabClickListener(this@RoomSelectBackgroundActivity)
            setNormalColor(R.color.white_alpha_60)
            setIndicatorColor(R.color.white)
            setSelectedColor(R.color.white)
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(16)
        }
        binding.indicator.apply {
            setNavigator(CommonNavigator(this@RoomSelectBackgroundActivity).apply {
                setAdapter(commonNavigatorAdapter)
                // Adjust mode lays the two tabs out to fill the navigator's width.
                setAdjustMode(true)
            })
        }
        binding.viewPager.apply {
            // Every pager callback is forwarded to the indicator, so the underline follows both
            // swipes and tab taps, since a tap changes the page and fires onPageSelected here.
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.indicator.onPageScrolled(
                        position, positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.indicator.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    binding.indicator.onPageSelected(position)
                }

            })
            // The listener is attached before the adapter is set, so the indicator sees the
            // pager's first page events.
            adapter = RankPagerAdapter(supportFragmentManager, createFragments())
        }
    }

    private fun createFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()

        // Inner tab ids are distinct across pages: the first page uses 0 and 1 (free, pay), the
        // second uses 2 and 3 (time limit, permanent).
        val fragment1 = RoomSelectBackgroundGroupFragment()
        fragment1.selectedBackground = selectedInfo
        fragment1.tabs = (
            listOf(
                RoomBackgroundTab(0, getString(R.string.s_1085_free)),
                RoomBackgroundTab(1, getString(R.string.s_1085_pay))
            )
        )

        val fragment2 = RoomSelectBackgroundGroupFragment()
        fragment2.tabs = (
            listOf(
                RoomBackgroundTab(2, getString(R.string.s_1085_time_limit)),
                RoomBackgroundTab(3, getString(R.string.s_1085_permanent))
            )
        )
        fragment2.selectedBackground = selectedInfo

        fragments.add(fragment1)
        fragments.add(fragment2)
        return fragments
    }

    /**
     * Setting currentItem fires onPageSelected, which moves the indicator; the click itself does
     * not touch the indicator.
     */
    override fun onTabSelected(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun dismissDialog() {
    }

    /**
     * 设置自定义背景入口
     */
    fun setupCustomEntry() {
        findViewById<DrawableTextView>(R.id.tv_custom).apply {
            // The custom background entry is shown only to the room owner.
            isVisible = AvRoomDataManager.get().isRoomOwner()
            setOnClickListener { openCustomBackground(it) }
        }
    }

    private fun openCustomBackground(view: View) {
        // Started without a request code, so nothing picked there comes back through this screen's
        // result.
        startActivity(Intent(this, CustomRoomBackgroundActivity::class.java))
    }

    /**
     * The toolbar back goes through onBackPressed first, so the result is set before the base
     * class handles the view.
     */
    override fun back(view: View?) {
        onBackPressed()
        super.back(view)
    }

    /**
     * The selection leaves this screen only here, on back, and only once a background with a
     * picture was picked. Result code 2 and the SELECT_INDEX and SELECT_URL keys must match
     * RoomSettingsActivity.onActivityResult.
     */
    override fun onBackPressed() {
        // The seed from onCreate has no picUrl, so backing out without picking sets no result and
        // the caller sees a non-2 result code.
        selectedInfo.value?.takeIf { it.picUrl != null }?.let {
            Intent().apply {
                putExtra("SELECT_INDEX", it.id)
                putExtra("SELECT_URL", it.picUrl)
            }.let { setResult(2, it) }
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Request code 2 is the value RoomSettingsActivity.onActivityResult checks alongside
         * result code 2.
         */
        fun start(context: FragmentActivity, backPic: String) {
            Intent(context, RoomSelectBackgroundActivity::class.java)
                .apply { putExtra("BACK_PIC_INDEX", backPic) }
                .let { context.startActivityForResult(it, 2) }
        }
    }
}
