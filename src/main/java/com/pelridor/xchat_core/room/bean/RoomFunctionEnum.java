package com.pelridor.xchat_core.room.bean;

/**
 * Entries are added by name. Inserting or reordering them shifts every ordinal() after that point.
 */
public enum RoomFunctionEnum {

    ROOM_REPORT, // 举报
    ROOM_SETTING,
    ROOM_MINIMIZE,
    ROOM_QUIT,
    GAME_CONFIG, //游戏配置
    ROOM_SHARE, //分享
    ROOM_FEEDBACK, //房间反馈
    ROOM_PLAY_MUSIC, //播放音乐
    ROOM_SPEAK, //禁言
    ROOM_REVERSAL, // 翻转
    ROOM_BANNER_SETTING,
    ROOM_SOUND, // 音效设置
    ROOM_MIRRORING, //切换镜像与原图
    ROOM_PRIVATE_CHAT, //私信
    ROOM_SEAT, //麦位管理
    ROOM_TICKET, //门票管理
    ROOM_VIDEO, //切换语音视频
    ROOM_DOWN_MIC, //下麦
    ROOM_BEAUTY,   //房间美颜
    ROOM_POKER,
    ROOM_FRUIT,
    ROOM_WHEEL,
    ROOM_ROULETTE,
    ROOM_MINING,   //挖矿
}
