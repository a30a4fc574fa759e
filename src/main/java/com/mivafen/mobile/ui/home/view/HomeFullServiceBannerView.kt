/*
 * Shows queued server-wide notices one at a time as a banner that slides across the screen.
 * setData appends to a first-in-first-out queue and calls showNextBanner, which pops the head only
 * while no banner is showing. It then binds the views by notice type and starts a three-second
 * slide. The animation's end listener hides the view, clears the showing flag and pulls the next
 * item, so the queue drains itself. Detaching empties the queue and drops the binding, after which
 * binding does nothing.
 */
package com.mivafen.mobile.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.applyColorRules
import com.mivafen.mobile.ui.home.api.PushInfo
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.tencent.bugly.crashreport.CrashReport
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_framework.util.util.UIUtils
import app.binding.LayoutHomeFullServiceBannerBinding
import app.image.loadImageSized
import app.image.loadUrlRounded
import app.image.setImageResources
import java.util.LinkedList

/**
 * 全服广播控件, 用于显示滚动的全服通知公告
 *
 */
class HomeFullServiceBannerView : ConstraintLayout {

    /**
     * Holds the notice on display; it is set when popped from the queue and cleared when its slide
     * ends.
     */
    private var currentInfo: PushInfo? = null

    /**
     * Pending notices in arrival order, created on first use without synchronization.
     */
    private val luckyPoundList: LinkedList<PushInfo> by lazy(LazyThreadSafetyMode.NONE) { LinkedList<PushInfo>() }

    protected var _binding: LayoutHomeFullServiceBannerBinding?

    private val screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { DensityUtils.getScreenWidth(context) }

    /**
     * True from the start of a banner's slide until its end listener runs. It gates showNextBanner
     * so that only one banner animates at a time.
     */
    private var showing = false

    private var bannerClickListener: (PushInfo) -> Unit = {}

    /**
     * Defaults to a no-op. The handler is read at click time, so setting it later still applies to
     * the banner already shown.
     */
    var onBannerClick: (PushInfo) -> Unit
        get() = bannerClickListener
        set(value) {
            bannerClickListener = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        _binding = LayoutHomeFullServiceBannerBinding.inflateAndBind(LayoutInflater.from(context), this, true)
    }

    fun setData(bannerInfo: PushInfo) {
        luckyPoundList.add(bannerInfo)
        showNextBanner()
    }

    /**
     * A null list is ignored and an empty one adds nothing, so no banner starts.
     */
    fun setData(list: MutableList<PushInfo>?) {
        list?.let {
            luckyPoundList.addAll(it)
            showNextBanner()
        }
    }

    private fun createSlideAnimation(): TranslateAnimation {
        // Measuring with unspecified specs gives the banner's natural content width, so the start
        // and end points place it fully off screen.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val myWidth = measuredWidth.toFloat()
        val isRtl = LayoutDirectionUtils.isRtl(context)
        // In left-to-right layouts the banner travels from x = screenWidth to minus its own width.
        // In right-to-left layouts the path is mirrored.
        val startPoint = if (isRtl) -myWidth else screenWidth.toFloat()
        val endPoint = if (isRtl) screenWidth.toFloat() else -myWidth
        val animation = TranslateAnimation(startPoint, endPoint, 0f, 0f)
        animation.interpolator =
            Interpolator { input -> computeInterpolation(input, isRtl) }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            // State is cleared before showNextBanner is called; otherwise that call would still
            // see showing as true and the queue would stop.
            override fun onAnimationEnd(animation: Animation) {
                currentInfo = null
                visibility = View.GONE
                showing = false
                clearAnimation()
                showNextBanner()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animation.duration = 3000
        return animation
    }

    /**
     * Maps elapsed time to path fraction in three linear pieces: a fast entry, a slow drift and a
     * fast exit. Left to right, the first 10% of time (300 of 3000 ms) covers 0.1 × 4.71 = 0.471
     * of the path. The next 70% adds only 0.7 × 0.1 = 0.07, reaching 0.541, and then slope 3.65
     * takes it out. The right-to-left branch switches at 0.08, reaching 0.3768 and then 0.4488.
     * Each piece starts where the previous one ended.
     */
    private fun computeInterpolation(input: Float, isRtl: Boolean): Float {
        return if (isRtl) {
            when {
                input < 0.08f -> {
                    input * 4.71f
                }
                input < 0.8f -> {
                    0.3768f + (input - 0.08f) * 0.1f
                }
                else -> {
                    0.4488f + (input - 0.8f) * 3.65f
                }
            }
        } else {
            when {
                input < 0.1f -> {
                    input * 4.71f
                }
                input < 0.8f -> {
                    0.47100002f + (input - 0.1f) * 0.1f
                }
                else -> {
                    0.541f + (input - 0.8f) * 3.65f
                }
            }
        }
    }

    private fun showBanner() {
        val pushInfo = currentInfo
        if (pushInfo != null) {
            showing = true
            bindBanner(pushInfo)
            startAnimation(createSlideAnimation())
        } else {
            showing = false
        }
    }

    private fun showNextBanner() {
        // Returns at once while a banner is animating, so a new item waits in the queue until the
        // current slide ends.
        if (!showing && luckyPoundList.size > 0) {
            currentInfo = luckyPoundList.removeAt(0)
            try {
                val context = context
                // The item has already been removed here, so when the context is invalid it is
                // dropped unseen and showing stays false.
                if (context != null && UIUtils.isValidContext(context)) {
                    showBanner()
                }
            } catch (e: Exception) {
                // Failures while binding or starting the slide are reported to Bugly instead of
                // being thrown to the caller.
                CrashReport.postCatchedException(e)
            }
        }
    }

    private fun bindBanner(info: PushInfo) {
        val binding = _binding ?: return
        // The click handler is replaced on every bind and captures this notice, so a click reports
        // the banner currently bound.
        binding.root.clickSkip {
            bannerClickListener.invoke(info)
        }
        // Type 1 shows the sender row with the gift icon and two avatars. Types 2 to 6 hide that
        // row and show text with one coloured part. Any other type changes no views, so the banner
        // keeps what the previous notice bound while it still slides.
        when (info.type) {
            1 -> {
                //送礼广播
                binding.llSendInfo.isVisible = true
                binding.tvBannerContent.isVisible = false
                binding.ivSendGift.loadImageSized(info.icon, ImageSizeType.BIGAVATAR)
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivSendAvatar.loadUrlRounded(info.avatar2, true)
                binding.ivBannerBg.setImageResources(R.mipmap.home_full_service_banner_send)
                binding.ivHeadwear.setImageResources(R.mipmap.home_full_service_banner_headwear_send)
            }
            2 -> {
                //游戏广播
                binding.llSendInfo.isVisible = false
                binding.tvBannerContent.isVisible = true
                val content = getString(R.string.s_2006_win, info.gold.toString())
                content.applyColorRules(
                    binding.tvBannerContent,
                    mapOf(info.gold.toString() to R.color.color_text_high_light)
                )
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivBannerBg.setImageResources(R.mipmap.home_full_service_banner_game)
                binding.ivHeadwear.setImageResources(R.mipmap.home_full_service_banner_headwear_game)
            }
            // Types 2 and 3 build the same text and differ only in their background and headwear
            // images.
            3 -> { //幸运礼物
                binding.llSendInfo.isVisible = false
                binding.tvBannerContent.isVisible = true
                val content = getString(R.string.s_2006_win, info.gold.toString())
                content.applyColorRules(
                    binding.tvBannerContent,
                    mapOf(info.gold.toString() to R.color.color_text_high_light)
                )
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivBannerBg.setImageResources(R.mipmap.home_full_service_banner_lucky)
                binding.ivHeadwear.setImageResources(R.mipmap.home_full_service_banner_headwear_lucky)
            }
            4 -> { //探索宝箱
                binding.llSendInfo.isVisible = false
                binding.tvBannerContent.isVisible = true
                val content = getString(R.string.s_2006_explore_a, info.nick1)
                content.applyColorRules(
                    binding.tvBannerContent,
                    mapOf(info.nick1 to R.color.color_text_high_light)
                )
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivBannerBg.setImageResources(R.mipmap.home_full_service_banner_boom)
                binding.ivHeadwear.setImageResources(R.mipmap.home_full_service_banner_headwear_boom)
            }
            5 -> { //挖矿
                binding.llSendInfo.isVisible = false
                binding.tvBannerContent.isVisible = true
                val content = getString(R.string.empty_s_2006_win1, info.giftName)
                content.applyColorRules(
                    binding.tvBannerContent,
                    mapOf(info.giftName to R.color.color_text_high_light)
                )
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivBannerBg.setImageResources(R.mipmap.home_full_service_banner_mining)
                binding.ivHeadwear.setImageResources(R.mipmap.home_full_service_banner_headwear_mining)
            }
            6 -> { //开启宝箱
                binding.llSendInfo.isVisible = false
                binding.tvBannerContent.isVisible = true
                val coin = getString(R.string.s_2060_coins, info.gold.toString())
                // The coin amount goes on a second line after a newline and is the only coloured
                // part, in yellow instead of the highlight colour the other types use.
                val text = "${getString(R.string.s_2060_treasure_box_sent_by_, info.nick1)}\n${coin}"
                text.applyColorRules(
                    binding.tvBannerContent,
                    mapOf(coin to R.color.color_yellow)
                )
                binding.ivAvatar.loadUrlRounded(info.avatar1, true)
                binding.ivBannerBg.setImageResources(R.mipmap.banner_lucky_bag_bg)
                binding.ivHeadwear.setImageResources(R.mipmap.ic_lucky_bag_headwear)
            }
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        setBackgroundResource(0)
        // The queue is emptied before clearAnimation, so if stopping the slide runs its end
        // listener, showNextBanner finds nothing to show.
        luckyPoundList.clear()
        clearAnimation()
        currentInfo = null
        // With the binding null, bindBanner returns early for any later notice.
        _binding = null
        super.onDetachedFromWindow()
    }

}
