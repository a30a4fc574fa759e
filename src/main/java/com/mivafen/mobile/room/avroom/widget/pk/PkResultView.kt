/*
 * Shows a PK result image when the room event stream delivers event code 111, fading it in and,
 * after a held delay, fading it out and hiding it. ResultAnimationListener chains these steps and
 * posts the fade-out through the shared delay handler. Detaching must therefore drop that
 * handler's callbacks as well as the subscription.
 */
package com.mivafen.mobile.room.avroom.widget.pk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView

import com.mivafen.mobile.R
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo

import io.reactivex.disposables.Disposable

/**
 * PK 结果图片：接收 RoomEvent(111)，显示 → 延迟 → 隐藏
 */
class PkResultView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    /* ---------------- 事件订阅 ---------------- */
    private var subscription: Disposable? = null
    /**
     * Main-thread handler shared with ResultAnimationListener for the delayed fadeOut; created on
     * first use.
     */
    internal val delay by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    override fun onAttachedToWindow() {
        // Subscribing only while attached ties the event stream to the window lifetime;
        // onDetachedFromWindow disposes it.
        subscription = IMNetEaseManager.get()
            .chatRoomEventObservable.subscribe { event: RoomEvent? ->
            if (event != null && event.event == 111) {
                showResult(event.pkResultInfo)
            }
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        subscription?.takeIf { it.isDisposed.not() }?.dispose()
        subscription = null
        // Drops a pending fadeOut so it cannot start an animation on a detached view.
        delay.removeCallbacksAndMessages(null)
        clearAnimation()
        super.onDetachedFromWindow()
    }

    /* ---------------- 动画 ---------------- */
    private fun showResult(pkResultInfo: PkResultInfo) {
        // Result code 3 shows nothing, and the view keeps whatever visibility it had.
        if (pkResultInfo.result == 3) return

        setImageResource(pkResultInfo.resultDrawable)
        visibility = VISIBLE
        startAnimation(createInAnim())
    }

    private fun createInAnim(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.anim_pk_result_in)
            .apply {
                setAnimationListener(
                    ResultAnimationListener(true, this@PkResultView)
                )
            }

    private fun createOutAnim(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.anim_pk_result_out)
            .apply {
                setAnimationListener(
                    ResultAnimationListener(false, this@PkResultView)
                )
            }

    internal fun fadeOut() {
        startAnimation(createOutAnim())
    }
}
