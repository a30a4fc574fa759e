/*
 * Hosts a two-tab dress-up screen, mall and backpack, in a ViewPager2 with swiping turned off,
 * driven by a MagicIndicator tab bar. Both fragments share carCallback to preview a car. MP4/VAP
 * sources play in vapAnimView; otherwise a decrypted URL loads as SVGA into svgaImage. The
 * carPlaying flag blocks a new preview until the VAP end block or the SVGA finish callback clears
 * it. A successful mall purchase flags the backpack fragment to reload when it next resumes.
 */
package com.mivafen.mobile.ui.me.shopping.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.adapters.TabFragmentAdapter
import app.binding.ActivityDressUpMallBinding
import callback.CarCallback
import mvp.BindPresenter
import app.tab.DressUpView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.shopping.DressUpPresenter
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter
import com.mivafen.mobile.ui.home.adpater.HomeIndicatorAdapter.OnTabSelectListener
import com.mivafen.mobile.ui.me.shopping.dialog.UseRulesDialog
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpMallFragment
import com.mivafen.mobile.ui.me.shopping.fragment.DressUpPackageFragment
import com.mivafen.mobile.ui.me.shopping.fragment.SourceType
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.pelridor.xchat_core.ext.SvgaSize
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.svg.SVGADecodeSVGACallbackKotlinImpl
import com.pelridor.xchat_core.manager.svg.setCallback
import com.pelridor.xchat_framework.util.util.DESUtils
import com.pelridor.xchat_framework.util.util.StringUtils

@BindPresenter(DressUpPresenter::class)
class DressUpMallActivity : BaseMvpActivity<DressUpView, DressUpPresenter>(), DressUpView,
    OnTabSelectListener {

    private val binding by ActivityDataBinding<ActivityDressUpMallBinding>(this, R.layout.activity_dress_up_mall)

    /**
     * Both lists are built on first access in initiate. NONE skips locking, so they must only be
     * read from one thread.
     */
    private val tabInfos: List<TabInfo> by lazy(LazyThreadSafetyMode.NONE) { createTabInfos() }
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE) { createFragments() }

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, DressUpMallActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Rejects the car if a preview is already running, or if it has neither an SVGA URL nor
     * MP4/VAP media. Otherwise it sets carPlaying and shows only the view that matches the format.
     */
    private var carCallback:CarCallback? = CarCallback{
        if(carPlaying || (StringUtils.isEmpty(it.vggUrl) && !it.hasMp4OrVap)){
            toast(R.string.txt_dress_up_car_try)
            return@CarCallback
        }
        carPlaying = true
        binding.svgaImage.visibility = if(it.hasMp4OrVap)View.GONE else View.VISIBLE
        binding.vapAnimView.visibility = if(it.hasMp4OrVap)View.VISIBLE else View.GONE
        if(it.hasMp4OrVap){
            val vggUrl = DESUtils.DESAndBase64DecryptByCar(it.mp4OrVapUrl)
            binding.vapAnimView.startPlay(vggUrl)
            // Clears carPlaying when the VAP animation ends, then detaches itself so the block
            // runs once.
            binding.vapAnimView.onAnimPlayEndBlock = {
                carPlaying = false
                binding.vapAnimView.onAnimPlayEndBlock = null
            }
            return@CarCallback
        }
        // A null decrypt result shows a toast and resets carPlaying here, because no SVGA finish
        // callback would run to clear it.
        val vggUrl =
            DESUtils.DESAndBase64DecryptByCar(it.vggUrl) ?: run {
                toast("decode car url is error.")
                carPlaying = false
                return@CarCallback
            }
        loadSvga(vggUrl)
    }


    private fun loadSvga(url: String) {
        // Plays the SVGA at full-screen size; the finish handler set in setupSvgaCallback hides it
        // afterwards.
        binding.svgaImage.loadValue(url, true, SvgaSize.FullScreen.width, SvgaSize.FullScreen.height)
    }


    /**
     * Shared by the callback and both end handlers, and it is the only guard against overlapping
     * previews.
     */
    private var carPlaying = false

    private fun createFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>(1)
        fragments.add(DressUpMallFragment.newInstance(SourceType.Mall).apply {
            this.carListener = carCallback
            // Each successful mall purchase flags the backpack fragment rather than reloading it
            // here.
            onSuccessCallback = {
                refreshPackageFragments()
            }
        })
        fragments.add(DressUpPackageFragment.newInstance(SourceType.Package).apply {
            this.carListener = carCallback
        })
        return fragments
    }

    /**
     * Only sets shouldLoadOnResume on each DressUpPackageFragment; nothing is reloaded from this
     * method.
     */
    private fun refreshPackageFragments() {
        fragments.forEach {
            if (it is DressUpPackageFragment) {
                it.shouldLoadOnResume = true
            }
        }
    }

    /**
     * The order must match createFragments, with index 0 for the mall and 1 for the backpack,
     * because tab positions index the pager directly.
     */
    private fun createTabInfos(): List<TabInfo> {
        val infos = ArrayList<TabInfo>(1)
        infos.add(TabInfo(1, getString(R.string.dress_up_mall)))
        infos.add(TabInfo(2, getString(R.string.s_1105_backpack)))
        return infos
    }

    private fun setupSvgaCallback(callback: SVGADecodeSVGACallbackKotlinImpl) {
        // Hides, stops and clears the SVGA view and resets carPlaying so another car can be
        // previewed.
        callback.onFinished = {
            binding.svgaImage.visibility = View.GONE
            binding.svgaImage.stopAnimation()
            binding.svgaImage.clearAnimation()
            carPlaying = false
        }
    }

    private fun initiate() {
        binding.toolbar.setOnRightBtnClickListener {
            showDialogFragment(UseRulesDialog.newInstance())
        }

        binding.magicIndicator.apply {
            navigator = CommonNavigator(this@DressUpMallActivity).apply {
                adapter =
                    HomeIndicatorAdapter(this@DressUpMallActivity, tabInfos).apply {
                        setTabSelectListener(this@DressUpMallActivity)
                    }
                // Adjust mode lays the tabs out to share the indicator's width instead of
                // scrolling.
                this.isAdjustMode =true
            }
        }
        binding.viewPager.apply {
            // With swiping off, pages change only through onTabSelected.
            isUserInputEnabled = false
            adapter = TabFragmentAdapter(this@DressUpMallActivity, fragments)
            // Keeps both fragments alive off screen, so switching tabs does not recreate them.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // FragmentStateAdapter tags its fragments as "f" + item id
                    supportFragmentManager.findFragmentByTag("f$position")?.run {
                        supportFragmentManager.beginTransaction().apply {
                            // Both branches cap the selected fragment's lifecycle at RESUMED, and
                            // the change is applied through its own transaction.
                            if (position == 0) setMaxLifecycle(
                                this@run,
                                Lifecycle.State.RESUMED
                            )
                            else setMaxLifecycle(
                                this@run,
                                Lifecycle.State.RESUMED
                            )
                            commit()
                        }
                    }
                }
            })
        }

        // Keeps the indicator's selected tab in step with the pager's page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // Hands setupSvgaCallback to setCallback so the finish handler is attached to svgaImage.
        binding.svgaImage.setCallback(this::setupSvgaCallback)


        binding.toolbar.setOnBackBtnListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiate()
    }

    override fun onTabSelected(position: Int) {
        // The tab position maps straight to the fragment index and moves the pager with animation.
        binding.viewPager.setCurrentItem(position, true)
    }

    override fun onDestroy() {
        carCallback = null
        super.onDestroy()
    }
}
