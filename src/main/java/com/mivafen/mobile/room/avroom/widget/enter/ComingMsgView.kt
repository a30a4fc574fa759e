/*
 * Shows one queued room-entry banner at a time by sliding it across the screen, and passes entries
 * that carry a car image or video URL to an SvgaListener. showNextComingMsg takes the next entry
 * from AvRoomDataManager, fills the views through setupComingMsgView using one shared
 * SpannableStringBuilder, and starts the lazily built slide animator. When that animator ends, it
 * hides the view, clears showing and calls showNextComingMsg again while the queue is non-empty,
 * so one start drains the queue. The showing flag stops a second entry from starting mid-slide.
 */
package com.mivafen.mobile.room.avroom.widget.enter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.LayoutWidgetComingMsgBinding
import app.image.loadUrlByType
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.widget.UrlImageSpan
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.bean.RoomMemberComeInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.util.util.StringUtils
import kotlin.LazyThreadSafetyMode

class ComingMsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(
        context,
        attrs,
        defStyle
    ) {
    interface SvgaListener {
        fun playSvga(memberInfo: RoomMemberComeInfo)
    }
    var svgaListener: SvgaListener? = null
    private var binding: LayoutWidgetComingMsgBinding?
    private var currentInfo: RoomMemberComeInfo? = null
    /**
     * Set from the start of a slide until its onAnimationEnd, and showNextComingMsg does nothing
     * while it is true.
     */
    private var showing: Boolean = false
    private val imgLevelWidth: Int by lazy(LazyThreadSafetyMode.NONE) { dpToPx18(context) }
    private val imgVipWidth: Int by lazy(LazyThreadSafetyMode.NONE) { dpToPx25(context) }
    private val screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { screenWidthOf(context) }
    /**
     * One builder is reused for every entry, and each branch of setupComingMsgView clears it
     * before appending.
     */
    private val builder: SpannableStringBuilder by lazy(LazyThreadSafetyMode.NONE) { createBuilder() }
    private val objectAnimator: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) { createSlideAnimator(this, context) }

    init {
        binding = DataBindingUtil.inflate<LayoutWidgetComingMsgBinding>(
            LayoutInflater.from(context),
            R.layout.layout_widget_coming_msg,
            this, true
        )?.apply {
            messageText?.typeface = Typeface.createFromAsset(context.assets, "ACCIDENTAL_PRESIDENCYT.TTF")
        }
        // Forces left-to-right layout so the banner content is arranged the same way under
        // right-to-left locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    private fun appendMedal(s: String, vipSize: Boolean, view: TextView?) {
        view?.run {
            // The placeholder is 17 characters, which matches the length - 17 start of the span,
            // so the image span covers exactly this text. Changing one without the other misaligns
            // the span.
            builder.append("medal_placeholder")
            builder.setSpan(UrlImageSpan(context, s, view).apply {
                    // vipSize picks a 25 dp square icon, otherwise an 18 dp square.
                    fixedWidth = if (vipSize) imgVipWidth else imgLevelWidth
                    fixedHeight = if (vipSize) imgVipWidth else imgLevelWidth },
                builder.length - 17, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
    }

    private fun appendMedals(list: List<String>, vipSize: Boolean, view: TextView?) {
        if (!CollectionUtils.isEmpty(list)) { list.forEach { appendMedal(it, vipSize, view) } }
    }

    private fun setupComingMsgView(info: RoomMemberComeInfo) {
        LogUtil.d(TAG, "setupComingMsgView : $info")
        // A banner URL takes precedence over level state: the banner layout shows the image, the
        // text goes to titleText, and no medals are appended.
        if (!info.bannerBgUrl.isNullOrEmpty()) {
            builder.clear()
            binding?.run { layout?.visibility = View.GONE }
            binding?.run { bannerLayout?.visibility = View.VISIBLE }
            (binding?.icon).loadUrlByType(info.bannerBgUrl, ImageSizeType.NONE)
        } else if (info.isLevelState) {
            builder.clear()
            binding?.run { bannerLayout?.visibility = View.GONE }
            binding?.run { layout?.visibility = View.VISIBLE }
            // Level entries get their medals, at 18 dp, placed in front of the name in timeText.
            appendMedals(info.wear, false, binding?.run { timeText })
        }
        if (!info.bannerBgUrl.isNullOrEmpty() || info.isLevelState) {
            val selectBuilder = builder
            // Cuts the nickname to 8 characters for a VIP wearing two or more medals, and to 14
            // otherwise. A 20-character name from a VIP wearing three medals shows its first 8.
            val s = info.nickName.take(
                if (info.isVipState && CollectionUtils.isNotEmpty(info.wear) && info.wear.size > 1) 8
                else 14
            )
            val t = context.getString(R.string.user_enter_room_banner,s)
            with(selectBuilder) {
                append(t)
                // Colors only the text just appended, so the medal spans before it are left as
                // they are.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFD3B6)),
                    (length - t.length),
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (info.bannerBgUrl.isNullOrEmpty()) {
                binding?.run { timeText?.text = selectBuilder }
            } else binding?.run { titleText?.text = selectBuilder }
            if (info.isLevelState) binding?.run { this.messageText?.text = "LV.${info.videoRoomExperLevel}" }
        } else LogUtil.d(TAG, "isVipState : false ; isLevelState : false")
        currentInfo = info
    }

    fun showNextComingMsg() {
        if (showing) LogUtil.d(TAG, "isShowing : $showing")
        else {
            // Removes the entry from the queue whether or not it is shown below.
            val info = AvRoomDataManager.get().andRemoveFirstMemberComeInfo
            if (null != info) {
                val notClearScreen = AvRoomDataManager.get().isNotClearScreen
                val isLevelState = info.isLevelState
                val isEmpty = info.bannerBgUrl.isNullOrEmpty()
                // An entry skipped here, because isNotClearScreen is false or it has neither level
                // state nor a banner, starts no animation. Nothing then calls showNextComingMsg
                // for the rest of the queue until an outside caller does.
                if (notClearScreen && (isLevelState || !isEmpty)) {
                    showing = true
                    setupComingMsgView(info)
                    objectAnimator.start()
                }
                // Runs even when the banner was skipped, so car or video effects still play.
                svgaListener?.run {
                    if (StringUtils.isNotEmpty(info.carImgUrl) || StringUtils.isNotEmpty(info.mp4OrVapUrl)) playSvga(info)
                }
                return
            }
            // Reached only when the queue returned no entry.
            showing = false
            LogUtil.d(TAG, "dealUserComingMsg : error")
        }
    }

    override fun onDetachedFromWindow() {
        with(objectAnimator) {
            // Listeners are removed first because cancel still fires onAnimationEnd, which would
            // otherwise try to show the next entry on a view being torn down.
            removeAllListeners()
            cancel()
        }
        svgaListener = null
        currentInfo = null
        binding?.run {
            icon.setImageDrawable(null)
            timeText.text = ""
        }
        builder.clear()
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_LIMIT: Int = 8
        private fun dpToPx18(context: Context): Int {
            return DensityUtils.dip2px(context, 18F)
        }
        private fun dpToPx25(context: Context): Int {
            return DensityUtils.dip2px(context, 25F)
        }
        private fun screenWidthOf(context: Context): Int {
            return DensityUtils.getScreenWidth(context)
        }

        // Piecewise linear timing: fast slide in, near pause, fast slide out.
        private fun interpolateCurve(lowThreshold: Float, lowScale: Float, highThreshold: Float, midBase: Float, midSlope: Float, highBase: Float, highSlope: Float, t: Float): Float {
            // With the values used below, t = 0.16 gives 3 × 0.16 = 0.48. The middle piece adds
            // 0.06 × 0.79 = 0.0474 to reach 0.5274 at t = 0.95, and the last piece adds 9.452 ×
            // 0.05 = 0.4726 to reach 1.0. The curve is therefore continuous and ends exactly at
            // the target.
            if (t < lowThreshold) return lowScale * t
            if (t < highThreshold) return midBase + midSlope * (t - lowThreshold)
            return highBase + highSlope * (t - highThreshold)
        }

        private fun createBuilder() = SpannableStringBuilder()

        private fun createSlideAnimator(view: ComingMsgView, context: Context): ObjectAnimator {
            // Slides from the right screen edge to one banner width past the left edge. Over the
            // 4000 ms, the first 640 ms covers 48% of the path, the next 3160 ms only about 5%,
            // and the last 200 ms the remaining 47%.
            return ObjectAnimator.ofFloat(view, "translationX", view.screenWidth.toFloat(), -context.resources.getDimensionPixelOffset(
                R.dimen.layout_come_msg_width
            ).toFloat()
            ).apply { interpolator = TimeInterpolator { interpolateCurve(0.16f, 3f, 0.95f, 0.48f, 0.06f, 0.5274f, 9.452f, it)
                }
                duration = 4000L
                removeAllListeners()
                addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) { view.visibility = View.VISIBLE }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                            view.showing = false
                            if (AvRoomDataManager.get().memberComeSize > 0) view.showNextComingMsg()
                        }
                    })
            }
        }

                private const val TAG = "ComingMsgView"
    }
}
