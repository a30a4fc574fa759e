/*
 * Video-room bottom bar that inflates its layout by data binding into itself at construction.
 * setupViews has to be called to wire the throttled clicks to the base bottomViewListenerWrapper,
 * apply the room's public chat switch, refresh the unread indicator and start the free-call check.
 * setupLianMicroView mirrors the AvRoomDataManager apply/in-progress state on the hand button and
 * effect animation. Detaching stops both animations, unbinds and drops the binding, so later calls
 * through binding do nothing.
 */
package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutRoomVideoSlaveBottomViewBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.viewmodel.FreeCouponViewModel
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.ext.setThrottleClickListener
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

class VideoSlaveBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomView(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout; the field
     * is nullable because it is cleared on detach.
     */
    private var binding: LayoutRoomVideoSlaveBottomViewBinding? =
        DataBindingUtil.inflate<LayoutRoomVideoSlaveBottomViewBinding>(
            LayoutInflater.from(context),
            R.layout.layout_room_video_slave_bottom_view,
            this,
            true
        )

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    override fun setupViews() {
        // Each handler goes through setThrottleClickListener and throttleClick, and it calls
        // bottomViewListenerWrapper so that the base logs its event before forwarding.
        binding?.imageMic.setThrottleClickListener {
            throttleClick {
                bottomViewListenerWrapper?.onMessageClicked()
            }
        }

        binding?.svgaAnimation.setThrottleClickListener {
            throttleClick {
                bottomViewListenerWrapper?.onGiftClicked()
            }
        }

        binding?.imageSpeaker.setThrottleClickListener {
            throttleClick {
                bottomViewListenerWrapper?.onShareClicked()
            }
        }

        binding?.layoutRight.setThrottleClickListener {
            throttleClick {
                bottomViewListenerWrapper?.onToolClicked()
            }
        }

        binding?.imageCamera.setThrottleClickListener {
            throttleClick {
                bottomViewListenerWrapper?.onGameClicked()
            }
        }

        // A publicChatSwitch of 0 enables the message input and any other value disables it; with
        // no current room, nothing is changed.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        roomInfo?.let {
            setInputMsgBtnEnable(it.publicChatSwitch == 0)
        }

        refreshState()
        // Each call creates a new view model and collector. Null emissions are skipped, and the
        // free background is only applied, never reverted here.
        val viewModel = FreeCouponViewModel()
        context.lifeScope()?.launch {
            viewModel.freeCallFlow.collect {
                it ?: return@collect
                if (it.freeCall) {
                    binding?.imageHand?.setBackgroundResource(R.drawable.sel_bg_room_lian_micro_free)
                }
            }
        }
        // Sends an empty string when there is no current room or uid.
        viewModel.checkIsFreeCall(AvRoomDataManager.get().currentRoomInfo?.uid?.toString() ?: "")
    }

    // Shows the unread indicator only while there are unread messages.
    override fun refreshState() {
        // The update runs only when a view-tree lifecycle owner is found. A missing message core
        // counts as 0 unread messages, which hides imageMore.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            binding?.imageMore?.isVisible =
                (CoreManager.getCore(IIMMessageCore::class.java)?.queryUnreadMsg() ?: 0) > 0
        }
    }

    override fun onDetachedFromWindow() {
        // Both SVGA views are stopped and cleared before unbinding so that no animation keeps
        // running on a detached view.
        binding?.svgaEffect?.run {
            clear()
            stopAnimation()
            clearAnimation()
        }
        binding?.svgaAnimation?.run {
            clear()
            stopAnimation()
            clearAnimation()
        }
        binding?.unbind()
        // After this, every binding?. call in this class becomes a no-op.
        binding = null
        super.onDetachedFromWindow()
    }

    fun setupLianMicroView(callback: OnClickListener) {
        // The stored value is read but not used.
        SharedPrefsHelper.getPreference("room_is_lian_micro_used", false) as Boolean
        // Applying for, or already being in, lian micro selects imageHand and plays svgaEffect;
        // otherwise imageHand is deselected and the effect is stopped.
        if (!AvRoomDataManager.get().isApplyLianMicro &&
            !AvRoomDataManager.get().isInLianMicro
        ) {
            binding?.imageHand?.isSelected = false
            binding?.svgaEffect?.stopAnimation()
        } else {
            binding?.imageHand?.isSelected = true
            binding?.svgaEffect?.startAnimation()
        }
        binding?.layoutLeft?.setOnClickListener(callback)
        // The click callback is attached even when isAutoLink hides layoutLeft, so it works again
        // if the view is shown later.
        if (AvRoomDataManager.get().isAutoLink) {
            binding?.layoutLeft?.gone()
        } else {
            binding?.layoutLeft?.visible()
        }
    }
}
