package banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BaseItemAdapter
import kotlin.math.abs

/**
 * A paging banner: a ViewPager2 filling this layout, fed by a BaseItemAdapter. While looping it
 * advances one page every `interval` ms and wraps from the last page to the first. A bound
 * lifecycle stops the loop while paused and restarts it on resume.
 */
open class BannerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** The pager. Subclasses find it by this field name. */
    private val f = ViewPager2(context)

    private var bannerAdapter: BaseItemAdapter<T>? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var autoPlay = true
    private var looping = false
    private var loopingBeforeDetach = false
    private var boundLifecycle: Lifecycle? = null
    private val loopHandler = Handler(Looper.getMainLooper())
    private val transformers = CompositePageTransformer()
    private var scrollDurationFactor = 1

    /** Time each page stays, in ms. */
    var interval: Int = 3000

    var rtl: Boolean = false
        @JvmName("applyRtl")
        set(value) {
            field = value
            f.layoutDirection = if (value) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }

    val adapter: BaseItemAdapter<T>?
        get() = bannerAdapter

    /** The items shown, in page order. */
    val data: List<T>
        get() = bannerAdapter?.data ?: emptyList()

    private val loopTask = object : Runnable {
        override fun run() {
            val count = bannerAdapter?.itemCount ?: 0
            if (!looping || count < 2) return
            val next = f.currentItem + 1
            // A slow page change still running is left to finish; the next tick moves on.
            if (!f.isFakeDragging) {
                if (next >= count) f.setCurrentItem(0, false) else setCurrentItem(next, true)
            }
            loopHandler.postDelayed(this, interval.toLong())
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (autoPlay) startLoop()
        }

        override fun onPause(owner: LifecycleOwner) = stopLoop()

        override fun onDestroy(owner: LifecycleOwner) {
            stopLoop()
            owner.lifecycle.removeObserver(this)
            boundLifecycle = null
        }
    }

    init {
        addView(f, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        (f.getChildAt(0) as? RecyclerView)?.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener { v ->
                        val holder = (f.getChildAt(0) as RecyclerView).findContainingViewHolder(v)
                        val position = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
                        if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(v, position)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    view.setOnClickListener(null)
                }
            })
    }

    fun setAdapter(adapter: BaseItemAdapter<T>) {
        bannerAdapter = adapter
        f.adapter = adapter
    }

    fun setBannerAdapter(adapter: BaseItemAdapter<T>) = setAdapter(adapter)

    fun setData(list: List<T>?) {
        bannerAdapter?.setData(list)
        f.setCurrentItem(0, false)
        if (autoPlay) startLoop()
    }

    fun setBanners(list: List<T>?) = setData(list)

    fun updateData(list: List<T>?) = setData(list)

    fun setRtl(rtl: Boolean) {
        this.rtl = rtl
    }

    fun setRtlMode(rtl: Boolean) = setRtl(rtl)

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        if (!autoPlay) stopLoop()
    }

    fun setBannerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        f.setPadding(left, top, right, bottom)
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setOnBannerClickListener(listener: (View, Int) -> Unit) = setOnItemClickListener(listener)

    fun bindLifecycle(lifecycle: Lifecycle) {
        boundLifecycle?.removeObserver(lifecycleObserver)
        boundLifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    fun setLifecycle(lifecycle: Lifecycle) = bindLifecycle(lifecycle)

    fun setLifecycleRegistry(lifecycle: Lifecycle) = bindLifecycle(lifecycle)

    /** The pages; each one a slide (the carousel's indicator icons, in the boom dialog). */
    fun addIndicators(list: List<T>?) = setData(list)

    /** Pages are sliderWidth px wide and centred, with their neighbours showing at both sides. */
    fun setIndicatorSliderWidth(sliderWidth: Int) {
        val side = ((measuredWidth - sliderWidth) / 2).coerceAtLeast(0)
        (f.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(side, 0, side, 0)
            clipToPadding = false
        }
    }

    /** Keeps pageLimit pages beside the current one, scaled down to minScale off centre. */
    fun addMultipleTransformer(pageLimit: Int, minScale: Float) {
        f.offscreenPageLimit = pageLimit
        transformers.addTransformer { page, position ->
            val scale = 1 - (1 - minScale) * abs(position).coerceAtMost(1f)
            page.scaleX = scale
            page.scaleY = scale
        }
        f.setPageTransformer(transformers)
    }

    /** Runs beside the transformers added before. */
    var pageTransformer: ViewPager2.PageTransformer? = null
        set(value) {
            field = value
            value?.let { transformers.addTransformer(it) }
            f.setPageTransformer(transformers)
        }

    /** Pages leave left px and right px of the pager free, where their neighbours show. */
    fun setPeekPadding(left: Int, right: Int) {
        (f.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(left, 0, right, 0)
            clipToPadding = false
        }
    }

    /** Leaves spacing px between neighbouring pages. */
    fun setIndicatorSpacing(spacing: Int) {
        pageTransformer = MarginPageTransformer(spacing)
    }

    fun setOffscreenLimit(limit: Int) {
        f.offscreenPageLimit = limit
    }

    /** A smooth page change, automatic ones included, takes about duration ms. */
    fun setSwitchDuration(duration: Int) = setScrollDurationFactor((duration / PAGE_SCROLL_MILLIS).toInt())

    /** A smooth page change takes factor times as long as one of ViewPager2's own. */
    fun setScrollDurationFactor(factor: Int) {
        scrollDurationFactor = factor.coerceAtLeast(1)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (!smoothScroll || scrollDurationFactor == 1 || f.width == 0 || f.isFakeDragging) {
            f.setCurrentItem(item, smoothScroll)
            return
        }
        // One page is the pager's width less the padding that shows the neighbours.
        val pageWidth = (f.getChildAt(0) as? RecyclerView)?.let { it.width - it.paddingLeft - it.paddingRight } ?: f.width
        val distance = (item - f.currentItem) * pageWidth
        var dragged = 0
        ValueAnimator.ofInt(0, distance).apply {
            duration = PAGE_SCROLL_MILLIS * scrollDurationFactor
            addUpdateListener {
                val value = it.animatedValue as Int
                val sign = if (f.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else -1
                f.fakeDragBy(sign * (value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    f.endFakeDrag()
                }
            })
            f.beginFakeDrag()
            start()
        }
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        f.registerOnPageChangeCallback(callback)
    }

    fun startLoop() {
        loopHandler.removeCallbacks(loopTask)
        looping = true
        loopHandler.postDelayed(loopTask, interval.toLong())
    }

    fun stopLoop() {
        looping = false
        loopHandler.removeCallbacks(loopTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val resumed = boundLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false
        if (loopingBeforeDetach && autoPlay && resumed) startLoop()
        loopingBeforeDetach = false
    }

    override fun onDetachedFromWindow() {
        loopingBeforeDetach = looping
        stopLoop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PAGE_SCROLL_MILLIS = 250L
    }
}
