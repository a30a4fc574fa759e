/*
 * Inflates the game room's bottom layout directly into this bar and, in setupViews, wires three
 * buttons to bottomViewListenerWrapper through throttleClick. The chat button's enabled state
 * follows the current room's public chat switch, and the bar's SVGA animation is stopped when the
 * view leaves the window.
 */
package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.mivafen.mobile.R
import app.binding.GameRoomBottomViewBinding
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * Bottom bar of the game room: the chat box, gifts and the room tools, each through
 * bottomViewListenerWrapper.
 */
class GameRoomBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomView(context, attrs, defStyleAttr) {

    // a <merge> layout: its views join this bar
    private val binding: GameRoomBottomViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_room_bottom_view, this, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    override fun setupViews() {
        setThrottleClickListener(binding.viewFirst) { throttleClick { bottomViewListenerWrapper?.onMessageClicked() } }
        setThrottleClickListener(binding.viewSecond) { throttleClick { bottomViewListenerWrapper?.onGiftClicked() } }
        setThrottleClickListener(binding.viewThird) { throttleClick { bottomViewListenerWrapper?.onToolClicked() } }
        // The chat button is enabled only when publicChatSwitch is 0, so any other value disables
        // it. With no current room this step is skipped and the button keeps its layout state.
        AvRoomDataManager.get().currentRoomInfo?.let { setInputMsgBtnEnable(it.publicChatSwitch == 0) }
    }

    override fun setInputMsgBtnEnable(enable: Boolean) {
        binding.viewFirst.isEnabled = enable
    }

    override fun onDetachedFromWindow() {
        // Stopped before super so the animation does not keep playing after the bar is gone from
        // the screen.
        binding.svgaImageView.stopAnimation()
        super.onDetachedFromWindow()
    }
}
