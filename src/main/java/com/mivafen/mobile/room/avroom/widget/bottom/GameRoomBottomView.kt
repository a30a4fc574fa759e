package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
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

    private val binding: GameRoomBottomViewBinding =
        GameRoomBottomViewBinding.inflate(LayoutInflater.from(context))

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setupViews() {
        setThrottleClickListener(binding.viewFirst) { throttleClick { bottomViewListenerWrapper?.onMessageClicked() } }
        setThrottleClickListener(binding.viewSecond) { throttleClick { bottomViewListenerWrapper?.onGiftClicked() } }
        setThrottleClickListener(binding.viewThird) { throttleClick { bottomViewListenerWrapper?.onToolClicked() } }
        AvRoomDataManager.get().currentRoomInfo?.let { setInputMsgBtnEnable(it.publicChatSwitch == 0) }
    }

    override fun setInputMsgBtnEnable(enable: Boolean) {
        binding.viewFirst.isEnabled = enable
    }

    override fun onDetachedFromWindow() {
        binding.svgaImageView.stopAnimation()
        super.onDetachedFromWindow()
    }
}
