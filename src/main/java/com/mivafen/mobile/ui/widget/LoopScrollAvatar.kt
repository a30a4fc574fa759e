/*
 * Horizontal strip of overlapping round avatars that, once it holds at least maxVisible users,
 * loops through them. Every 1.4 s a new avatar grows in on the left, the others slide right by one
 * step, and the rightmost fades out and goes back to a view pool. setData rebuilds the strip and
 * starts the loop, a main-thread Handler drives it through ScrollTicker, and detaching stops it.
 * Positions live in translationX rather than in layout params, so onLayout only resets them on
 * request.
 */
package com.mivafen.mobile.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.children
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.ui.home.widget.CircularBorderImageView
import com.mivafen.mobile.ui.match.info.MatchWaitUserInfo
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.pools.SimplePool

class LoopScrollAvatar : RelativeLayout {
    private val avatarList = ArrayList<MatchWaitUserInfo>()
    private val itemSize = dp2px(44)
    private val itemOverlap = dp2px(14)
    private val maxVisible = 6
    private val animDuration = 600L
    private val loopDelay = 800L
    private val scaleFactor = 0.4f

    /**
     * Index in avatarList of the next avatar to add; it wraps around, so the rotation cycles
     * through the whole list.
     */
    private var currentIndex = 0

    /**
     * Set by setData so the next layout lays the new children out from scratch even if the size
     * did not change.
     */
    private var positionPending = false

    /**
     * Views removed in recycleView are released here and acquired again by addAvatarView before a
     * new view is created.
     */
    private val viewPool = SimplePool<CircularBorderImageView>(10)

    private val handler = Handler(Looper.getMainLooper())
    private val ticker = ScrollTicker(context, this)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        viewPool.isPassCheck = true
    }

    /**
     * Stops the repeating ticker; nothing here restarts it on reattach, only a later setData does.
     */
    override fun onDetachedFromWindow() {
        cancelScheduled()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Places child i at i * (itemSize - itemOverlap), so child 0 is leftmost. Layout passes
        // that neither change size nor follow setData leave the animated offsets from shiftAvatars
        // untouched.
        if (changed || positionPending) {
            positionPending = false
            var left = 0f
            children.forEach {
                it.translationX = left
                left += (itemSize - itemOverlap).toFloat()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width fits the shown avatars with each overlapping its neighbour: with 44 dp items and
        // 14 dp overlap, six avatars give 14 + 30 * 6 = 194 dp.
        val width = if (avatarList.size < maxVisible) {
            itemOverlap + (itemSize - itemOverlap) * avatarList.size
        } else (itemOverlap + (itemSize - itemOverlap) * maxVisible)
        setMeasuredDimension(width, itemSize)
    }

    /**
     * A null list is ignored and leaves the current strip running. Otherwise the ticker is stopped
     * and all views are dropped before the new list is copied.
     */
    fun setData(list: List<MatchWaitUserInfo>?) {
        if (list == null) return
        cancelScheduled()
        removeAllViews()
        avatarList.clear()
        avatarList.addAll(list)
        // A shorter list may leave the rotation index out of range
        if (currentIndex >= avatarList.size) currentIndex = 0
        invalidate()
        // At most maxVisible views are added up front: 3 items add 3 views and no loop is
        // scheduled, while 10 items add 6 and the rest enter through shiftAvatars.
        val min = maxVisible.coerceAtMost(list.size)
        for (index in 0 until min) {
            addAvatarView()
        }
        positionPending = true
        scheduleNext()
    }

    /**
     * Requires a non-empty avatarList, since the index wraps modulo its size. Each new view goes
     * in at child index 0, the left end.
     */
    private fun addAvatarView() {
        val imgView =
            viewPool.acquire() ?: CircularBorderImageView(context)
        imgView.loadUrlAsyncCore(avatarList[currentIndex].avatar, true)
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = LayoutParams(itemSize, itemSize)
        imgView.layoutParams = params
        // A pooled view may still be attached to another parent; it is detached first, because
        // addView rejects a child that already has a parent.
        if (imgView.parent == null) {
            addView(imgView, 0)
        } else if (imgView.parent is ViewGroup) {
            val group = imgView.parent as ViewGroup
            group.removeView(imgView)
            addView(imgView, 0)
        }
        // Advances with wrap-around: with 8 avatars, index 7 becomes 0.
        currentIndex = (currentIndex + 1) % avatarList.size
    }

    /**
     * Resets transform and alpha and drops the end listener, so a view taken from the pool starts
     * unscaled and opaque and does not recycle itself again.
     */
    private fun recycleView(view: View) {
        view.animate().setListener(null)
        view.clearAnimation()
        view.translationX = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.alpha = 1f
        removeView(view)
        if (view is CircularBorderImageView) {
            viewPool.release(view)
        }
    }

    /**
     * addAvatarView puts the new view at child 0, so child 0 starts one item width left of the
     * strip, shrunk and faded, and animates to 0. Every other child moves right by one overlap
     * step. Only when this makes more than maxVisible children does the last, rightmost one fade
     * out and get recycled when its animation ends.
     */
    private fun shiftAvatars() {
        addAvatarView()
        children.forEachIndexed { index, view ->
            if (index == 0) {
                view.alpha = .6F
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.translationX = (-itemSize).toFloat()
                view.animate()
                    .translationXBy(itemSize.toFloat())
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(animDuration)
                    .start()
            } else if (childCount - 1 == index && childCount > maxVisible) {
                view.animate()
                    .translationXBy((itemSize - itemOverlap).toFloat())
                    .alpha(0f)
                    .scaleX(scaleFactor)
                    .scaleY(scaleFactor)
                    .setDuration(animDuration)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            recycleView(view)
                        }
                    })
                    .start()
            } else {
                view.animate()
                    .translationXBy((itemSize - itemOverlap).toFloat())
                    .setDuration(animDuration)
                    .start()
            }
        }
    }

    private fun scheduleNext() {
        // Lists shorter than maxVisible all fit on screen, so no loop is started. The period is
        // loopDelay + animDuration = 1400 ms, leaving an 800 ms pause after each 600 ms animation.
        if (avatarList.size < maxVisible) return
        cancelScheduled()

        handler.postDelayed(ticker, loopDelay + animDuration)
    }

    private fun cancelScheduled() {
        handler.removeCallbacks(ticker)
    }

    /** 定时任务 */
    private class ScrollTicker(
        private val context: Context,
        private val avatar: LoopScrollAvatar
    ) : Runnable {
        /**
         * Shifts only while the context is an Activity that is not destroyed, but reposts itself
         * every time, so only cancelScheduled stops the loop.
         */
        override fun run() {
            val activity = context as? Activity
            if (activity?.isDestroyed == false) {
                avatar.shiftAvatars()
            }
            avatar.handler.postDelayed(this, avatar.loopDelay + avatar.animDuration)
        }

    }
}
