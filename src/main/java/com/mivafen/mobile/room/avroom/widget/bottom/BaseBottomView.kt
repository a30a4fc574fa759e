/*
 * A LinearLayout base for room bottom bars that routes button callbacks from subclasses to an
 * outside BottomViewListener. Subclasses call bottomViewListenerWrapper, which forwards every call
 * to wrapper and first logs a named event for gift, share, tool, message and game. refreshMicState
 * turns the RtcEngineManager role and mute flags into two overridable button setters, then
 * schedules onRoomStateChanged. While attached, the view is registered with CoreManager, so
 * user-info and recent-contact events reach the @CoreEvent methods and call refreshState.
 * Detaching unregisters the view and clears both listeners.
 */
package com.mivafen.mobile.room.avroom.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.mivafen.mobile.room.avroom.other.BottomViewListener
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager

abstract class BaseBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The outside listener that receives the forwarded clicks; it is set through
     * setBottomViewCommonListener and cleared on detach.
     */
    var wrapper: BottomViewListener? = null

    /**
     * Subclasses should call this object rather than wrapper so that the logged events are not
     * skipped; once it is nulled on detach, their safe calls do nothing.
     */
    var bottomViewListenerWrapper: BottomViewListener? = object : BottomViewListener {

        override fun onMicClicked() {
            wrapper?.onMicClicked()
        }

        override fun onSpeakerClicked() {
            wrapper?.onSpeakerClicked()
        }

        override fun onCameraClicked() {
            wrapper?.onCameraClicked()
        }

        override fun onLianMicroClicked() {
            wrapper?.onLianMicroClicked()
        }

        override fun onGiftClicked() {
            FirebaseStatisticManager.logEvent("room_click_gift")
            wrapper?.onGiftClicked()
        }

        override fun onShareClicked() {
            FirebaseStatisticManager.logEvent("room_click_share")
            wrapper?.onShareClicked()
        }

        override fun onToolClicked() {
            FirebaseStatisticManager.logEvent("room_click_tool")
            wrapper?.onToolClicked()
        }

        override fun onMessageClicked() {
            FirebaseStatisticManager.logEvent("room_click_message")
            wrapper?.onMessageClicked()
        }

        override fun onGameClicked() {
            FirebaseStatisticManager.logEvent("room_click_game")
            wrapper?.onGameClicked()
        }

        override fun onMoreClicked() {
            wrapper?.onMoreClicked()
        }

        override fun onExtraAction() {
            wrapper?.onExtraAction()
        }

        override fun onImageMoreClicked() {
            wrapper?.onImageMoreClicked()
        }

        override fun onHandClicked() {
            wrapper?.onHandClicked()
        }

        override fun onRoomStateChanged() {
            wrapper?.onRoomStateChanged()
        }
    }

    open fun setupViews() {}

    open fun refreshState() {}

    /**
     * Three outcomes: audience role gives a disabled, closed mic; a muted broadcaster gives an
     * enabled, closed mic; an unmuted broadcaster gives an enabled, open mic.
     */
    fun refreshMicState() {
        if (RtcEngineManager.get().isAudienceRole) {
            setMicBtnEnable(false)
            setMicBtnOpen(false)
        } else {
            if (RtcEngineManager.get().isMute) {
                setMicBtnEnable(true)
                setMicBtnOpen(false)
            } else {
                setMicBtnEnable(true)
                setMicBtnOpen(true)
            }
        }
        // onRoomStateChanged runs 50 ms later on the view's message queue, after both setter calls
        // have finished.
        this@BaseBottomView.postDelayed({
            onRoomStateChanged()
        }, 50)
    }

    open fun onRoomStateChanged() {}

    open fun setRemoteMuteOpen(open: Boolean) {}

    open fun setMicBtnEnable(enable: Boolean) {}

    open fun setMicBtnOpen(open: Boolean) {}

    open fun onExtraAction() {}

    open fun setInputMsgBtnEnable(enable: Boolean) {}

    open fun onGameClicked() {}

    open fun onMessageClicked() {}

    override fun onAttachedToWindow() {
        // Registration is what lets CoreManager deliver the @CoreEvent methods below;
        // onDetachedFromWindow removes it, so each attach is paired with one detach.
        CoreManager.addClient(this)
        super.onAttachedToWindow()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        refreshState()
    }

    override fun onDetachedFromWindow() {
        CoreManager.removeClient(this)
        // Re-attaching does not recreate this object, and setBottomViewCommonListener only resets
        // wrapper.
        bottomViewListenerWrapper = null
        wrapper = null
        super.onDetachedFromWindow()
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged(recentContact: MutableList<out RecentContact>?) {
        refreshState()
    }

    fun setBottomViewCommonListener(bottomViewListener: BottomViewListener?) {
        this.wrapper = bottomViewListener
    }
}
