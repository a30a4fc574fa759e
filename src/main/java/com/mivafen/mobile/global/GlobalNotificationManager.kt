/*
 * Drives one reusable notification window from three sources: chat-room events, incoming
 * video-call events and recent-contact changes. The singleton's init subscribes to the room event
 * stream, binds a call listener to the current top activity, runs the entry permission check, and
 * registers with CoreManager so the @CoreEvent method receives IM updates. Each source rewrites
 * the NotificationInfo the window already holds, or a fresh one, and passes it to
 * postNotification. That method binds it only while notificationEnable is set or the item's
 * priority is at least 1. createQueue builds the window lazily, and until then every post does
 * nothing because notificationQueue is null.
 */
package com.mivafen.mobile.global

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import activity.ActivityStack
import app.notification.GlobalNotificationWindow
import com.mivafen.mobile.R
import com.mivafen.mobile.global.bean.NotificationInfo
import com.mivafen.mobile.ui.JumpActivity
import com.mivafen.mobile.ui.videocall.VideoCallBusinessHandler
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.session.activity.PersonalChatActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.preview.PreviewLiveManage
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * 全局通知/悬浮窗管理
 * - 管理单条复用的全局通知队列
 * - 管理悬浮窗权限
 * - 管理 IM 消息广播
 * - 管理视频聊天广播
 */
class GlobalNotificationManager private constructor() {

    /**
     * Set by createQueue and released, but not set back to null, by clearNotifications. Its info
     * is the item currently bound, and all three sources reuse it.
     */
    private var notificationQueue: GlobalNotificationWindow<NotificationInfo>? = null
    private var chatRoomEventDisposable: Disposable? = null
    /**
     * Only room events 93 and 92 change this, turning it on and off. While it is false, only items
     * with priority of at least 1 reach the window.
     */
    private var notificationEnable = false
    private var floatWindowHelper: FloatWindowPermissionHelper? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent getInstance calls share one
         * instance and init runs once.
         */
        private val instanceLazy = lazy { createInstance() }

        private fun createInstance(): GlobalNotificationManager {
            return GlobalNotificationManager()
        }

        fun getInstance(): GlobalNotificationManager = instanceLazy.value
    }

    init {
        CoreManager.removeClient(this)
        chatRoomEventDisposable = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { roomEvent -> handleRoomEvent(roomEvent) }
        registerVideoCallListener()
        initFloatWindowHelper()
        // Because init runs once, the entry-count check runs once per singleton.
        floatWindowHelper?.checkEnterFloatPermission()
        CoreManager.addClient(this)
    }

    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        val currentUser = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        // Only logged-in users with isGril react. Events other than 92 and 93 fall through the
        // when unchanged.
        if (currentUser == null || !currentUser.isGril || roomEvent == null) return
        when (roomEvent.event) {
            93 -> {
                if (currentUser.isGril) {
                    notificationEnable = true
                    showFloatingNotification()
                }
                if (isNull(AvRoomDataManager.get().currentRoomInfo)) {
                    PreviewLiveManage.getInstance().leaveChannel()
                }
            }
            92 -> {
                if (currentUser.isGril) {
                    notificationEnable = false
                    clearNotifications()
                }
            }
        }
    }

    private fun createQueue() {
        if (notificationQueue == null) {
            notificationQueue = GlobalNotificationWindow<NotificationInfo>()
            observeQueue()
        }
    }

    private fun initFloatWindowHelper() {
        if (isNull(floatWindowHelper)) {
            floatWindowHelper = FloatWindowPermissionHelper()
        }
    }

    private fun registerVideoCallListener() {
        val currentActivity = ActivityStack.getInstance().getTopFragmentActivity()
        // The listener is bound only if the top activity is a FragmentActivity when the singleton
        // is built. Otherwise this instance receives no call events.
        if (currentActivity is FragmentActivity) {
            VideoCallManager.instance.bindLifecycle(currentActivity, object : VideoCallBusinessHandler.CallEventListener {
                override fun onReceiveCall(videoCallInfo: VideoCallInfo) {
                    // The avatar is read before reset so that a type 7 event can keep the picture
                    // of the preceding call. If the window does not exist yet, a detached
                    // NotificationInfo is filled and its post is dropped.
                    val queuedInfo = notificationQueue?.info ?: NotificationInfo()
                    val existingAvatar = queuedInfo.avatar
                    queuedInfo.reset()
                    when (videoCallInfo.type) {
                        // Type 1 creates the window and uses priority 1, so it binds even while
                        // notificationEnable is false. Type 7 sets no priority and binds only if
                        // reset leaves one of at least 1 or notifications are enabled. Any other
                        // type resets the held item without posting.
                        1 -> {
                            createQueue()
                            queuedInfo.avatar = videoCallInfo.avatar
                            queuedInfo.uid = videoCallInfo.matchUid
                            queuedInfo.action = 0
                            queuedInfo.messageType = 1
                            queuedInfo.icon = R.drawable.icon_call_window
                            queuedInfo.priority = 1
                            postNotification(queuedInfo)
                        }
                        7 -> {
                            queuedInfo.avatar = existingAvatar
                            queuedInfo.uid = videoCallInfo.matchUid
                            queuedInfo.action = 1
                            queuedInfo.messageType = 2
                            queuedInfo.icon = R.drawable.icon_call_cancel_window
                            postNotification(queuedInfo)
                        }
                    }
                }
            })
        }
    }

    private fun observeQueue() {
        notificationQueue?.clickListener = { info ->
            val activity: Activity? = ActivityStack.getInstance().getBottomActivity()
            when (info.action) {
                0 -> {
                    activity?.let {
                        it.lifeScope()?.launch {
                            it.startActivity(Intent(it, JumpActivity::class.java))
                        }
                    }
                }
                1 -> {
                    val topActivity = ActivityStack.getInstance().getTopFragmentActivity()
                    if (topActivity is PersonalChatActivity) {
                        activity?.startActivity(Intent(activity, JumpActivity::class.java))
                    } else {
                        // A uid of 0 or below means there is no peer. For example, uid 0 opens no
                        // session.
                        val targetUid = if (info.uid > 0) info.uid else null
                        targetUid?.let {
                            activity?.let { act -> NimUIKit.startP2PSession(act, it.toString()) }
                        }
                    }
                }
            }
            notificationQueue?.postDelayed({
                info.reset()
                postNotification(info)
            }, 200)
        }
    }

    fun clearNotifications() {
        notificationQueue?.release()
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged(msg: List<RecentContact>?) {
        // An empty or null list returns early. Only the first contact in a batch is shown.
        if (msg.isNullOrEmpty()) return
        val recentContact = msg.firstOrNull() ?: return
        val uid = recentContact.fromAccount
        val userInfo = NIMClient.getService(UserService::class.java).getUserInfo(uid)

        val queuedInfo = notificationQueue?.info ?: NotificationInfo()
        // Type 7 call events set messageType 2, so while such an item is held, chat messages do
        // not overwrite it.
        if (queuedInfo.messageType != 2) {
            queuedInfo.reset()
            queuedInfo.action = 1
            queuedInfo.messageType = 3
            // If getUserInfo returns null, the avatar keeps whatever reset leaves.
            userInfo?.avatar?.let { queuedInfo.avatar = it }
            // toLong throws NumberFormatException when fromAccount is not numeric.
            queuedInfo.uid = recentContact.fromAccount.toLong()
            queuedInfo.msg = ""
            postNotification(queuedInfo)
        }
    }

    fun showFloatingNotification() {
        // Without both the cached flag and the system permission, this returns before the window
        // is even created.
        if (!FloatWindowPermissionHelper.hasFloatPermission()) return
        createQueue()
        val queuedInfo = notificationQueue?.info
        queuedInfo?.let {
            // Items below priority 1 are cleared before showing. A priority item such as an
            // incoming call is kept and bound again below.
            if (it.priority < 1) it.reset()
        }
        notificationQueue?.show()
        val info = notificationQueue?.info ?: NotificationInfo()
        postNotification(info)
    }

    fun postNotification(data: NotificationInfo) {
        // For example, with notificationEnable false, a priority 0 chat item is dropped while a
        // priority 1 call binds.
        if (notificationEnable || data.priority >= 1) {
            notificationQueue?.bind(data)
        }
    }
}
