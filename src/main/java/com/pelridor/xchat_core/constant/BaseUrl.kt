/*
 * Builds the app's web page and room game addresses from the two base hosts held by UriProvider.
 * Every field is computed once, all together, on the first touch of the object, so a base that
 * UriProvider changes afterwards is not seen by them. getAnchorMissionTask, by contrast, reads the
 * web base on each call. buildLudoGameUrl takes any game address, such as the *_HALF fields, and
 * adds the player, room and token to it.
 */
package com.pelridor.xchat_core.constant

import com.pelridor.xchat_core.UriProvider

/**
 * Addresses of the app's web pages (under UriProvider.JAVA_WEB_H5_URL) and room games (under
 * UriProvider.LODO_SERVER_URL); read when first used, after UriProvider.init.
 */
object BaseUrl {

    /**
     * Routes follow the '#/' fragment of one index page: page("seat") ends in
     * "/build/index.html#/seat", and a query added later, as in getAnchorMissionTask, sits inside
     * that fragment.
     */
    private fun page(route: String): String = UriProvider.JAVA_WEB_H5_URL + "/build/index.html#/" + route

    /**
     * Each game has its own folder under the game base: game("fish") ends in "/fish/index.html"
     * with no query, so buildLudoGameUrl starts one with '?'.
     */
    private fun game(name: String): String = UriProvider.LODO_SERVER_URL + "/" + name + "/index.html"

    @JvmField val USER_AGREEMENT = page("userAgreement")
    @JvmField val USER_POLICY = page("userPolicy")
    @JvmField val SEAT = page("seat")
    @JvmField val LUCK_FRUIT = page("luckFruit")
    @JvmField val LUCK_WHEEL = page("luckWheel")
    @JvmField val ROULETTE = page("roulette")
    @JvmField val ROOM_ACTIVITY = page("roomActivity")
    @JvmField val ROOM_ACTIVITY_CREATE = page("roomActivity/create")
    @JvmField val ROOM_ACTIVITY_MY_SUBSCRIBE = page("roomActivity/mySubscribe")
    @JvmField val ROOM_CUSTOM_ACTIVITY = page("roomCustomActivity")
    @JvmField val ROOM_LEVEL_RULE_ACTIVITY = page("roomLevelRule")
    @JvmField val INVITATION_CONTENT = page("invitation")
    @JvmField val INVITATION_RULE = page("invitationRule")
    @JvmField val ANCHOR_AUTHENTICATION = page("anchorAuthentication")
    @JvmField val ANCHOR_WELFARE = page("anchorWelfare")
    @JvmField val ANCHOR_RECORD = page("anchorRecord")
    @JvmField val AGENCY_CENTER = page("agencyCenter")
    @JvmField val AGENCY_ANCHOR = page("agencyAnchor")
    @JvmField val AGENCY_MINE_ANCHOR = page("agencyMineAnchor")
    @JvmField val AGENCY_LIST = page("agencyList")
    @JvmField val AGENCY_FREE = page("agencyFree")
    @JvmField val POINTS_MALL = page("pointsMall")
    @JvmField val MISSION_CENTER = page("missionCenter")
    @JvmField val DAILY_TASK = page("dailyTask")
    @JvmField val BOUNTY_MISSION = page("bountyMission")
    @JvmField val VIP_ENTRY = page("vip")
    @JvmField val VIP_PRIVILEGE = page("vipPrivilege")
    @JvmField val MY_LEVEL = page("myLevel")
    @JvmField val BADGE_RULE = page("badgeRule")
    @JvmField val RANK_REWARD = page("rankReward")
    @JvmField val CP_RANK_H5 = page("cpRank")
    @JvmField val CELEBRITY_DETAILS = page("celebrityDetails")
    @JvmField val GIFT_SENDER = page("giftSender")
    @JvmField val PRETTY_ID = page("prettyId")
    @JvmField val FREE_CARD = page("freeCard")
    @JvmField val PAYERMAX = page("payermax")
    /**
     * The bare index page, with no '#/' route, unlike the page() fields.
     */
    @JvmField val CDBS_URL = UriProvider.JAVA_WEB_H5_URL + "/build/index.html"
    @JvmField val FISH_HALF = game("fish")
    @JvmField val SLOT_HALF = game("slot")
    @JvmField val AIRCRAFT_HALF = game("aircraft")
    @JvmField val BEJEWELED_HALF = game("bejeweled")

    /**
     * The anchor's mission page of a room; owner tells whether the owner looks at it.
     */
    @JvmStatic
    fun getAnchorMissionTask(roomUid: Long, owner: Boolean): String = page("anchorMission") + "?roomUid=$roomUid&owner=$owner"

    /**
     * A room game's page with the player and room it is played in.
     */
    @JvmStatic
    fun buildLudoGameUrl(url: String, uid: String, roomId: Long, authToken: String): String {
        // An existing query is kept: FISH_HALF has no '?', so uid 7, room 12 and token t give
        // "...index.html?uid=7&roomId=12&token=t"; a url ending in "?a=1" gets "&uid=7..."
        // instead.
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}uid=$uid&roomId=$roomId&token=$authToken"
    }
}
