/*
 * Names each action that a mic seat click or its menu can trigger: inviting, muting, camera, seat
 * locking, moving on and off the mic, admin and blacklist changes, gifts, profile, kicking and
 * media mode.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

/**
 * Constants carry two prefixes, MICRO_EVENT_ and MICRO_MENU_, but both sets belong to this one
 * enum, so an exhaustive when over it must cover both.
 */
enum class MicroClickEvent {
    /**
     * 邀请
     */
    MICRO_EVENT_INVITE,
    /**
     * 静音
     */
    MICRO_EVENT_AUDIO_MUTE,
    /**
     * 摄像头开关
     */
    MICRO_EVENT_VIDEO_CUTE_OPEN,
    /**
     * 锁定/解锁麦位
     */
    MICRO_EVENT_LOCK_UNLOCK_SEAT,
    /**
     * 上麦
     */
    MICRO_EVENT_UP_MIC,
    /**
     * 下麦
     */
    MICRO_EVENT_LEAVE_MIC,
    /**
     * 撤销管理员
     */
    MICRO_EVENT_REMOVE_ADMIN,
    /**
     * 添加管理员
     */
    MICRO_EVENT_ADD_ADMIN,
    /**
     * 加入/移除黑名单
     */
    MICRO_EVENT_ADD_REMOVE_BLACK,
    /**
     * 加入个人黑名单
     */
    MICRO_EVENT_ADD_PERSONAL_BLACK,
    /**
     * 移除个人黑名单
     */
    MICRO_EVENT_REMOVE_PERSONAL_BLACK,
    /**
     * 抱下麦
     */
    MICRO_EVENT_PULL_DOWN_SEAT,
    /**
     * 赠送礼物
     */
    MICRO_EVENT_SEND_GIFT,
    /**
     * 查看资料
     */
    MICRO_EVENT_WATCH_USER_INFO,
    /**
     * 移出房间
     */
    MICRO_MENU_KICK_OUT_ROOM,
    /**
     * 切换媒体模式
     */
    MICRO_MENU_MEDIA_TYPE,
    /**
     * 移到主持麦位
     */
    MICRO_MENU_MOVE_TO_COMPERE,
}
