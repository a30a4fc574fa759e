package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.RoomAudioBottomViewBinding
import com.mivafen.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

/**
 * Bottom bar of the voice room. Each button goes through bottomViewListenerWrapper: the chat box,
 * the own mic, the speaker, gifts, share, tools, games and the exit menu. The mic and speaker
 * buttons show their state as selected.
 */
class AudioBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomView(context, attrs, defStyleAttr) {

    private val binding: RoomAudioBottomViewBinding =
        RoomAudioBottomViewBinding.inflate(LayoutInflater.from(context))

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        addView(binding.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // the binding's fields follow its layout's ids: ivEffect iv_room_send_msg, ivCover icon_room_open_mic,
    // ivIcon icon_room_open_remote_mic, svgaEffect icon_room_send_gift, ivBadge icon_room_invert_camera,
    // ivHeadwear icon_room_video_open, ivBg icon_room_beauty, ivAvatarFrame icon_room_face,
    // container rl_private_chat, ivStar iv_room_msg_mark, ivClose rl_room_operate
    override fun setupViews() {
        setThrottleClickListener(binding.ivEffect) { throttleClick { bottomViewListenerWrapper?.onMessageClicked() } }
        setThrottleClickListener(binding.ivCover) { throttleClick { bottomViewListenerWrapper?.onMicClicked() } }
        setThrottleClickListener(binding.ivIcon) { throttleClick { bottomViewListenerWrapper?.onSpeakerClicked() } }
        setThrottleClickListener(binding.svgaEffect) { throttleClick { bottomViewListenerWrapper?.onGiftClicked() } }
        setThrottleClickListener(binding.ivBadge) { throttleClick { bottomViewListenerWrapper?.onCameraClicked() } }
        setThrottleClickListener(binding.ivHeadwear) { throttleClick { bottomViewListenerWrapper?.onLianMicroClicked() } }
        setThrottleClickListener(binding.ivBg) { throttleClick { bottomViewListenerWrapper?.onExtraAction() } }
        setThrottleClickListener(binding.ivAvatarFrame) { throttleClick { bottomViewListenerWrapper?.onHandClicked() } }
        setThrottleClickListener(binding.container) { throttleClick { RoomPersonalChatDialog.launch(context) } }
        setThrottleClickListener(binding.ivClose) { throttleClick { bottomViewListenerWrapper?.onImageMoreClicked() } }
        AvRoomDataManager.get().currentRoomInfo?.let { setInputMsgBtnEnable(it.publicChatSwitch == 0) }
        refreshMicState()
        refreshState()
    }

    /** The unread dot shows while private messages are unread. */
    override fun refreshState() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            binding.ivStar.isVisible = (CoreManager.getCore(IIMMessageCore::class.java)?.queryUnreadMsg() ?: 0) > 0
        }
    }

    /** On a mic seat: the own mic button shows. */
    override fun onExtraAction() {
        binding.ivCover.isVisible = true
    }

    /** Off the mic seats: no own mic button. */
    override fun onMessageClicked() {
        binding.ivCover.isVisible = false
    }

    override fun setMicBtnEnable(enable: Boolean) {
        binding.ivCover.isEnabled = enable
    }

    override fun setMicBtnOpen(open: Boolean) {
        binding.ivCover.isSelected = open
    }

    override fun setRemoteMuteOpen(open: Boolean) {
        binding.ivIcon.isSelected = open
    }

    override fun setInputMsgBtnEnable(enable: Boolean) {
        binding.ivEffect.isEnabled = enable
    }
}
