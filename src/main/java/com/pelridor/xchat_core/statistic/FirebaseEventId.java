/*
 * String constants that name analytics events and the keys of their parameters, grouped by screen
 * and feature: launch and login, room taps, video call entry and exit reasons, recharge dialogs,
 * first-recharge funnels and newcomer popups. Fields in an interface are implicitly public, static
 * and final, so callers read them directly and nothing here holds state. Most values equal their
 * field name, but several differ, and the string recorded is always the value, not the field name.
 */
package com.pelridor.xchat_core.statistic;

/**
 * Firebase的贴点事件ID
 */
public interface FirebaseEventId {

    /**
     * Parameter keys for first-recharge events rather than event names; each value equals its
     * field name.
     */
    interface FirstRecharge {

        String amount = "amount";//充值金额
        String pageType = "pageType";//充值页面

        String reason = "reason";//充值原因

        String openCount = "openCount";//充值弹框打开次数

        String countDownTime = "countDownTime";//倒计时时间

        String rechargeTime = "rechargeTime";//充值次数

    }


    /**
     * The field name ends in "s" but the recorded event name is "start_app".
     */
    String start_apps = "start_app";// start_app
    String login_success = "login_success";
    String access_login_page = "access_login_page";
    String access_choose_gender = "access_choose_gender";
    /**
     * Male and female choices are two separate events, not one event with a gender parameter.
     */
    String choose_gender_male = "choose_gender_male"; // male
    String choose_gender_female = "choose_gender_female"; // female
    String video_start_match = "video_start_match";
    String access_homepage = "access_homepage";
    String access_room = "access_room";
    String click_banner = "click_banner";
    String room_send_gift = "room_send_gift";
    String room_send_message = "room_send_message";
    String open_charge_page = "open_charge_page";
    String click_charge = "click_charge";
    String charge_fail = "charge_fail";
    String signin_popup = "signin_popup";
    String signin_popup_click_signin = "signin_popup_click_signin";
    String signin_success_popup = "signin_success_popup";
    String signin_success_popup_click_more = "signin_success_popup_click_more";
    String access_countrypage = "access_countrypage";
    String click_verify_code = "click_verify_code";
    String click_sms = "click_sms";
    String access_sms_login = "access_sms_login";
    String login_way_facebook = "login_way_facebook";
    String login_way_google = "login_way_google";
    String login_way_phone = "login_way_phone";
    String room_click_hourrank= "room_click_hourrank";//房间内小时榜点击次数
    String room_click_gift = "room_click_gift"; //房间内礼物点击次数
    String room_click_follow= "room_click_follow";//房间内关注点击次数
    String room_click_heart = "room_click_heart";//房间内点亮点击次数
    String room_click_linkmic = "room_click_linkmic";//房间内麦克风点击次数
    String room_click_game = "room_click_game";//房间内游戏点击次数
    String room_click_message = "room_click_message";//房间内消息点击次数
    String room_click_share = "room_click_share";//房间内分享点击次数
    String room_click_tool= "room_click_tool";//房间内其他点击次数
    String room_click_hosttask= "room_click_hosttask";//房间内主播任务点击次数
    String room_click_hostrank= "room_click_hostrank";//房间内主播榜点击次数
    String room_click_banner = "room_click_banner";//房间内Banner点击次数
    String room_heart_tip_show = "room_heart_tip_show";//房间内点亮提示展示次数

    /**
     * The four video call click events tell apart where the call was started: popular list,
     * discover page, room or user profile.
     */
    String home_popular_video_call_click = "home_popular_video_call_click";//热门视频聊天点击
    String home_discover_video_call_click = "home_discover_video_call_click";//发现页视频聊天点击
    String click_room_video_call = "click_room_video_call";//房间内视频聊天点击
    String click_user_info_video_call = "click_user_info_video_call";//用户资料里的视频聊天点击
    /**
     * Each way a call can end has its own event name, so the exit reason is carried by the name,
     * not by a parameter.
     */
    String exit_by_balance_insufficient = "exit_by_balance_insufficient";//余额不足
    String exit_by_my_self = "exit_by_my_self";//主动退出通话关闭页
    String exit_by_match_another = "exit_by_match_another";//切换下一个心动
    String exit_by_render_video_fail = "exit_by_render_video_fail";//视频渲染失败
    /**
     * The one-to-one and PK render failures are separate from the general render failure above.
     */
    String exit_by_render_video_fail_of_one_to_one = "exit_by_render_video_fail_of_one_to_one";//一对一视频渲染失败
    String exit_by_pk_render_video_fail = "exit_by_pk_render_video_fail";//PK视频渲染失败
    /**
     * Three failed face checks in a row and a single failed check are logged as different events.
     */
    String exit_by_can_not_check_face_three_time = "exit_by_can_not_check_face_three_time";//连续三次检测不到人脸
    String exit_by_can_not_check_face = "exit_by_can_not_check_face";//一次检测不到人脸
    String exit_by_another_enter_room_time_out = "exit_by_another_enter_room_time_out";//对方进入房间超时

    /**
     * The recorded value carries a "private_room_" prefix that the field name lacks.
     */
    String open_coupon_recharge_dialog = "private_room_open_coupon_recharge_dialog";//优惠券充值弹框打开
    String private_room_show_recharge_dialog = "private_room_show_recharge_dialog";// 弹出充值弹框（房间内）
    String private_room_click_recharge_dialog_purse = "private_room_click_recharge_dialog_purse";//点击充值钱包 （房间内）
    /**
     * The field name says "room_side", but the recorded value is "private_room_click_recharge".
     */
    String room_side_click_recharge = "private_room_click_recharge";//点击房间侧边栏充值按钮（房间内）

    //首充
    String gimme_first_recharge_success_from_home = "gimme_first_recharge_success_from_home";
    /**
     * First-recharge events come in select and success pairs, one pair for each entry point: home,
     * video room, gift dialog, and the normal and first insufficient-balance prompts.
     */
    String gimme_first_recharge_select_from_home = "gimme_first_recharge_select_from_home";

    /**
     * Only the home entry point also has a dialog-shown event.
     */
    String gimme_first_recharge_dialog_show_from_home = "gimme_first_recharge_dialog_show_from_home";

    String gimme_first_recharge_success_from_video_room = "gimme_first_recharge_success_from_video_room";
    String gimme_first_recharge_select_from_video_room = "gimme_first_recharge_select_from_video_room";

    String gimme_first_recharge_success_from_gift_dialog = "gimme_first_recharge_success_from_gift_dialog";
    String gimme_first_recharge_select_from_gift_dialog = "gimme_first_recharge_select_from_gift_dialog";

    String gimme_first_recharge_success_from_insufficient_balance_normal = "gimme_first_recharge_success_from_insufficient_balance_normal";
    String gimme_first_recharge_select_from_insufficient_balance_normal = "gimme_first_recharge_select_from_insufficient_balance_normal";

    String gimme_first_recharge_success_from_insufficient_balance_first = "gimme_first_recharge_success_from_insufficient_balance_first";
    String gimme_first_recharge_select_from_insufficient_balance_first = "gimme_first_recharge_select_from_insufficient_balance_first";

    /**
     * These two keep a capital "I" in "Insufficient", and event names match case-sensitively.
     */
    String gimme_private_chat_Insufficient_balance_normal_recharge_show = "gimme_private_chat_Insufficient_balance_normal_recharge_show";
    /**
     * Unlike the field name and the line above, the value has no "_show" suffix.
     */
    String gimme_private_chat_Insufficient_balance_first_recharge_show = "gimme_private_chat_Insufficient_balance_first_recharge";

    /**
     * The popup being shown, its receive tap and the reward popup that follows are three separate
     * events.
     */
    String newcomer_popup = "newcomer_popup";
    String newcomer_popup_receive="newcomer_popup_receive";
    String newcomer_reward_popup="newcomer_reward_popup";
    String open_user_info_page="open_user_info_page";
    String open_discover_page="open_discover_page";
    String open_live_list_page="open_live_list_page";
    String open_anchor_list_page="open_anchor_list_page";

    /**
     * Public and private room entry are separate events.
     */
    String enter_room = "enter_room";
    String enter_private_room = "enter_private_room";

}
