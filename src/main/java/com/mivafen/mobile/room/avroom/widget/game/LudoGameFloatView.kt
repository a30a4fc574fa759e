/*
 * A draggable floating game icon: a touch drags it around the screen, held below the status bar,
 * and a press released within 150 ms calls the click listener. onTouchEvent sends down, move, up
 * and cancel to handlers that share state saved on down: the start position, the raw touch point
 * and the press time. setGameUrl picks the icon image from whichever game constant the URL
 * contains, or hides the view.
 */
package com.mivafen.mobile.room.avroom.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.mivafen.mobile.R
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.constant.BaseUrl

class LudoGameFloatView : AppCompatImageView {
    private var startX = 0f
    private var startY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Rightmost allowed x, which is screen width minus this view's width. It is refreshed on every
     * down because width is still 0 when the constructor runs.
     */
    private var maxX = 0
    private var screenHeight = 0
    private var isDragging = false

    private var mClickListener: FloatClickListener? = null
    private val clickInterval = 150
    private var pressTime: Long = 0
    /**
     * Smallest allowed y, the status bar height, so the icon cannot be dragged under the status
     * bar.
     */
    private var topLimit = 0

    private var url: String? = null

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle) {
        topLimit = DensityUtils.statusBarHeight(ctx)
        updateBounds()
    }

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    fun interface FloatClickListener {
        fun onClick()
    }

    private fun handleDown(event: MotionEvent) {
        // Set on down and cleared on up or cancel, so a plain tap also reads as dragging while the
        // finger is down.
        isDragging = true
        pressTime = System.currentTimeMillis()
        saveTappedPosition(event)
        updateBounds()
    }

    private fun saveTappedPosition(event: MotionEvent) {
        startX = x
        startY = y
        downRawX = event.rawX
        downRawY = event.rawY
    }

    private fun handleMove(event: MotionEvent) {
        // Offset by the finger's travel from the saved start. With startX 100, down rawX 300 and
        // rawX 250 the result is 50; with maxX 980, a rawX of 1500 gives 1300, clamped to 980.
        var moveX = startX + event.rawX - downRawX
        if (moveX < 0) moveX = 0f
        if (moveX > maxX) moveX = maxX.toFloat()
        x = moveX
        var moveY = startY + event.rawY - downRawY
        if (moveY < topLimit) moveY = topLimit.toFloat()
        if (moveY > screenHeight - height) moveY = (screenHeight - height).toFloat()
        y = moveY
    }

    private fun hideView() {
        visibility = GONE
        setImageResource(0)
    }

    private fun showView() {
        visibility = VISIBLE
    }

    /**
     * Only elapsed time decides a click, not distance. Released 120 ms after down it fires, at 200
     * ms it does not, however far the icon moved.
     */
    private fun handleUp() {
        isDragging = false
        // A short press counts as a click
        if (System.currentTimeMillis() - pressTime < clickInterval && visibility == VISIBLE) {
            mClickListener?.onClick()
        }
    }

    /**
     * Returns 0 only for a null url. Any non-null url that matches none of the first three
     * constants falls through to the bejeweled icon.
     */
    private fun getImageRes(url: String?): Int {
        var res = 0
        if (url != null) {
            if (url.contains(BaseUrl.FISH_HALF)) {
                res = R.mipmap.ic_fishing
            } else if (url.contains(BaseUrl.SLOT_HALF)) {
                res = R.mipmap.ic_slot_machine
            } else if (url.contains(BaseUrl.AIRCRAFT_HALF)) {
                res = R.mipmap.ic_plane_war
            } else {
                res = R.mipmap.ic_bejeweled
            }
        }
        return res
    }

    private fun updateImageRes(url: String?) {
        val resId = getImageRes(url)
        if (resId == 0) {
            hideView()
        } else {
            setImageResource(resId)
            showView()
        }
    }

    private fun updateBounds() {
        maxX = DensityUtils.screenWidth(context!!) - width
        screenHeight = DensityUtils.screenHeight(context!!)
    }

    fun isDragging(): Boolean {
        return isDragging
    }

    /**
     * The visibility flag decides first: false hides the icon whatever the url, and true shows it
     * unless the url is null.
     */
    fun setGameUrl(visibility: Boolean, url: String?) {
        this.url = url
        if (visibility) {
            updateImageRes(url)
        } else {
            hideView()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleDown(event)
            MotionEvent.ACTION_MOVE -> handleMove(event)
            MotionEvent.ACTION_UP -> handleUp()
            MotionEvent.ACTION_CANCEL -> isDragging = false
        }
        // Every event is consumed, including ones with no handler, so the move and up events of a
        // gesture keep coming to this view.
        return true
    }

    fun setOnLudoGameFloatClickListener(listener: FloatClickListener?) {
        mClickListener = listener
    }
}
