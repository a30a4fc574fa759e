/*
 * Hosts a mic-apply tips view that slides in from the end edge and is removed after a delay.
 * setupMicContainerView adds the view and attaches SlideInListener. When the slide ends,
 * RemoveDelayListener starts a timer and stores its Disposable in this container. Detaching the
 * container disposes that timer, so a removal is never attempted after detach.
 */
package com.mivafen.mobile.room.avroom.widget.link

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import io.reactivex.disposables.Disposable
import micapply.MicApplyTipsView

class MicContainerView :  FrameLayout{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Pending delayed removal of the tips view, set by [RemoveDelayListener]. */
    internal var disposable: Disposable? = null

    /**
     * Cancels any pending delayed removal so the timer no longer holds this container after
     * detach.
     */
    override fun onDetachedFromWindow() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
        super.onDetachedFromWindow()
    }

    /**
     * Each call adds a new tips view on top of any views already present, aligned to the end edge.
     */
    fun setupMicContainerView(name: String?) {
        val context = context
        val tipsView = MicApplyTipsView(context)
        tipsView.setupMicApplyTipsView(name)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.END
        this.addView(tipsView, layoutParams)
        // Waits for the first layout, because the slide distance depends on the measured width.
        tipsView.viewTreeObserver.addOnGlobalLayoutListener(SlideInListener(tipsView, this@MicContainerView))
    }

}
