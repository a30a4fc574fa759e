/*
 * Holds the string keys for FlowBus events, with each constant's value spelled the same as its own
 * name. Two keys here can clash only if two constants share a name, and Kotlin rejects that inside
 * one object. Passing one of these keys to FlowContext.send posts the given value, from a fresh
 * main scope, to the FlowBus event under that same string.
 */
package com.pelridor.xchat_core.flow

/**
 * 模块间通信或有可能存在跨模块通信的Key（需要统一管理防止重复）
 */
object FlowKey {

    const val KEY_SHOW_FIRST_RECHARGE = "KEY_SHOW_FIRST_RECHARGE"

    const val KEY_IS_CAN_FREE_CALL = "KEY_IS_CAN_FREE_CALL"

    const val KEY_LOGIN_FAIL_FORBID = "KEY_LOGIN_FAIL_FORBID"

    const val KEY_ENTER_ROOM = "KEY_ENTER_ROOM"

    const val KEY_RECHARGE_RESULT = "KEY_RECHARGE_RESULT"

    const val KEY_RECHARGE_SUCCESS = "KEY_RECHARGE_SUCCESS"

    const val KEY_SELECTED_COUNTRY_CHANGE = "KEY_SELECTED_COUNTRY_CHANGE"

    const val KEY_TAKE_PHONE_FINISHED = "KEY_TAKE_PHONE_FINISHED"

    const val KEY_UPDATE_USER_INFO_FAIL = "KEY_UPDATE_USER_INFO_FAIL"

    const val KEY_NOTIFY_CHANGE_AVATAR = "KEY_NOTIFY_CHANGE_AVATAR"

    const val KEY_VIDEO_CALL_CLICK = "KEY_VIDEO_CALL_CLICK"

    const val KEY_VIDEO_CALL_START_CONFUSE = "KEY_VIDEO_CALL_START_CONFUSE"

    const val KEY_VIDEO_CALL_PRICE_NOTIFY = "KEY_VIDEO_CALL_PRICE_NOTIFY"

    const val KEY_VIDEO_CALL_COUPON_COUNT = "KEY_VIDEO_CALL_COUPON_COUNT"

    const val KEY_VIDEO_CALL_MONEY_RUN_OUT = "KEY_VIDEO_CALL_MONEY_RUN_OUT"

    const val KEY_VIDEO_CALL_RESULT = "KEY_VIDEO_CALL_RESULT"

    const val KEY_VIDEO_CALL_OTHER_REJECTED = "KEY_VIDEO_CALL_OTHER_REJECTED"

    const val KEY_VIDEO_CALL_ACCEPT = "KEY_VIDEO_CALL_ACCEPT"

    const val KEY_VIDEO_CALL_CLICK_START = "KEY_VIDEO_CALL_CLICK_START"

    const val KEY_VIDEO_FIRST_FRAME = "KEY_VIDEO_FIRST_FRAME"

    const val KEY_SEED_GIFT_REJECTED = "KEY_SEED_GIFT_REJECTED"

    const val KEY_ROOM_BG_BUY = "KEY_ROOM_BG_BUY"

    const val KEY_ON_GET_COUPON = "KEY_ON_GET_COUPON"

    /**
     * A new key should keep the same pattern, with its value equal to its name, so that its string
     * cannot match any key above.
     */
    const val KEY_FACE_VERIFY_RESULT = "KEY_FACE_VERIFY_RESULT"

}
