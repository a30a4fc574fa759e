/*
 * Plays a loading SVGA animation, found by file name in SvgaResourceCache, while the enter
 * transition is shown, and clears it when the view is hidden or detached.
 */
package com.mivafen.mobile.room.avroom.widget.enter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.svga.SvgaResourceCache
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.ext.loadValue

class EnterTransitionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SVGAImageView(context, attrs, defStyle) {

    init {
        // Both flags make the player clear its drawing after it stops or detaches, so the last
        // frame is not left on screen.
        clearsAfterDetached = true
        clearsAfterStop = true
    }

    override fun onDetachedFromWindow() {
        clear()
        stopAnimation()
        clearAnimation()
        super.onDetachedFromWindow()
    }

    fun setupEnterTransitionView(show: Boolean) {
        if (show) {
            visibility = View.VISIBLE
            loadValue(SvgaResourceCache.getInstance().findUrlByName("slave_enter_room_loading.svga"), true, 0, 0)
        } else {
            visibility = View.GONE
            clear()
            stopAnimation()
            clearAnimation()
        }
    }
}
