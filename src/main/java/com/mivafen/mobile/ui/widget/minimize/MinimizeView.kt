/*
 * A floating, draggable widget stands for a minimized audio room. While it is attached to a
 * window, it listens to the chat room event stream. On an audio room event it shows itself with a
 * title, the owner's avatar and rotating and SVGA animations; other room types and events 2 and 32
 * hide it. The avatar comes from the user core's cache or, on a miss, from an async request.
 * Touches drag the view within the screen bounds, and a release soon after the press is forwarded
 * as a click to the delegate.
 */
package com.mivafen.mobile.ui.widget.minimize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import app.binding.MinimizeWidgetBinding
import app.image.loadUrlAsyncCore
import svga.SvgaLoader.load as loadSvgaFromAssets

import delegate.HandlerProvider

import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils

import io.reactivex.disposables.Disposable

class MinimizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every call site uses ?. on this, so a null delegate just skips the callback.
     */
    var _delegate: HandlerProvider? by WeakReferenceDelegate()
    /**
     * Set in onAttachedToWindow and disposed in onDetachedFromWindow, so there is one subscription
     * per attachment.
     */
    private var chatRoomSubscription: Disposable? = null

    // 触摸相关
    private var touchRawX = 0f
    private var touchRawY = 0f
    private var viewStartX = 0f
    private var viewStartY = 0f
    private var maxX = 0
    private var maxY = 0
    private var lastTouchTime = 0L
    /**
     * Milliseconds from ACTION_DOWN to ACTION_UP: a release after 120 ms counts as a click, and
     * one after 200 ms does not.
     */
    private val clickThreshold = 150

    // 参数
    private val screenWidth = DensityUtils.getScreenWidth(context)
    private val screenHeight = DensityUtils.getScreenHeight(context)
    /**
     * Serves as the lowest allowed y, so dragging never covers the status bar.
     */
    private var statusBarHeight = DensityUtils.getStatusBarHeight(context)

    private lateinit var binding: MinimizeWidgetBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_widget_minimize,
            this,
            true
        )
        // Before layout width is 0, so maxX here equals screenWidth; each ACTION_DOWN recomputes
        // it with the real width.
        updateBounds()
    }

    /**
     * 记录触摸按下位置
     */
    private fun recordTouchDown(event: MotionEvent) {
        // The view position and the raw pointer position at the press are stored so that moveView
        // can apply only the finger's delta.
        viewStartX = x
        viewStartY = y
        touchRawX = event.rawX
        touchRawY = event.rawY
    }

    private fun show(avatar: String, title: String) {
        visibility = VISIBLE
        // Clearing first restarts the rotation cleanly when show runs again while the view is
        // already visible.
        binding.blImage.clearAnimation()
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        rotate.interpolator = LinearInterpolator()
        binding.blImage.startAnimation(rotate)
        // Loading is asynchronous; on a parse error the SVGA view stays as it was.
        loadSvgaFromAssets("audio.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.svgaImage.apply {
                    setImageDrawable(drawable)
                    startAnimation()
                }
            }

            override fun onError() {}
        })
        binding.contentText.setText(title)
        loadUrlAsyncCore(binding.blImage, avatar, true)
    }

    // ==================== 事件处理 ====================

    /** ✅ 统一事件分发入口 */
    private fun handleRoomEvent(event: RoomEvent?) {
        // Null events and events with code 0 are dropped here.
        val e = event?.takeIf { it.event != 0 } ?: return
        when (e.event) {
            1 -> {
                // Event 1 without roomInfo does nothing.
                val roomInfo = e.roomInfo ?: return
                val roomType = roomInfo.type
                if (roomType == RoomInfo.ROOM_TYPE_AUDIO) {
                    show(roomInfo)
                } else {
                    hide()
                    LogUtil.d("RoomMinView", "roomType : $roomType")
                }
            }

            // Any code other than 1, 2 or 32 has no effect.
            2,
            32 -> hide()
        }
    }

    private fun handleClick() {
        val clickDuration = System.currentTimeMillis() - lastTouchTime
        // lastTouchTime is set on ACTION_DOWN: a press at t and a release at t+100 while visible
        // calls onMinimizeClick.
        if (clickDuration < clickThreshold && this.visibility == View.VISIBLE)
            _delegate?.onMinimizeClick()
    }

    private fun show(roomInfo: RoomInfo) {
        val id = roomInfo.erbanNo.toString()
        binding.titleText.setText(id)
        // The listener is set again on each show and replaces the previous one.
        binding.iconImage.setThrottleClickListener {
            throttleClick {
                _delegate?.onIconClick()
            }
        }

        val userCore = CoreManager.getCore(IUserCore::class.java)
        if (userCore != null) {
            val userInfo = userCore.getCacheUserInfoByUid(roomInfo.uid)
            if (userInfo != null) {
                val avatar = userInfo.avatar
                // The title falls back from the room title to the nick and then to the app name;
                // both request callbacks repeat this order.
                val title = if (StringUtils.isNotEmpty(roomInfo.title)) roomInfo.title
                else if (StringUtils.isNotEmpty(roomInfo.nick)) roomInfo.nick
                else context.getString(R.string.app_name)
                show(avatar, title)
                return
            }
        }
        // On a cache miss the user info is fetched; if that fails, the view still shows, with an
        // empty avatar.
        CoreManager.getCore(IUserCore::class.java)
            .requestUserInfo(roomInfo.uid, object : RequestCallback<UserInfo> {
                override fun onFailure(code: Int, msg: String?) {
                    val title = if (StringUtils.isNotEmpty(roomInfo.title)) roomInfo.title
                    else if (StringUtils.isNotEmpty(roomInfo.nick)) roomInfo.nick
                    else getContext().getString(R.string.app_name)
                    show("", title)
                }

                override fun onSuccess(msg: String?, userInfo: UserInfo?) {
                    val title = if (StringUtils.isNotEmpty(roomInfo.title)) roomInfo.title
                    else if (StringUtils.isNotEmpty(roomInfo.nick)) roomInfo.nick
                    else getContext().getString(R.string.app_name)
                    show(userInfo?.avatar ?: "", title)
                }
            })
    }

    // ==================== UI 位置逻辑 ====================

    private fun updateBounds() {
        // This keeps the right edge on screen: with screenWidth 1080 and width 200, maxX is 880.
        maxX = screenWidth - width
        // This reserves 70dp at the bottom; moveView also subtracts the view height from it.
        maxY = screenHeight - DensityUtils.dip2px(context, 70f)
    }

    private fun moveView(event: MotionEvent) {
        val tempX = viewStartX + event.rawX - touchRawX
        val tempY = viewStartY + event.rawY - touchRawY

        // Worked example: with viewStartX 100, a press at rawX 500 and a move to 1500, tempX is
        // 1100, which is clamped to maxX 880.
        x = tempX.coerceAtLeast(0f).coerceAtMost(maxX.toFloat())
        // y stays between statusBarHeight and maxY minus height, so the whole view remains above
        // the reserved bottom strip.
        y = tempY.coerceAtLeast(statusBarHeight.toFloat()).coerceAtMost((maxY - height).toFloat())
    }

    /** 隐藏收起视图 */
    fun hide() {
        binding.svgaImage.apply {
            clear()
            stopAnimation()
            clearAnimation()
        }
        // Once the view is GONE, handleClick ignores taps, because it requires the view to be
        // visible.
        visibility = GONE_VISIBILITY
    }



    // ==================== 生命周期 ====================

    override fun onAttachedToWindow() {
        chatRoomSubscription =
            IMNetEaseManager.get().chatRoomEventObservable.subscribe {
                handleRoomEvent(it)
            }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Disposing and clearing the field keeps a later re-attach from leaving a second live
        // subscription.
        chatRoomSubscription?.takeIf { !it.isDisposed }?.dispose()
        chatRoomSubscription = null
        super.onDetachedFromWindow()
    }

    // ==================== 触摸事件 ====================

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event returns false; every other action, including cancel, is consumed.
        return when (event?.action ?: return false) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                recordTouchDown(event)
                // Recomputed here because the view now has its laid-out width.
                updateBounds()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                moveView(event)
                true
            }

            MotionEvent.ACTION_UP -> {
                // A quick drag released within the threshold also counts as a click, since moves
                // do not reset lastTouchTime.
                handleClick()
                true
            }

            else -> true
        }
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }
}
