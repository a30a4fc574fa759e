/*
 * Shows lucky-bag announcements one at a time as a banner sliding across the screen. While
 * attached, the view queues the bag from each chat-room event with code 122. tryShowNext takes the
 * queue's head whenever no banner is running, and showBanner fills it in and starts an
 * eight-second slide. When the slide ends, the view is hidden and the next bag is pulled. Tapping
 * opens the room of the bag on screen.
 */
package com.mivafen.mobile.room.avroom.widget.redpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.binding.LuckyBagBannerBinding
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.tencent.bugly.crashreport.CrashReport
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_framework.util.util.UIUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

class LuckyBagBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Pending bags in arrival order, created without synchronization on first use.
     */
    private val queue by lazy(LazyThreadSafetyMode.NONE) { LinkedList<LuckyBagInfo>() }

    private val screenWidth by lazy(LazyThreadSafetyMode.NONE) { DensityUtils.getScreenWidth(context) }

    /**
     * Set from showBanner until the slide ends; while it is set, new bags wait in the queue.
     */
    private var busy = false

    private var binding: LuckyBagBannerBinding? = null

    private var currentBag: LuckyBagInfo? = null

    private var roomEventSubscription: Disposable? = null


    private fun createSlideAnimation(): TranslateAnimation {
        // Measuring with no size limits gives the natural width even while the view is GONE and
        // not yet laid out.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val targetWidth = measuredWidth.toFloat()

        val rtl = LayoutDirectionUtils.isRtl(context)
        // Left-to-right, the banner starts a screen width to the right and ends its own width to
        // the left, so it enters and leaves fully off-screen; right-to-left swaps both ends. With
        // screen 1080 and width 600 it moves from +1080 to -600.
        val animation = TranslateAnimation(
            if (rtl) -targetWidth else screenWidth.toFloat(),

            if (rtl) screenWidth.toFloat() else -targetWidth,
            0f, 0f
        )

        // The speed is piecewise: a fast entry, a slow middle and a fast exit. For left-to-right,
        // input 0.5 gives 0.471+0.04=0.511, so with the numbers above the offset is
        // 1080-0.511*1680, about 221.
        animation.interpolator = Interpolator { input ->
            if (rtl) {
                when {
                    input < 0.08f -> input * 4.71f
                    input < 0.8f -> 0.3768f + (input - 0.08f) * 0.1f
                    else -> 0.4488f + (input - 0.8f) * 3.65f
                }
            } else {
                when {
                    input < 0.1f -> input * 4.71f
                    input < 0.8f -> 0.47100002f + (input - 0.1f) * 0.1f
                    else -> 0.5410000f + (input - 0.8f) * 3.65f
                }
            }
        }

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                binding?.tvMarquee?.isSelected = false // 停止跑马灯
                // Clearing busy before tryShowNext lets the next queued bag start at once.
                visibility = View.GONE
                currentBag = null
                busy = false
                clearAnimation()
                tryShowNext()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animation.duration = 8000L
        return animation
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_widget_lucky_bag_banner, this, true
        )
        setOnClickListener {
            // Only a bag with a positive room uid and a type AvRoomDataManager accepts leads to a
            // room jump; with no current bag a tap does nothing.
            currentBag?.takeIf { it.roomUid > 0 && AvRoomDataManager.get().roomTypeValid(it.roomType) }?.let {
                AvRoomDataManager.get().skipRoom(it.roomUid, it.roomType, it.avatar)
            }
        }
    }

    private fun handleRoomEvent(event: RoomEvent?) {
        event?.takeIf { it.event == 122 }?.let {
            setupLuckyBagBannerView(it.luckyBagInfo)
        }
    }

    private fun setupLuckyBagBannerView(info: LuckyBagInfo) {
        queue.add(info)
        tryShowNext()
    }

    private fun showBanner() {
        // With no current bag this returns at once and leaves busy false.
        val bag = currentBag ?: let { busy = false; return }
        busy = true
        val format = context.getString(
            R.string.s_2060__sent_a_world_treasure_box,
            bag.nick, bag.totalGold.toString()
        )
        HtmlUtils.fromHtml(format, currentLifecycleScope()) {
            binding?.tvMarquee?.text = it
        }
        // 开始跑马灯效果
        binding?.tvMarquee?.isSelected = true
        binding?.ivDecor.loadUrlAsyncCore(bag.avatar, true)
        startAnimation(createSlideAnimation())
    }

    private fun tryShowNext() {
        if (busy) return
        if (queue.isEmpty()) return
        // The head is removed before the activity check, so a bag taken while a FragmentActivity
        // context is invalid is not shown; the return inside let leaves tryShowNext.
        currentBag = queue.get(0)
        queue.removeAt(0)
        try {
            context?.let { ctx ->
                if ((ctx is FragmentActivity) && !UIUtils.checkActivityValid(ctx)) return
                showBanner()
            }
        } catch (e: Exception) {
            // Errors while showing are reported to Bugly rather than thrown.
            CrashReport.postCatchedException(e)
        }
    }

    override fun onAttachedToWindow() {
        // Each attach makes a new subscription, and the next detach disposes it.
        roomEventSubscription = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event -> handleRoomEvent(event) }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        roomEventSubscription?.takeIf { !it.isDisposed }?.let { self -> self.dispose() }
            .also { roomEventSubscription = null }

        // Drops the running slide and all waiting bags, so a later attach begins with an empty
        // queue.
        clearAnimation()
        queue.clear()
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }
}
