/*
 * Container with a text label and an SVGA wave animation that marks a live room. The constructor
 * inflates the layout and applies the styled background and text colour. setupDynamicView then
 * switches between a hidden, cleared state and a visible one that plays the wave, decoding it from
 * assets when none is loaded. Detaching from the window stops and clears the animation.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.ext.inflate
import com.pelridor.xchat_core.manager.svg.decodeFromAssets
import widgetattrs.Styleable

class DynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var svgaWaveView: SVGAImageView? = null
    private var contentText: AppCompatTextView? = null

    @DrawableRes
    private var backgroundResId: Int = 0

    @ColorInt
    private var textColor: Int = 0

    init {
        inflate(R.layout.layout_widget_dynamic_view)
        svgaWaveView = findViewById(R.id.svga_wave)
        contentText = findViewById(R.id.tv_content)
        context.obtainStyledAttributes(attrs, Styleable.DynamicView).run {
            // A missing background attribute yields -1, which the code below replaces with the
            // rounded white shape; a missing text colour falls back to white.
            backgroundResId = getResourceId(0, -1)
            textColor = getColor(1, ContextCompat.getColor(context, R.color.white))
            recycle()
        }
        setBackgroundResource(
            if (backgroundResId == -1)
                R.drawable.shape_white_r_8
            else
                backgroundResId
        )
        contentText?.setTextColor(textColor)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d(this::class.java.simpleName, "onDetachedFromWindow --")
        // Stops and clears the wave so it does not keep playing after the view leaves the window.
        svgaWaveView?.run {
            clear()
            stopAnimation()
            clearAnimation()
        }
        super.onDetachedFromWindow()
    }

    fun setupDynamicView(roomOpenFlag: Boolean) {
        if (!roomOpenFlag) {
            visibility = View.GONE
            contentText?.text = ""
            svgaWaveView?.stopAnimation()
            LogUtil.d(this::class.java.simpleName, "setupDynamicView -- roomOpenFlag status : $roomOpenFlag.")
            return
        }
        visibility = View.VISIBLE
        contentText?.text = context.getString(R.string.rank_on_live)
        svgaWaveView?.run {
            // An existing drawable is reused and only restarted if idle, so the asset is not
            // decoded again on every call.
            if (drawable != null) {
                if (!this.isAnimating) startAnimation()
            } else {
                // Inside the decode block this refers to the block's receiver, so the image view
                // is captured here first.
                val view = this
                decodeFromAssets {
                    assetsName = "microredwave.svga"
                    onComplete { videoItem ->
                        view.setVideoItem(videoItem)
                        // The result may arrive after the view was detached, hidden or already
                        // started, so playback begins only when it is attached, VISIBLE and idle.
                        if (!view.isAnimating && view.isAttachedToWindow &&
                            this@DynamicView.visibility == View.VISIBLE
                        ) {
                            view.startAnimation()
                        }
                    }
                    onError { error -> LogUtil.d(this@DynamicView::class.java.simpleName, error) }
                }
            }
        }
    }
}
