/*
 * Shows a room's theme-effect toggle icon and, while the effect is off, repeatedly plays a
 * spin-and-fade animation on a second image. Both refresh and incoming chat-room events lead to
 * updateButtonStyle. That method decides visibility from canManage and adminStateChanged, picks
 * the icon for the room pattern, and starts or stops the loop through updateAnimation. The loop is
 * a coroutine on the context's lifecycle scope that replays one AnimatorSet. The started flag, the
 * lifecycle observer and detach all stop it. refresh must run before the button can ever appear,
 * because canManage starts as null.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.ThemeEffectSwitchBinding
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.RoomInfo
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * 主题特效开关
 * */
class ThemeEffectSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        ThemeEffectSwitchBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * Holds the single room-event subscription; its size is checked on attach to avoid subscribing
     * twice.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until refresh runs; while null, updateButtonStyle always hides the view.
     */
    private var canManage: Boolean? = null
    /**
     * Once set, this overrides canManage: true shows the button whatever canManage is, and false
     * always hides it.
     */
    var adminStateChanged: Boolean? = null // 管理员身份变更
    /**
     * Gates the animation loop; the lifecycle observer sets it false on stop and true on start.
     */
    private var started = false

    init {
        disposables.add(IMNetEaseManager.get().chatRoomEventObservable.subscribe(::handleRoomEvent))
        initialize()
    }

    private fun initialize() {
        started = true
        setupAnimators()
    }

    private lateinit var rotationAnimator: ObjectAnimator
    private lateinit var alphaAnimator: ObjectAnimator
    private lateinit var animatorSet: AnimatorSet

    private fun setupAnimators() = with(binding.ivAnimEffect) {
        // 1440 degrees is four full turns in 4000 ms, with AccelerateInterpolator making the spin
        // speed up toward the end.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 1440f).apply {
            duration = 4000
            interpolator = AccelerateInterpolator()
        }

        // Keyframes fade in over the first 5% (200 ms of 4000), hold full opacity, then fade out
        // over the last 5%.
        alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.05f, 1f),
                Keyframe.ofFloat(0.95f, 1f),
                Keyframe.ofFloat(1f, 0f),
            ),
        ).apply {
            duration = 4000
        }

        animatorSet = AnimatorSet().apply {
            playTogether(rotationAnimator, alphaAnimator)
            // Cancelling an AnimatorSet also calls onAnimationEnd, so the image is hidden on both
            // completion and cancel.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivAnimEffect.visibility = View.GONE
                }
            })
        }
    }

    // 11：账号获得管理权限；12：账号失去管理权限；10：房间信息更新
    private fun handleRoomEvent(event: RoomEvent?) {
        event ?: return
        when (event.event) {
            11 -> {
                // Only acts when the event's account passes isOwner; it then redraws from the
                // current room info with the new admin flag.
                if (AvRoomDataManager.get().isOwner(event.account)) {
                    adminStateChanged = true
                    AvRoomDataManager.get().currentRoomInfo?.apply {
                        updateButtonStyle(roomPattern, isEffectSwitch)
                    }
                }
            }

            12 -> {
                if (AvRoomDataManager.get().isOwner(event.account)) {
                    adminStateChanged = false
                    AvRoomDataManager.get().currentRoomInfo?.apply {
                        updateButtonStyle(roomPattern, isEffectSwitch)
                    }
                }
            }

            // Events with a null roomInfo are ignored.
            10 -> event.roomInfo?.let {
                setButtonStyleByRoomInfo(it)
            }
        }
    }

    private var job: Job? = null

    /** 更新动画效果 */
    private fun updateAnimation(effectSwitch: Boolean): Unit = with(binding) {
        // visibility here is the switch's own visibility, not the image's; the loop runs only
        // while the switch is shown and effectSwitch is true.
        val anim = ivAnimEffect.takeIf { effectSwitch && visibility == VISIBLE } ?: run {
            ivAnimEffect.visibility = GONE
            job?.cancel()
            animatorSet.cancel()
            return
        }
        // Cancels any earlier loop so that repeated style updates never run two loops at once.
        job?.cancel()
        // If currentLifecycleScope returns null, no loop starts and job becomes null.
        job = currentLifecycleScope()?.launch(Dispatchers.Main) {
            delay(2.seconds.inWholeMilliseconds)
            // Timing is 2 s, then a 4 s animation every 10 s (leaving a 6 s pause). effectSwitch
            // is captured, so only started or the switch's visibility can end the loop.
            while (started && effectSwitch && visibility == VISIBLE) {
                anim.visibility = VISIBLE
                animatorSet.start()
                delay(10.seconds.inWholeMilliseconds)
            }
        }
    }

    private fun setButtonStyleByRoomInfo(roomInfo: RoomInfo) {
        updateButtonStyle(roomInfo.roomPattern, roomInfo.isEffectSwitch)
    }

    fun refresh() {
        val roomAdmin = AvRoomDataManager.get().isRoomAdmin()
        val roomOwner = AvRoomDataManager.get().isRoomOwner()
        // Either role is enough to allow managing.
        canManage = roomAdmin || roomOwner
        AvRoomDataManager.get().currentRoomInfo?.apply {
            updateButtonStyle(roomPattern, isEffectSwitch)
        }
    }

    /**
     * 更新按钮样式
     * @param effectSwitch 特效开关
     * */
    fun updateButtonStyle(roomPattern: Int, effectSwitch: Boolean) {
        canManage ?: run {
            isVisible = false
            return
        }

        // With no admin change recorded, canManage decides: false hides the view, and true falls
        // through.
        adminStateChanged ?: run {
            if (canManage == false) {
                isVisible = false
                return
            }
        }
        if (adminStateChanged == false) {
            isVisible = false
            return
        }
        // Only patterns 4 to 7 have open and close icons; any other pattern hides the switch and
        // stops the animation.
        when (roomPattern) {
            4 -> binding.ivAcceptSwitch.setImageResource(if (effectSwitch) R.mipmap.room_theme_effect_switch_open_4 else R.mipmap.room_theme_effect_switch_close_4)
            5 -> binding.ivAcceptSwitch.setImageResource(if (effectSwitch) R.mipmap.room_theme_effect_switch_open_5 else R.mipmap.room_theme_effect_switch_close_5)
            6 -> binding.ivAcceptSwitch.setImageResource(if (effectSwitch) R.mipmap.room_theme_effect_switch_open_6 else R.mipmap.room_theme_effect_switch_close_6)
            7 -> binding.ivAcceptSwitch.setImageResource(if (effectSwitch) R.mipmap.room_theme_effect_switch_open_7 else R.mipmap.room_theme_effect_switch_close_7)
            else -> {
                isVisible = false
                updateAnimation(false)
                return
            }
        }

        isVisible = true
        // The animation is the inverse of the switch state. For example, effectSwitch false leads
        // to updateAnimation(true), which starts the loop.
        updateAnimation(!effectSwitch)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init has already subscribed, so the first attach skips this. After detach clears the
        // subscription, the size is 0 and a new subscription is made.
        if (disposables.size() == 0) disposables.add(IMNetEaseManager.get().chatRoomEventObservable.subscribe(::handleRoomEvent))
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            started = true
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            started = false
            job?.cancel()
            animatorSet.cancel()
            binding.ivAnimEffect.visibility = GONE
            super.onStop(owner)
        }
    }

    override fun onDetachedFromWindow() {
        // The room-event subscription is released here and made again on re-attach.
        disposables.clear()
        // Stops the loop and any animation in progress so that nothing keeps running on a detached
        // view.
        job?.cancel()
        animatorSet.cancel()

        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
    }
}
