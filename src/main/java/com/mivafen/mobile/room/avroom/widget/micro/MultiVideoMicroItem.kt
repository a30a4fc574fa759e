/*
 * Manages the video view of one mic position in a multi-video room, choosing between the local
 * camera and a remote member's stream for that seat. A caller supplies a container with
 * setContainer, then calls refresh. refresh reads the seat's queue member from AvRoomDataManager.
 * If that member is the logged-in user, it renders the local surface; otherwise it adds an RTC
 * display view and binds the remote stream to it. ownerView and ownerRendered are shared by both
 * paths: a non-null ownerView makes refresh return early, and release clears both so the next
 * refresh rebuilds the view.
 */
package com.mivafen.mobile.room.avroom.widget.micro

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.NoOpLogHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.view.RtcDisplayView
import com.pelridor.xchat_framework.coremanager.CoreManager

class MultiVideoMicroItem(
    private val context: Context,
    private val micPosition: Int,
    private val account: String,
    private var role: Int
) {
    companion object {}

    /**
     * The display view now placed in the container. While it is non-null, refresh builds nothing
     * new, so release must run before the seat can be rendered again.
     */
    private var ownerView: RtcDisplayView? = null
    private var container: ViewGroup? = null
    /**
     * Set once a local or remote view has been bound; isCurrentMicUser requires it, and only
     * release resets it.
     */
    private var ownerRendered = false
    private var highlighted = false

    /**
     * With roomOwner true this renders the local camera surface into container. Otherwise it
     * re-reads the seat's queue entry and adds a display view for that member only if member and
     * mic info are both present; if either is missing, ownerView is left unchanged.
     */
    private fun refreshView(context: Context, roomOwner: Boolean) {
        LogUtil.i("room_log ---> IM", "createRoomOwnerView refreshView roomOwner : $roomOwner")
        if (roomOwner) {
            ownerView = SurfaceSource.renderOwnerSurfaceView(container)
            // Role 1 always mutes the local video stream here; other roles follow the user's own
            // stored mute choice.
            if (isOwner()) {
                LogUtil.i(
                    "room_log ---> IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = true"
                )
                muteLocalVideo(true)
            } else {
                LogUtil.i(
                    "room_log ---> IM",
                    "muteLocalVideoStream --> createRoomOwnerView -- muteLocalVideoStream -- mute = false"
                )
                // Mute and preview are set opposite to each other. With the stored flag true the
                // stream is muted, preview stops and container visibility is untouched; with it
                // false the stream is sent, preview runs and the container is shown.
                muteLocalVideo(AvRoomDataManager.get().isLocalVideoSteamMuteByMyself)
                setPreviewEnabled(!AvRoomDataManager.get().isLocalVideoSteamMuteByMyself)

                if (!AvRoomDataManager.get().isLocalVideoSteamMuteByMyself) {
                    setContainerVisible(true)
                }
            }
            ownerRendered = true
        } else {
            val roomQueueInfo = AvRoomDataManager.get()
                .getRoomQueueMemberInfoByMicPosition(micPosition)
            if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
                val queueAccount = roomQueueInfo.mChatRoomMember!!.account

                // Only when audioOrganization is 0 are all remote video streams unmuted and the
                // container shown; for any other value visibility stays as it was.
                if (RtcEngineManager.get().audioOrganization == 0) {
                    RtcEngineManager.get().muteAllRemoteVideoStreams(false)
                    setContainerVisible(true)
                }
                LogUtil.i(
                    "room_log ---> IM",
                    "MultiVideoMicroItemView : refreshView roomQueueInfo addRtcDisplayView11"
                )
                ownerView = RtcEngineManager.get().addRtcDisplayView(
                    null, R.id.video_surface_id_room_owner, false,
                    queueAccount, true, container, false, null
                )
            } else {
                LogUtil.i(
                    "room_log ---> IM",
                    "MultiVideoMicroItemView : refreshView roomQueueInfo == null"
                )
            }
        }
    }

    private fun releaseOwnerView() {
        LogUtil.i(
            "room_log ---> IM",
            "releaseOwnerView--"
        )
        ownerView?.release()
        ownerView = null
    }

    /**
     * Binds the remote stream of queueAccount to ownerView; if ownerView is null nothing happens
     * and ownerRendered stays false. The account must parse as an Int, because toInt throws
     * NumberFormatException otherwise.
     */
    private fun renderRemoteOwner(queueAccount: String) {
        ownerView?.apply {
            LogUtil.i(
                "room_log ---> IM",
                "renderRoomOwnerByRemote -- queueAccount : $queueAccount"
            )
            val remote = RtcEngineManager.get().createVideoDisplayCanvas(queueAccount.toInt(), this)
            RtcEngineManager.get().setupRemoteVideo(remote)
            setDisplayBackground(ContextCompat.getColor(this@MultiVideoMicroItem.context, R.color.transparent))
            ownerRendered = true
        }
    }

    private fun setDisplayBackground(color: Int) {
        ownerView?.apply {
            setBackgroundColor(color)
        }
    }

    fun setContainerVisible(isVisible: Boolean) {
        LogUtil.i(
            "room_log ---> IM",
            "hideDisplayView--"
        )
        container?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun isDifferentAccount(account: String) = this.account != account

    fun isOwner() = role == 1

    fun isAudience() = role == 0

    /**
     * True only when a view has been rendered and queueAccount equals the member now queued at
     * this position; a missing member or mic info gives false.
     */
    fun isCurrentMicUser(queueAccount: String): Boolean {
        val roomQueueInfo = AvRoomDataManager.get()
            .getRoomQueueMemberInfoByMicPosition(micPosition)
        if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
            if (ownerRendered && queueAccount == roomQueueInfo.mChatRoomMember!!.account) {
                return true
            }
        }
        return false
    }

    fun isHighlighted() = highlighted

    fun muteLocalVideo(isMute: Boolean) = RtcEngineManager.get().muteLocalVideoStream(isMute)

    fun stopCapture() {
        SurfaceSource.stopCapture()
    }

    fun refresh() {
        val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        LogUtil.d(
            "room_log ---> IM",
            "MultiVideoMicroItemView : refreshView roomQueueInfo == $roomQueueInfo"
        )
        if (roomQueueInfo?.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
            NoOpLogHelper.logMessage(
                "refreshView isOwner false has init $micPosition"
            )
            val queueAccount = roomQueueInfo.mChatRoomMember!!.account
            val authCore = CoreManager.getCore(IAuthCore::class.java)
            val currentUid = authCore?.currentUid?.toString()

            if (currentUid == queueAccount) {
                // 如果是本人在麦位上
                RtcEngineManager.get().setHomeVideoStreamingConfig(micPosition)

                LogUtil.d(
                    "room_log ---> IM",
                    "refreshView isOwner true"
                )
                // Returning here keeps repeated refreshes from creating a second surface, while
                // the streaming config above still runs on every call.
                if (ownerView != null) {
                    LogUtil.i(
                        "VideoMultiMicroView111",
                        "refreshView isOwner true has init"
                    )
                    return
                }
                refreshView(context, true)
            } else {
                if (ownerView != null) {
                    LogUtil.i(
                        "room_log ---> IM",
                        "refreshView isOwner false has init"
                    )
                    return
                }
                LogUtil.d(
                    "room_log ---> IM",
                    "refreshView isOwner false"
                )

                // Order matters: refreshView creates ownerView first, and renderRemoteOwner then
                // attaches the stream to it.
                refreshView(context, false)
                renderRemoteOwner(queueAccount!!)
            }
        } else {
            LogUtil.i(
                "room_log ---> IM",
                "MultiVideoMicroItemView : refreshView roomQueueInfo == null"
            )
        }
    }

    /**
     * 释放当前麦位的视图并重置状态
     */
    fun release() {
        LogUtil.i(
            "room_log ---> IM",
            "MultiVideoMicroItemView -- release"
        )
        // Once the view is released, a later refresh sees ownerView null and rebuilds it, and
        // isCurrentMicUser returns false until then.
        releaseOwnerView()
        ownerRendered = false
        highlighted = false
    }

    fun setRole(role: Int) {
        this.role = role
    }

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    fun setPreviewEnabled(enabled: Boolean) {
        RtcEngineManager.get().startPreview(enabled)
    }
}
