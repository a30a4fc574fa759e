package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.VideoBottomWidgetBinding
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * Bottom bar of the anchor in a video room: chat, game, the guests' mic requests, PK and the
 * tools menu (mic, camera, music, share...). The request button shows a badge while requests wait.
 */
class VideoMasterBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomView(context, attrs, defStyleAttr) {

    private val binding: VideoBottomWidgetBinding =
        VideoBottomWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // the binding's fields follow its layout's ids: contentFrame rl_room_operate, cornerImage iv_room_msg_mark,
    // bgImage iv_room_game, bottomBar rl_room_lian_micro, frameImage iv_room_lian_micro, svgaImage
    // svga_room_lian_micro, iconImage iv_room_lian_micro_new, badgeImage iv_room_message, avatarImage iv_pk
    override fun setupViews() {
        setThrottleClickListener(binding.badgeImage) { throttleClick { bottomViewListenerWrapper?.onMessageClicked() } }
        setThrottleClickListener(binding.bgImage) { throttleClick { bottomViewListenerWrapper?.onGameClicked() } }
        setThrottleClickListener(binding.bottomBar) { throttleClick { bottomViewListenerWrapper?.onLianMicroClicked() } }
        setThrottleClickListener(binding.avatarImage) { throttleClick { bottomViewListenerWrapper?.onToolClicked() } }
        setThrottleClickListener(binding.contentFrame) { throttleClick { bottomViewListenerWrapper?.onMoreClicked() } }
        refreshMicState()
    }

    /** The request button shows only in rooms that take mic requests (not in auto-link calls). */
    fun updateRoomVisibility() {
        binding.bottomBar.isVisible = !AvRoomDataManager.get().isAutoLink
    }

    /**
     * enabled: requests are allowed; hasApplies: requests are waiting; applyOpen: the anchor has
     * mic requests switched on. The badge shows waiting requests while requests are on.
     */
    fun setControls(enabled: Boolean, hasApplies: Boolean, applyOpen: Boolean) {
        binding.bottomBar.isEnabled = enabled
        binding.bottomBar.isSelected = applyOpen
        binding.iconImage.isVisible = hasApplies && applyOpen
    }

    fun updateApplyMicroState(enabled: Boolean, hasApplies: Boolean, applyOpen: Boolean) =
        setControls(enabled, hasApplies, applyOpen)

    override fun setInputMsgBtnEnable(enable: Boolean) {
        binding.badgeImage.isEnabled = enable
    }
}
