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
 * Bottom bar of the anchor in a video room: chat, mic, camera, beauty, the guests' mic requests,
 * gifts, share and tools. The request button shows a badge while requests wait.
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

    override fun setupViews() {
        setThrottleClickListener(binding.avatarImage) { throttleClick { bottomViewListenerWrapper?.onMessageClicked() } }
        setThrottleClickListener(binding.iconImage) { throttleClick { bottomViewListenerWrapper?.onMicClicked() } }
        setThrottleClickListener(binding.frameImage) { throttleClick { bottomViewListenerWrapper?.onCameraClicked() } }
        setThrottleClickListener(binding.bgImage) { throttleClick { bottomViewListenerWrapper?.onExtraAction() } }
        setThrottleClickListener(binding.contentFrame) { throttleClick { bottomViewListenerWrapper?.onLianMicroClicked() } }
        setThrottleClickListener(binding.svgaImage) { throttleClick { bottomViewListenerWrapper?.onGiftClicked() } }
        setThrottleClickListener(binding.cornerImage) { throttleClick { bottomViewListenerWrapper?.onShareClicked() } }
        setThrottleClickListener(binding.bottomBar) { throttleClick { bottomViewListenerWrapper?.onToolClicked() } }
        refreshMicState()
    }

    /** The request button shows only in rooms that take mic requests (not in auto-link calls). */
    fun updateRoomVisibility() {
        binding.contentFrame.isVisible = !AvRoomDataManager.get().isAutoLink
    }

    /**
     * enabled: requests are allowed; hasApplies: requests are waiting; applyOpen: the anchor has
     * mic requests switched on. The badge shows waiting requests while requests are on.
     */
    fun setControls(enabled: Boolean, hasApplies: Boolean, applyOpen: Boolean) {
        binding.contentFrame.isEnabled = enabled
        binding.contentFrame.isSelected = applyOpen
        binding.badgeImage.isVisible = hasApplies && applyOpen
    }

    fun updateApplyMicroState(enabled: Boolean, hasApplies: Boolean, applyOpen: Boolean) =
        setControls(enabled, hasApplies, applyOpen)

    override fun setMicBtnEnable(enable: Boolean) {
        binding.iconImage.isEnabled = enable
    }

    override fun setMicBtnOpen(open: Boolean) {
        binding.iconImage.isSelected = open
    }

    override fun setInputMsgBtnEnable(enable: Boolean) {
        binding.avatarImage.isEnabled = enable
    }
}
