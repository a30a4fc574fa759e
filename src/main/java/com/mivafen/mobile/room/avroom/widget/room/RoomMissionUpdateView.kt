/*
 * Plays an SVGA animation that takes itself off screen when it ends. The callback set in init
 * hides the view and stops and clears the animation once playback finishes. Detaching from the
 * window also clears and stops it before the parent class runs its own detach.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.manager.svg.setCallback

/*
* 任务完成 提醒动画
* */
class RoomMissionUpdateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    init {
        // 从窗口移除时是否清空动画
        clearsAfterDetached = true
        // 停止动画时是否清空动画
        clearsAfterStop = true
        setCallback {
            // this@RoomMissionUpdateView is needed because inside the callback block this is the
            // callback, not the view.
            onFinished = { hideAndReset(this@RoomMissionUpdateView) }
        }
    }

    override fun onDetachedFromWindow() {
        clear()
        stopAnimation()
        clearAnimation()
        super.onDetachedFromWindow()
    }

    fun setupRoomMissionUpdateView(gal: Boolean) {
    }


    companion object {
        /**
         * Takes the view as a parameter because a companion function has no view instance of its
         * own.
         */
        private fun hideAndReset(missionUpdate: RoomMissionUpdateView) {
            missionUpdate.visibility = View.GONE
            missionUpdate.stopAnimation()
            missionUpdate.clearAnimation()
        }
    }


}
