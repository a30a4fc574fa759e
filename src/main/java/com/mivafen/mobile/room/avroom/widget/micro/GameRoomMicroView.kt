/*
 * Shows a rotating set of background images for a game-room mic seat, using a ViewFlipper inflated
 * once into this view. setupGameRoomMicroView rebuilds the flipper's pages from a URL list and
 * starts flipping only when there is more than one page. Detaching from the window empties the
 * flipper and drops the reference, so after that every flipper call here does nothing.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.pelridor.xchat_framework.util.util.UIUtils

class GameRoomMicroView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : MicroItemView(context, attrs, defStyleAttr) {

    private var viewFlipper: ViewFlipper? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_widget_room_game_micro,
            this,
            true
        )
        viewFlipper = findViewById(R.id.view_flipper)
    }

    private fun setContentVisible(visible: Boolean) {
        viewFlipper?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        this.viewFlipper?.clearAnimation()
        this.viewFlipper?.removeAllViews()
        this.viewFlipper = null
        super.onDetachedFromWindow()
    }

    /**
     * An empty or null list, or a context that fails the usability check, hides the flipper and
     * halts it instead of loading images. Otherwise old pages are removed, one page is inflated
     * per URL, and with two or more URLs the pages rotate; for example, one URL yields a single
     * static page.
     */
    fun setupGameRoomMicroView(srcList: List<String>?) {
        if (srcList.isNullOrEmpty() || !UIUtils.checkContextUsable(context)) {
            viewFlipper?.clearAnimation()
            viewFlipper?.stopFlipping()
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        viewFlipper?.removeAllViews()
        for (url in srcList) {
            // Inflated with attachToRoot false so the page is parented only by the flipper through
            // addView below.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_widget_room_game_background, this, false)
            val ivAvatarBackground: ImageView = view.findViewById(R.id.iv_avatar_background)
            ivAvatarBackground.loadUrlDefault(url)
            viewFlipper?.addView(view)
        }
        if (srcList.count() > 1) {
            viewFlipper?.startFlipping()
        } else {
            viewFlipper?.stopFlipping()
        }
    }

}
