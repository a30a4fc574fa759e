/*
 * Decides whether a request to open a room may go ahead and, if so, starts RoomFrameActivity with
 * the room's data as Intent extras. The enter, open and join wrappers all end in openRoom, and
 * they differ only in which arguments they forward. openRoom first runs checkRoomEntryBlocked,
 * which can show a toast or release the current room as a side effect. It then picks the view type
 * and hands the values to RoomLauncher.Builder, whose launch builds a RoomLauncher and calls
 * start. shouldFilter and isTypeOneRoom stand apart from this path.
 */
package com.mivafen.mobile.room.avroom.other

import android.content.Context
import android.content.Intent
import com.mivafen.mobile.GimmeApplication
import com.mivafen.mobile.R
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.widget.msg.MessageType
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.SingleToastUtil
import com.pelridor.xchat_framework.util.util.UIUtils

/**
 * 房间导航器 - 单例对象
 * 管理房间相关的导航逻辑，包括房间进入检查、Activity 创建和启动
 */
object RoomEntryHelper {
    /**
     * 检查是否应该阻止房间跳转
     * @return true 表示应该阻止跳转，false 表示可以继续
     */
    private fun checkRoomEntryBlocked(roomUid: Long, roomType: Int): Boolean {
        // With the room screen in front, the request is a switch from inside a room, so the
        // stricter rules of checkRoomSwitchBlocked decide and nothing is released here.
        if (UIUtils.isTopActivity(RoomFrameActivity::class.java)) {
            return checkRoomSwitchBlocked(roomUid, roomType)
        }

        // A room screen that is alive but not in front only refuses the exact same room; any other
        // uid or type returns false and the launch goes ahead.
        if (hasActiveRoomFrame()) {
            val roomInfo = AvRoomDataManager.get().currentRoomInfo
            // All three must hold: with current uid 1001 and type 3, a request for 1001/3 toasts
            // and blocks, while 1001/6 passes. A uid of zero or below is never treated as the same
            // room.
            return if (roomInfo != null && roomInfo.uid == roomUid && roomInfo.type == roomType && roomUid > 0) {
                SingleToastUtil.showToast(BasicConfig.INSTANCE.getStringFromId(R.string.in_same_room))
                true
            } else {
                false
            }
        }

        // With no live room screen, a leftover current room is released unless it is minimized,
        // and this branch never blocks.
        val currentRoom = AvRoomDataManager.get().currentRoomInfo
        if (currentRoom != null && !AvRoomDataManager.get().isMinimize) {
            AvRoomDataManager.get().release()
        }
        return false
    }

    /**
     * 检查房间切换是否受限
     * @return true 表示不可切换，false 表示可以继续
     */
    private fun checkRoomSwitchBlocked(roomUid: Long, roomType: Int): Boolean {
        // The checks run in this order, each waived while isAutoLink is true: a started video
        // room, the user's own mic seat, then the same room. The first two show a toast; the
        // same-room refusal is silent.
        if (AvRoomDataManager.get().checkVideoRoomStart() && !AvRoomDataManager.get().isAutoLink) {
            SingleToastUtil.showToast(BasicConfig.INSTANCE.getStringFromId(R.string.on_live_can_not_skip_room))
            return true
        }
        if (AvRoomDataManager.get().isOnMic(CoreManager.getCore(IAuthCore::class.java).currentUid)
            && !AvRoomDataManager.get().isAutoLink) {
            SingleToastUtil.showShortToast(BasicConfig.INSTANCE.getStringFromId(R.string.connect_to_anchor_can_not_skip))
            return true
        }
        return AvRoomDataManager.get().isSameRoom(roomUid, roomType) && !AvRoomDataManager.get().isAutoLink
    }

    /**
     * 检查 RoomFrameActivity 是否存在且未销毁
     */
    private fun hasActiveRoomFrame(): Boolean {
        // Only the first RoomFrameActivity found in the list counts; its finishing state is the
        // answer even if another one follows it.
        for (activity in GimmeApplication.getActivityList()) {
            if (activity is RoomFrameActivity) {
                LogUtil.d("containsRoomFrame", "isFinishing : ${activity.isFinishing}")
                return !activity.isFinishing
            }
        }
        return false
    }

    /**
     * Always passes fromInvite = true, so openRoom never takes its own-video-live branch (view
     * type 2) from here; the password stays empty and startGame stays -1.
     */
    @JvmStatic
    @JvmOverloads
    fun enterRoom(activityContext: Context, roomUid: Long, roomType: Int, cover: String = "", title: String = "", canConnectMic: Boolean = false, seatCount: Int = 0) {
        openRoom(activityContext, roomUid, roomType, fromInvite = true, cover = cover, title = title, canConnectMic = canConnectMic, seatCount = seatCount)
    }

    /** Enters a room whose game, if any, starts on entry. */
    @JvmStatic
    fun enterRoom(activityContext: Context, roomUid: Long, roomType: Int, cover: String, startGame: Int) {
        // Uses fromInvite false, so entering the user's own video-live room can take openRoom's
        // view type 2 branch; startGame is forwarded.
        openRoomExtended(activityContext, roomUid, roomType, cover, startGame = startGame)
    }

    @JvmStatic
    fun enterRoom(activityContext: Context, roomUid: Long, roomType: Int, cover: String, viewType: Int, fromInvite: Boolean, startGame: Int) {
        openRoomExtended(activityContext, roomUid, roomType, cover, viewType, fromInvite, startGame)
    }

    /**
     * This method and enterRoomDefault both open the room with an empty cover and fromInvite
     * false.
     */
    @JvmStatic
    fun enterRoomByType(activityContext: Context, roomUid: Long, roomType: Int) {
        openRoomWithCover(activityContext, roomUid, roomType)
    }

    @JvmStatic
    fun enterRoomDefault(activityContext: Context, roomUid: Long, roomType: Int) {
        openRoomWithCover(activityContext, roomUid, roomType)
    }

    /**
     * These four cover variants do the same thing: they forward the cover and leave fromInvite
     * false.
     */
    @JvmStatic
    fun openRoomBasic(activityContext: Context, roomUid: Long, roomType: Int, cover: String) {
        openRoomWithCover(activityContext, roomUid, roomType, cover)
    }

    @JvmStatic
    fun openRoomFromRank(activityContext: Context, roomUid: Long, roomType: Int, cover: String) {
        openRoomWithCover(activityContext, roomUid, roomType, cover)
    }

    @JvmStatic
    fun openRoomWithAvatar(activityContext: Context, roomUid: Long, roomType: Int, cover: String) {
        openRoomWithCover(activityContext, roomUid, roomType, cover)
    }

    @JvmStatic
    fun openRoomWithDefaults(activityContext: Context, roomUid: Long, roomType: Int, cover: String) {
        openRoomWithCover(activityContext, roomUid, roomType, cover)
    }

    /**
     * True when a room message is left out of the message tab: the chat tab shows text messages
     * only and the gift tab gift messages (types 3 and 12) only.
     */
    fun shouldFilter(route: String?, type: Int, messageType: MessageType): Boolean = when (messageType) {
        // A null route is filtered too, and the match ignores case, so "SENDTEXTREPORT" passes.
        // For a gift, type 3 or 12 passes and type 5 is filtered; other message types are never
        // filtered.
        MessageType.CHAT -> !"sendTextReport".equals(route, ignoreCase = true)
        MessageType.GIFT -> type != 3 && type != 12
        else -> false
    }

    @JvmStatic
    fun openRoom(activityContext: Context, roomUid: Long, roomType: Int, pwd: String = "", fromInvite: Boolean = false, cover: String = "", title: String = "", canConnectMic: Boolean = false, seatCount: Int = 0, startGame: Int = -1) {
        // May show a toast or release the current room before returning; a blocked request
        // launches nothing.
        val isRoomEntryBlocked = checkRoomEntryBlocked(roomUid, roomType)
        if (isRoomEntryBlocked) return

        // Only when AvRoomDataManager reports a first entry or a change of room can the own-live
        // branch or the access_room event happen; otherwise the room launches with view type 1 and
        // no event.
        if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid, roomType)) {
            // Example: currentUid 500, roomUid 500, roomType ROOM_TYPE_VIDEO_LIVE and fromInvite
            // false choose view type 2; the same call with fromInvite true takes the else branch
            // with view type 1.
            if (!fromInvite && roomUid == CoreManager.getCore(IAuthCore::class.java).currentUid && roomType == RoomInfo.ROOM_TYPE_VIDEO_LIVE) {
                // Cover, title, password and canConnectMic are not set here, so the builder
                // defaults (empty strings, false) reach the Intent.
                RoomLauncher.Builder()
                    .setContext(activityContext)
                    .setRoomUid(roomUid)
                    .setRoomType(roomType)
                    .setViewType(2)
                    .setSeatCount(seatCount)
                    .setStartGame(startGame)
                    .launch()
            } else {
                FirebaseStatisticManager.logEvent("access_room")
                RoomLauncher.Builder()
                    .setContext(activityContext)
                    .setRoomUid(roomUid)
                    .setRoomType(roomType)
                    .setCover(cover)
                    .setTitle(title)
                    .setPwd(pwd)
                    .setViewType(1)
                    .setCanConnectMic(canConnectMic)
                    .setSeatCount(seatCount)
                    .setStartGame(startGame)
                    .launch()
            }
        } else {
            // Same launch as the else branch above, minus the access_room event.
            RoomLauncher.Builder()
                .setContext(activityContext)
                .setRoomUid(roomUid)
                .setRoomType(roomType)
                .setCover(cover)
                .setTitle(title)
                .setPwd(pwd)
                .setViewType(1)
                .setCanConnectMic(canConnectMic)
                .setSeatCount(seatCount)
                .setStartGame(startGame)
                .launch()
        }
    }

    /**
     * 检查房间类型是否为 1
     */
    @JvmStatic
    fun isTypeOneRoom(roomType: Int): Boolean {
        return roomType == 1
    }

    // ========== 便捷方法 ==========
    @JvmStatic
    fun joinRoom(activityContext: Context, roomUid: Long, roomType: Int) {
        openRoomWithCover(activityContext, roomUid, roomType)
    }

    @JvmStatic
    fun joinRoomWithPassword(activityContext: Context, roomUid: Long, roomType: Int, cover: String?) {
        // A null cover is sent on as an empty string.
        openRoomWithCover(activityContext, roomUid, roomType, cover.orEmpty())
    }

    @JvmStatic
    fun joinRoomWithViewType(activityContext: Context, roomUid: Long, roomType: Int, cover: String, viewType: Int) {
        openRoomWithCover(activityContext, roomUid, roomType, cover, viewType)
    }

    @JvmStatic
    @JvmOverloads
    fun openRoomWithCover(activityContext: Context, roomUid: Long, roomType: Int, cover: String = "", viewType: Int = 0, fromInvite: Boolean = false) {
        // Title is always empty, canConnectMic false and the password empty on this path.
        // openRoom picks the view type itself; viewType is no seat count, so it is not passed on.
        openRoom(activityContext, roomUid, roomType, fromInvite = fromInvite, cover = cover)
    }

    @JvmStatic
    fun openRoomExtended(activityContext: Context, roomUid: Long, roomType: Int, cover: String = "", viewType: Int = 0, fromInvite: Boolean = false, startGame: Int = -1) {
        // Only fromInvite, cover and startGame reach openRoom; password, title, canConnectMic and
        // seatCount take openRoom's defaults.
        openRoom(activityContext, roomUid, roomType, fromInvite = fromInvite, cover = cover, startGame = startGame)
    }

    /**
     * 房间启动器 - 使用 Builder 模式简化 Intent 创建
     */
    class RoomLauncher private constructor(
        private val context: Context,
        private val roomUid: Long,
        private val roomType: Int,
        private val viewType: Int,
        private val pwd: String,
        private val cover: String,
        private val title: String,
        private val canConnectMic: Boolean,
        private val seatCount: Int,
        private val startGame: Int
    ) {
        /**
         * 启动 RoomFrameActivity
         */
        fun start() {
            // Each builder value becomes one extra under a fixed key; a value not set on the
            // builder is sent with its default.
            val intent = Intent(context, RoomFrameActivity::class.java).apply {
                putExtra("ROOM_UID", roomUid)
                putExtra("ROOM_TYPE", roomType)
                putExtra("ROOM_VIEW_TYPE", viewType)
                putExtra("ROOM_PWD", pwd)
                putExtra("ROOM_COVER", cover)
                putExtra("ROOM_TITLE", title)
                putExtra("ROOM_CONNECT_MIC", canConnectMic)
                putExtra("ROOM_SEAT_COUNT", seatCount)
                putExtra("ROOM_START_GAME", startGame)
            }
            // Started from the context given to setContext; every openRoom path sets it to the
            // caller's context.
            context.startActivity(intent)
        }

        /**
         * Builder 类
         */
        class Builder {
            /**
             * Values the caller does not set keep these defaults; openRoom always sets context,
             * uid, type, view type, seat count and startGame.
             */
            private var context: Context = BasicConfig.INSTANCE.appContext

            // 可选参数（默认值）
            private var roomUid: Long = CoreManager.getCore(IAuthCore::class.java).currentUid
            private var roomType: Int = 6
            private var viewType: Int = 1
            private var pwd: String = ""
            private var cover: String = ""
            private var title: String = ""
            private var canConnectMic: Boolean = false
            private var seatCount: Int = 0
            /**
             * -1 here matches openRoom's own startGame default.
             */
            private var startGame: Int = -1

            fun setContext(activityContext: Context) = apply { this.context = activityContext }
            fun setRoomUid(roomUid: Long) = apply { this.roomUid = roomUid }
            fun setRoomType(roomType: Int) = apply { this.roomType = roomType }
            fun setViewType(viewType: Int) = apply { this.viewType = viewType }
            fun setPwd(pwd: String) = apply { this.pwd = pwd }
            fun setCover(cover: String) = apply { this.cover = cover }
            fun setTitle(title: String) = apply { this.title = title }
            fun setCanConnectMic(canConnectMic: Boolean) = apply { this.canConnectMic = canConnectMic }
            fun setSeatCount(seatCount: Int) = apply { this.seatCount = seatCount }
            fun setStartGame(startGame: Int) = apply { this.startGame = startGame }

            fun build(): RoomLauncher {
                return RoomLauncher(
                    context = context,
                    roomUid = roomUid,
                    roomType = roomType,
                    viewType = viewType,
                    pwd = pwd,
                    cover = cover,
                    title = title,
                    canConnectMic = canConnectMic,
                    seatCount = seatCount,
                    startGame = startGame
                )
            }

            /**
             * Each launch builds a fresh RoomLauncher from the builder's current values and starts
             * it at once.
             */
            fun launch() = build().start()

            override fun toString(): String = "Builder(activityContext=$context, roomUid=$roomUid, roomType=$roomType, viewType=$viewType, pwd='$pwd', cover='$cover', title='$title', canConnectMic=$canConnectMic)"
        }
    }
}
