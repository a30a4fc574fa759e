/*
 * Declares string constants, implicitly public, static and final, that name the keys under which
 * app preferences are stored and read back. Each constant's string value, not its field name, is
 * the actual key. Changing a value therefore points reads at a different entry.
 */
package com.pelridor.xchat_framework.util.config;

/**
 * Preference 文件key定义
 */
public interface SpEvent {

    /**
     * 是否第一次打开App
     */
    String first_open = "first_open";
    /**
     * 是否默认打开 亲密度详情
     */
    String first_open_integral_detail = "first_open_integral_detail";
    /**
     * 缓存用户Uid
     */
    String cache_uid = "cache_uid";
    /**
     * The key string here is identical to the field name, as with cache_uid above.
     */
    String cache_country_short_name = "cache_country_short_name";
    /**
     * 是否用过静态连麦
     */
    String isLianMicroUsed = "room_is_lian_micro_used";
    /**
     * 修改密码提示
     */
    String change_pwd_tips = "change_pwd_tips";
    /**
     * 游戏缓存
     */
    String game_list_cache = "game_list_cache";
    /**
     * banner幸运砸蛋
     */
    String banner_option_lucky_and_box = "banner_option_lucky_and_box";


    /**
     * 上一次的语言
     */
    String LAST_LIVE_LANGUAGE = "last_live_language";
    /**
     * The video key's string omits "video", so it differs from the field name. It stays distinct
     * from the audio key below.
     */
    String PK_PREPARE_VIDEO_TIME = "pk_prepare_time";
    String PK_PREPARE_AUDIO_TIME = "pk_prepare_audio_time";

    /**
     * 是否开启来电缓存
     */
    String is_open_call_cache = "is_open_call_cache";

    /**
     * 发现未接来电的时间
     */
    String MISS_CALL_CREATE_TIME = "miss_call_create_time";

    /***记录守护到期弹框*/
    String MARK_GUARDIAN_LEVEL = "mark_guardian_level";

    /**
     * 首充自动弹起来的时间
     */
    String FIRST_RECHARGE_AUTO_SHOW_TIME = "first_recharge_auto_show_time";
    /**
     * 首充弹起来的时间
     */
    String FIRST_RECHARGE_SHOW_TIME = "first_recharge_show_time";
    /**
     * Unlike the other values, this one ends in an underscore, so any text appended to it stays
     * separated from the prefix.
     */
    String ROOM_BANNER_CONFIG = "room_banner_config_";//用于记录已展示过的房间的banner配置
    /**
     * 搜索历史
     */
    String search_history = "search_history";
    /**
     * 用于保存更新弹窗的显示时间
     */
    String UPDATE_DIALOG_DISPLAY_TIME = "update_dialog_display_time";

    /**
     * 最后一次的启动页索引
     */
    String LAST_SPLASH_PAGE_INDEX = "last_splash_page_index";


    /**
     * Paired with the next key; the two share a prefix but are separate entries.
     */
    String home_notice_banner_mark = "home_notice_banner_mark";
    String home_notice_banner_open = "home_notice_banner_open";
    /**
     * The camel-case field name maps to a snake-case key string.
     */
    String multiRoomGuestTip = "multi_room_guest_tip";

}
