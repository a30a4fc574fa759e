package com.mivafen.mobile.ui.guide.model

/**
 * 关联页面ID
 *
 */
enum class PageType {
    /**
     * 匹配界面
     */
    MAIN_MEET,

    /**
     * 发现-热榜引导
     */
    MAIN_HOT_LIST,


    /**
     * 一起匹配列表引导
     */
    MAIN_MEET_LIST,

    /**
     * 寻找直播
     */
    MAIN_LIVE,
    /**
     * 进房引导
     */
    MAIN_ENTER_ROOM,
    /**
     * 退房引导
     */
    MAIN_EXIT_ROOM,

    /**
     *  房间内小房  语音聊天室小房引导
     */
    ROOM_LIVE_SMALL,
    /**
     * 房间内大房  语音聊天室大房引导
     */
    ROOM_LIVE_BIG,

    /**
     *  房间内  语音直播间引导
     */
    ROOM_LIVE,

    /**
     * 房间内推荐房列表
     */
    ROOM_RECOMMEND_LIST,
}
