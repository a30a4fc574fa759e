/*
 * Builds a room's quick-function menu in two steps. getRoomFunctions picks which RoomFunctionEnum
 * entries a menu type shows, reading owner, mic and room state from AvRoomDataManager.
 * getFunctionBean then turns each entry into a RoomFunctionBean with an icon and a title taken
 * from the app's resources. No state is kept between calls, so each result reflects the room and
 * RTC state at the moment of the call. A caller that needs up-to-date sound or video icons must
 * call again. The private sound and video helpers read the current user's own mic queue entry to
 * choose between an on and an off icon.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import com.mivafen.mobile.R
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum.*
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig

class RoomFunctionModel {
    //按弹窗类型返回要显示的功能项
    fun getRoomFunctions(type: Int): Array<RoomFunctionEnum> {
        // The returned array keeps the order of the add calls below, so moving an add moves that
        // item. Every branch adds at least three entries, so the result is never empty, even for
        // an unknown type.
        val functions = mutableListOf<RoomFunctionEnum>()
        when (type) {
            // Type 0 is a fixed list of six entries with no state checks.
            0 -> {
                functions.add(ROOM_SETTING)
                functions.add(ROOM_SEAT)
                functions.add(ROOM_PLAY_MUSIC)
                functions.add(ROOM_SHARE)
                functions.add(ROOM_FEEDBACK)
                functions.add(ROOM_BANNER_SETTING)
            }
            // Type 1 shows music only when room info exists and managerPlaysMusic is exactly 1.
            // Beauty needs both the owner on mic and auto link. Example: managerPlaysMusic 0 with
            // the owner off mic gives share, setting, seat, feedback and banner setting.
            1 -> {
                functions.add(ROOM_SHARE)
                functions.add(ROOM_SETTING)
                functions.add(ROOM_SEAT)
                if (AvRoomDataManager.get().roomInfo != null) {
                    val roomInfo = AvRoomDataManager.get().roomInfo!!
                    if (roomInfo.managerPlaysMusic == 1) {
                        functions.add(ROOM_PLAY_MUSIC)
                    }
                }
                functions.add(ROOM_FEEDBACK)
                functions.add(ROOM_BANNER_SETTING)

                if (AvRoomDataManager.get().isOwnerOnMic && AvRoomDataManager.get().isAutoLink) {
                    functions.add(ROOM_BEAUTY)
                }
            }
            // Types 2 and 3 share one list. With the owner on mic and auto link in a room of type
            // 10, the result is share, setting, feedback and beauty, with no banner setting.
            2, 3 -> {
                functions.add(ROOM_SHARE)
                functions.add(ROOM_SETTING)
                functions.add(ROOM_FEEDBACK)
                if (AvRoomDataManager.get().isOwnerOnMic && AvRoomDataManager.get().isAutoLink) {
                    functions.add(ROOM_BEAUTY)
                }
                //房间类型为 10 时不显示飘屏设置
                if (AvRoomDataManager.get() != null && AvRoomDataManager.get()
                        .getCurrentRoomType() != 10
                ) {
                    functions.add(ROOM_BANNER_SETTING)
                }
            }
            // Type 4 differs from types 2 and 3 in that beauty needs only the owner on mic, not
            // auto link. It is the only list that includes the ticket entry.
            4 -> {
                functions.add(ROOM_PRIVATE_CHAT)
                functions.add(ROOM_REVERSAL)
                functions.add(ROOM_SOUND)
                if (AvRoomDataManager.get().isOwnerOnMic) {
                    functions.add(ROOM_BEAUTY)
                }
                functions.add(ROOM_PLAY_MUSIC)
                // the host's paid live (the video host menu handles ROOM_TICKET)
                functions.add(ROOM_TICKET)
                functions.add(ROOM_SHARE)
                functions.add(ROOM_FEEDBACK)
                //房间类型为 10 时不显示飘屏设置
                if (AvRoomDataManager.get() != null && AvRoomDataManager.get()
                        .getCurrentRoomType() != 10
                ) {
                    functions.add(ROOM_BANNER_SETTING)
                }
            }
            // Types 5 and 6 gate beauty on checkOwnerOnMicroByVideoMedia rather than isOwnerOnMic.
            // Compared with type 5, type 6 adds setting at the front and hang-up after beauty, and
            // leaves out music and share.
            5 -> {
                functions.add(ROOM_VIDEO)
                functions.add(ROOM_REVERSAL)
                functions.add(ROOM_SOUND)
                if (AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()) {
                    functions.add(ROOM_BEAUTY)
                }
                functions.add(ROOM_PLAY_MUSIC)
                functions.add(ROOM_PRIVATE_CHAT)
                functions.add(ROOM_SHARE)
                functions.add(ROOM_FEEDBACK)
            }
            6 -> {
                functions.add(ROOM_SETTING)
                functions.add(ROOM_VIDEO)
                functions.add(ROOM_REVERSAL)
                functions.add(ROOM_SOUND)
                if (AvRoomDataManager.get().checkOwnerOnMicroByVideoMedia()) {
                    functions.add(ROOM_BEAUTY)
                }
                functions.add(ROOM_DOWN_MIC)
                functions.add(ROOM_PRIVATE_CHAT)
                functions.add(ROOM_FEEDBACK)
            }
            // Type 7 is a fixed list of five game entries with no state checks.
            7 -> {
                functions.add(ROOM_MINING)
                functions.add(ROOM_FRUIT)
                functions.add(ROOM_WHEEL)
                functions.add(ROOM_ROULETTE)
                functions.add(ROOM_POKER)
            }
            else -> {
                //默认状态
                functions.add(ROOM_REPORT)
                functions.add(ROOM_MINIMIZE)
                functions.add(ROOM_SHARE)
                // ROOM_QUIT has no branch of its own in getFunctionBean, so it gets that method's
                // else branch, which supplies the quit icon and title.
                functions.add(ROOM_QUIT)
            }
        }
        return functions.toTypedArray()
    }


    /**
     * Builds one bean per entry. functionType is always set to the argument, then the matching
     * branch sets imgRes and a title string. A null argument, ROOM_QUIT, or any entry without a
     * branch gets the quit icon and the quit_room_member title. Because the function is suspend,
     * it can only be called from a coroutine or another suspend function.
     */
    suspend fun getFunctionBean(rfe: RoomFunctionEnum?): RoomFunctionBean {
        val bean = RoomFunctionBean()
        bean.functionType = rfe
        when (rfe) {
            ROOM_REPORT -> {
                bean.imgRes = R.mipmap.ic_room_report
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.dialog_user_info_report_text)
            }
            ROOM_MINIMIZE -> {
                bean.imgRes = R.drawable.ic_room_minimize
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.minimize_text)
            }
            ROOM_SETTING -> {
                bean.imgRes = R.mipmap.ic_room_setting
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.room_setting)
            }
            ROOM_SHARE -> {
                bean.imgRes = R.mipmap.ic_room_share
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.share_text)
            }
            ROOM_FEEDBACK -> {
                bean.imgRes = R.mipmap.ic_room_feedback
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.setting_feedback)
            }
            ROOM_BANNER_SETTING -> {
                bean.imgRes = R.mipmap.icon_banner_setting
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.s_2025_floating_screen)
            }
            ROOM_SPEAK -> {
                bean.imgRes = R.mipmap.icon_room_speak
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.send_text)
            }
            ROOM_VIDEO -> {
                // The icon depends on whether the user's own seat is in video media mode, as
                // decided by getVideoIcon.
                bean.imgRes = getVideoIcon()
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.video)
            }
            ROOM_REVERSAL -> {
                // The camera flip entry takes its icon from getReversalIcon rather than a fixed
                // resource.
                bean.imgRes = getReversalIcon()
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.camera_flip)
            }
            ROOM_SOUND -> {
                // This branch sets neither field directly. bindSoundFunction fills in both the
                // icon and the title.
                bindSoundFunction(bean)
            }
            ROOM_DOWN_MIC -> {
                bean.imgRes = R.mipmap.ic_room_hang_up
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.hang_up)
            }
            ROOM_SEAT -> {
                bean.imgRes = R.mipmap.ic_room_seat
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.s_2060_mic_mode)
            }
            ROOM_TICKET -> {
                bean.imgRes = R.mipmap.icon_room_admission_ticket
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.room_admission_ticket)
            }
            ROOM_MIRRORING -> {
                bean.imgRes = R.mipmap.icon_room_mirroring_on
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.open_mirror)
            }
            ROOM_PLAY_MUSIC -> {
                bean.imgRes = R.mipmap.ic_room_play_music
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.music_play)
            }
            ROOM_PRIVATE_CHAT -> {
                bean.imgRes = R.mipmap.ic_private_chat
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.private_chat)
                // The tag is enabled when the IM core reports at least one unread message. A count
                // of 0 leaves it off.
                bean.isTagEnable =
                    CoreManager.getCore<IIMMessageCore>(IIMMessageCore::class.java).queryUnreadMsg() > 0
            }
            ROOM_BEAUTY -> {
                bean.imgRes = R.mipmap.icon_room_beauty
                bean.title =
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.live_beauty)
            }
            ROOM_POKER -> {
                bean.imgRes =R.mipmap.more_btn_poker
                bean.title =
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.tv_poker)
            }
            ROOM_MINING -> {
                bean.imgRes = R.mipmap.more_btn_mining
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.s_1030_mining)
                // Only mining sets type here, to 1. Every other bean keeps whatever value
                // RoomFunctionBean starts with.
                bean.type =1
            }
            ROOM_FRUIT ->{
                bean.imgRes =R.mipmap.ic_more_room_fruit_loops
                bean.title =
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.tv_fruit)
            }
            ROOM_WHEEL -> {
                bean.imgRes =R.mipmap.more_btn_ferris_wheel
                bean.title =
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.tv_ferris_wheel)
            }
            ROOM_ROULETTE -> {
                bean.imgRes =R.mipmap.ic_more_room_roulette
                bean.title =
                    BasicConfig.INSTANCE.appContext.resources.getString(R.string.tv_roulette)
            }
            else -> {
                bean.imgRes = R.drawable.ic_quit_room
                bean.title = BasicConfig.INSTANCE.appContext.resources
                    .getString(R.string.quit_room_member)
            }
        }
        return bean
    }

    /**
     * Chooses the sound icon from three cases. The title is the same mute string whichever icon is
     * chosen.
     */
    private fun bindSoundFunction(bean: RoomFunctionBean) {
        // For the room owner, the icon follows only the RTC engine's mute flag, and the seat's
        // mute state is not consulted.
        if (AvRoomDataManager.get().isRoomOwner) {
            if (RtcEngineManager.get().isMute == true) bean.imgRes =
                R.mipmap.icon_room_sound_off else bean.imgRes = R.mipmap.icon_room_sound_on
        } else {
            val queueMemberInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
            // The user counts as seated only when both mic info and member are present. The icon
            // is then off if either the seat or the engine is muted. Example: seat unmuted but
            // engine muted gives sound_off.
            if (queueMemberInfo?.mRoomMicInfo != null && queueMemberInfo.mChatRoomMember != null) {
                if (queueMemberInfo.mRoomMicInfo.isMicMute || RtcEngineManager.get().isMute) {
                    bean.imgRes = R.mipmap.icon_room_sound_off
                } else {
                    bean.imgRes = R.mipmap.icon_room_sound_on
                }
            } else {
                // With no full queue entry, the engine's mute flag alone decides the icon.
                if (RtcEngineManager.get().isMute) bean.imgRes =
                    R.mipmap.icon_room_sound_off else bean.imgRes = R.mipmap.icon_room_sound_on
            }
        }
        bean.title = BasicConfig.INSTANCE.appContext.resources.getString(R.string.mute)
    }

    /**
     * Returns the open video icon only when the user's queue entry has a member and that entry's
     * mic info reports video media. Any missing piece, or a seat that is not in video mode, gives
     * the closed icon.
     */
    private fun getVideoIcon(): Int {
        //自己是否在麦上
        val queueMemberInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
        if (queueMemberInfo != null && queueMemberInfo.mChatRoomMember != null) {
            val roomMicInfo = queueMemberInfo.mRoomMicInfo
            if (roomMicInfo != null && roomMicInfo.isVideoMedia()) {
                return R.mipmap.ic_room_video_open
            }
        }
        return R.mipmap.ic_room_video_close
    }

    /**
     * Whatever the user's queue entry holds, the result is the closed reversal icon.
     */
    private fun getReversalIcon(): Int {
        //自己是否在麦上
        val queueMemberInfo = AvRoomDataManager.get().roomQueueMemberInfoMyself
        if (queueMemberInfo != null && queueMemberInfo.mChatRoomMember != null) {
            val roomMicInfo = queueMemberInfo.mRoomMicInfo
        }
        return R.mipmap.icon_room_reversal_close
    }

    companion object
}
