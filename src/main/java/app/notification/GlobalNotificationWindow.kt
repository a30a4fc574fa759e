/*
 * Shows a floating notification window built through XToast on the application context, anchored
 * bottom-end, spring-draggable and closed by outside touches. show must run before bind: show
 * inflates the layout and creates the toast once, then only re-shows it, while bind stores the
 * data and returns when no view exists yet. bind fills avatar, message and icon, loading remote
 * avatars through ImageRequestController into NotificationIconTarget, and starts or stops an
 * endless shake on the icon according to messageType. release cancels the shake and recycles the
 * toast.
 */
package app.notification

import com.bumptech.glide.request.target.DrawableImageViewTarget
import app.image.ImageRequestController
import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Application
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import activity.ActivityStack
import anim.SimpleAnimatorListener
import com.mivafen.mobile.R
import com.mivafen.mobile.global.bean.NotificationInfo
import com.hjq.xtoast.XToast
import com.hjq.xtoast.draggable.SpringDraggable
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_framework.util.config.BasicConfig


class GlobalNotificationWindow<T : NotificationInfo> {

    companion object

    private var toast: XToast<XToast<*>>? = null
    private var rootView: View? = null
    private var shakeAnimator: ObjectAnimator? = null

    /**
     * Written only by bind and read by the click handler at click time.
     */
    var info: T? = null
        private set
    var clickListener: ((T) -> Unit)? = null

    /**
     * Cancelling fires the animator's cancel listener, which resets the icon's rotation and scale
     * before the toast is recycled.
     */
    fun release() {
        shakeAnimator?.cancel()
        shakeAnimator = null
        toast?.recycle()
    }

    fun show() {
        val activity = ActivityStack.getInstance().bottomActivity
        // Nothing is built when the activity is missing, finishing or destroyed; show can be
        // called again later.
        if (activity.isNull() || activity!!.isFinishing || activity.isDestroyed) {
            LogUtil.i("GlobalNotificationWindow", "-->show-->no activity alive")
            return
        }
        if (rootView.isNull()) {
            // Inflated with the application context and no parent, so the view does not hold the
            // activity that was checked above.
            rootView = View.inflate(activity.applicationContext, R.layout.global_notification_layout, null)
            toast = XToast<XToast<*>>(BasicConfig.INSTANCE.appContext as Application)
            toast?.setContentView(rootView)
            toast?.setGravity(Gravity.BOTTOM or Gravity.END)
            toast?.setYOffset(120.dp2px())
            toast?.setDraggable(SpringDraggable())
            toast?.setOutsideTouchable(true)
            // Reads info at click time instead of capturing it, so this listener, set once,
            // delivers whatever was bound last; before any bind a click does nothing.
            toast?.setOnClickListener(R.id.root_layout, XToast.OnClickListener<ConstraintLayout> { _, _ ->
                val data = info
                if (data != null) {
                    clickListener?.invoke(data)
                }
            })
            toast?.show()
        } else {
            toast?.show()
        }
    }

    fun bind(data: T) {
        info = data
        // Before show has inflated the view only info is kept; the views are filled by a later
        // bind.
        val rootView = rootView ?: return
        val avatarView = rootView.findViewById<ImageView>(R.id.iv_avatar)
        val msgView = rootView.findViewById<TextView>(R.id.tv_msg)
        val iconView = rootView.findViewById<ImageView>(R.id.iv_img)
        val url = data.avatar
        // Without an avatar URL the default image and side icon are applied at once; otherwise the
        // side icon waits until NotificationIconTarget receives the avatar.
        if (url.isNull()) {
            avatarView.setImageResource(data.defaultIcon)
            applyIcon(data, iconView)
        } else {
            ImageRequestController.with(rootView.context)
                .load(url)
                .into(NotificationIconTarget(avatarView, this, data, iconView))
        }
        val message = data.msg
        if (null !== message) {
            msgView.text = message
            msgView.visible()
        } else {
            msgView.gone()
        }
        val messageType = data.messageType
        val isDynamic = messageType.takeIf { it == 1 } != null
        // Only messageType 1 shakes; any other value cancels the shake and restores the icon's
        // rest pose.
        if (isDynamic) {
            startShake(iconView)
        }
        if (!isDynamic) {
            shakeAnimator?.cancel()
            shakeAnimator = null
            resetTransform(iconView)
        }
    }

    private fun applyIcon(info: NotificationInfo, view: ImageView) {
        val icon = info.icon
        // Positive values are used as drawable resource ids; zero or negative hides the icon view.
        if (icon.takeIf { it > 0 } != null) {
            view.setImageResource(icon)
            view.visible()
        } else view.gone()
    }

    private fun startShake(view: View) {
        // The previous animator is cancelled first, so at most one shake runs per window.
        shakeAnimator?.cancel()
        shakeAnimator = createShakeAnimator(view)?.also {
            it.addListener(object : SimpleAnimatorListener() {

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    resetTransform(view)
                }
            })
            // Repeats one 2.5 s cycle after another until bind, startShake or release cancels it.
            it.repeatCount = ValueAnimator.INFINITE
            it.start()
        }
    }

    private fun resetTransform(view: View) {
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private var scaleXHolder: PropertyValuesHolder? = null
    private var scaleYHolder: PropertyValuesHolder? = null
    private var rotationHolder: PropertyValuesHolder? = null

    private fun createShakeAnimator(view: View?, shakeIntensity: Float = 5f): ObjectAnimator? {
        if (view == null) return null
        // Holders are built on the first call and reused afterwards. Fractions are of the 2500 ms
        // cycle: the icon shrinks to 90% by 250 ms, holds to 500 ms, grows to 110% by 750 ms,
        // holds until 2250 ms, then returns to full size.
        if (scaleXHolder == null) {
            scaleXHolder = PropertyValuesHolder.ofKeyframe(
                LinearLayout.SCALE_X,
                Keyframe.ofFloat(0f, 1.00f),  // Start with normal size
                Keyframe.ofFloat(0.1f, 0.90f), // Shrink slightly
                Keyframe.ofFloat(0.2f, 0.90f),
                Keyframe.ofFloat(0.3f, 1.10f),
                Keyframe.ofFloat(0.4f, 1.10f),  // Hold
                Keyframe.ofFloat(0.5f, 1.10f),
                Keyframe.ofFloat(0.6f, 1.10f),
                Keyframe.ofFloat(0.7f, 1.10f),
                Keyframe.ofFloat(0.8f, 1.10f),
                Keyframe.ofFloat(0.9f, 1.10f),
                Keyframe.ofFloat(1f, 1f)
            )
        }
        // Same keyframes as the X scale, so the icon scales evenly.
        if (scaleYHolder == null)
            scaleYHolder = PropertyValuesHolder.ofKeyframe(
                LinearLayout.SCALE_Y,
                Keyframe.ofFloat(0f, 1.00f),  // Start with normal size
                Keyframe.ofFloat(0.1f, 0.90f), // Shrink slightly
                Keyframe.ofFloat(0.2f, 0.90f),
                Keyframe.ofFloat(0.3f, 1.10f),
                Keyframe.ofFloat(0.4f, 1.10f),  // Hold
                Keyframe.ofFloat(0.5f, 1.10f),
                Keyframe.ofFloat(0.6f, 1.10f),
                Keyframe.ofFloat(0.7f, 1.10f),
                Keyframe.ofFloat(0.8f, 1.10f),
                Keyframe.ofFloat(0.9f, 1.10f),
                Keyframe.ofFloat(1f, 1f)
            )
        // Rotation wobble, scaled by shakeIntensity
        if (rotationHolder == null) {
            // With the default intensity 5 the icon swings between -15 and +15 degrees and returns
            // to 0 at the end of the cycle. Because the holder is cached, only the first call's
            // shakeIntensity takes effect.
            rotationHolder = PropertyValuesHolder.ofKeyframe(
                LinearLayout.ROTATION,
                Keyframe.ofFloat(0f, 0f), // Start
                Keyframe.ofFloat(0.1f, -3 * shakeIntensity),
                Keyframe.ofFloat(0.2f, -3 * shakeIntensity),
                Keyframe.ofFloat(0.3f, 3 * shakeIntensity),
                Keyframe.ofFloat(0.4f, -3 * shakeIntensity),
                Keyframe.ofFloat(0.5f, 3 * shakeIntensity),
                Keyframe.ofFloat(0.6f, -3 * shakeIntensity),
                Keyframe.ofFloat(0.7f, 3 * shakeIntensity),
                Keyframe.ofFloat(0.8f, -3 * shakeIntensity),
                Keyframe.ofFloat(0.9f, 3 * shakeIntensity),
                Keyframe.ofFloat(1f, 0f)  // Return to center
            )
        }
        return ObjectAnimator.ofPropertyValuesHolder(
            view, scaleXHolder, scaleYHolder, rotationHolder
        ).setDuration(2_500)
    }

    fun postDelayed(block: () -> Unit, timeout: Long) {
        // Runs on the root view's message queue; if show never inflated the view, the block is
        // dropped without running.
        rootView?.postDelayed({ block() }, timeout)
    }

    /**
     * Image target for the avatar that also applies the side icon once a drawable is set, so both
     * appear together.
     */
    class NotificationIconTarget(
        private val imageView: ImageView,
        private val window: GlobalNotificationWindow<*>,
        private val info: NotificationInfo,
        private val iconView: ImageView,
    ) : DrawableImageViewTarget(imageView) {

        /**
         * Uses the info captured when the load began, so a later bind does not change which icon
         * this load applies.
         */
        override fun setResource(resource: Drawable?) {
            imageView.setImageDrawable(resource)
            window.applyIcon(info, iconView)
        }
    }
}
