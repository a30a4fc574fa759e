/*
 * Builds the full addresses of the app's server endpoints and web pages from mutable static base
 * hosts. Every getter joins a fixed path onto JAVA_WEB_URL, mostly for server calls, or onto
 * JAVA_WEB_H5_URL for web pages, and it does so when it is called, so the result reflects
 * whichever base is current at that moment. init chooses a set of bases per environment. The test
 * set replaces all three fields with fixed plain-HTTP hosts. The release set reads the API host
 * from stored preferences and falls back to the built-in default. Call init before fetching
 * addresses, because a string built earlier keeps the host it was built with.
 */
package com.pelridor.xchat_core;

import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.constant.Env;

/**
 * 网络地址
 */
public class UriProvider {

    /**
     * Base for server calls. It is public, static and not final, so init or any other code can
     * reassign it, and each getter reads it again on every call. Its initial value equals the
     * release fallback used in initWebReleaseUri, so a getter called before init already returns
     * release addresses, just without any HOST_URL override.
     */
    public static String JAVA_WEB_URL = "https://www.app.example"; // 线上地址

    /**
     * Base for the web-page addresses, the ones with index.html routes, the mailbox page and the
     * agreement viewer. Both initialisers reset it, so it never follows the HOST_URL preference
     * the way JAVA_WEB_URL does.
     */
    public static String JAVA_WEB_H5_URL = "https://res.app.example";
    /**
     * Third base host. Both initialisers assign it, but no method in this class reads it or
     * appends a path to it.
     */
    public static String LODO_SERVER_URL = "https://game.app.example";

    /**
     * Picks the base hosts for one environment. Release and Test each run their own initialiser.
     * Any other value, including null, matches neither reference comparison and leaves all three
     * fields unchanged, and a null argument does not throw here. Calling it again with a different
     * setting overwrites the previous bases, so getters called afterwards switch hosts.
     */
    public static void init(Env.UriSetting hostType) {
        if (hostType == Env.UriSetting.Release) {
            initWebReleaseUri();
        } else if (hostType == Env.UriSetting.Test) {
            initWebTestUri();
        }
    }

    /**
     * Private, so the only way to reach it is init with Test. It points all three bases at fixed
     * test hosts over plain HTTP. Unlike the release path it never consults stored preferences, so
     * a saved HOST_URL has no effect in test mode.
     */
    private static void initWebTestUri() {
        JAVA_WEB_URL = "http://beta.test.example";
        JAVA_WEB_H5_URL = "http://res.test.example";
        // The test value already carries a path segment, so anything later joined onto this base
        // lands beneath that segment, not at the host root.
        LODO_SERVER_URL = "http://cdn.test.example/tests";
    }

    /**
     * Public, so it can be called without init to read the HOST_URL preference again. Getters
     * called afterwards use the new host, while strings built before keep the old one. The stored
     * value is cast to String, so a preference of any other type throws ClassCastException at this
     * point, before any field is changed.
     */
    public static void initWebReleaseUri() {
        // 线上环境，可自定义域名
        JAVA_WEB_URL = (String) SharedPrefsHelper.getPreference(
                "HOST_URL", "https://www.app.example");
        // These two are reset to fixed release values on every call, which also undoes an earlier
        // switch to test. Only the API host is customisable through the preference.
        JAVA_WEB_H5_URL = "https://res.app.example";
        LODO_SERVER_URL = "https://game.app.example";
    }

    public static String getInit() {
        // Like every getter, this concatenates at call time. With the default release base it
        // yields the release host followed by /client/init. After init(Test) it yields the test
        // beta host followed by the same path. If JAVA_WEB_URL is null, calling concat on it
        // throws NullPointerException.
        return JAVA_WEB_URL.concat("/client/init");
    }


    public static String getLoginResourceUrl() {
        // Token endpoint under /oauth. The ID-based variant below differs only by its extra
        // gimmeId segment, so both always share the same host.
        return JAVA_WEB_URL.concat("/oauth/token");
    }

    public static String getLoginIDResourceUrl() {
        return JAVA_WEB_URL.concat("/oauth/gimmeId/token");
    }

    /**
     * @return 登出
     */
    public static String getAccLogoutUrl() {
        return JAVA_WEB_URL.concat("/acc/logout");
    }

    public static String getCountryList() {
        return JAVA_WEB_URL.concat("/client/country");
    }

    /**
     * This and the two other phone-login getters below differ only in their paths:
     * /acc/phone/login, /acc/auth/check/login and /acc/phone/auth/login. Nothing in this class
     * chooses between them. The caller decides which one to request.
     */
    public static String getAccPhoneLoginByNimAuth() {
        return JAVA_WEB_URL.concat("/acc/phone/login");
    }

    public static String getAccPhoneLoginByFirebaseAuth() {
        return JAVA_WEB_URL.concat("/acc/auth/check/login");
    }

    /**
     * Returns the /withDraw/v3 path even though the method name says V2. Callers get whatever
     * version the string contains.
     */
    public static String requestExchangeV2Url() {
        return JAVA_WEB_URL.concat("/withDraw/v3/withDrawCash");
    }


    public static String withdrawSetting() {
        // Built on the H5 base. The text after # is a URL fragment, which is not sent to the
        // server, so the page's own script resolves the withDrawSetting route. withdrawRecord
        // below loads the same index.html with a different route.
        return JAVA_WEB_H5_URL.concat("/build/index.html#/withDrawSetting");
    }

    public static String withdrawRecord() {
        return JAVA_WEB_H5_URL.concat("/build/index.html#/withDrawList");
    }

    public static String getLoginindexconf() {
        return JAVA_WEB_URL.concat("/client/get/loginindexconf");
    }


    public static String getAccPhoneLoginByDebugTestAuth() {
        return JAVA_WEB_URL.concat("/acc/phone/auth/login");
    }


    /**
     * 校验
     *
     * @return
     */
    public static String checkBind() {
        return JAVA_WEB_URL.concat("/user/bind/status");
    }

    public static String roomVagueSearch() {
        return JAVA_WEB_URL.concat("/user/get/users/byErban");
    }

    public static String getAllFans() {
        return JAVA_WEB_URL.concat("/fans/following");
    }

    public static String feeRoomHaveRecord() {
        return JAVA_WEB_URL.concat("/fee/room/have/record");
    }

    public static String feeRoomChangeStatus() {
        return JAVA_WEB_URL.concat("/fee/room/change/status");
    }

    public static String feeRoomEnterRecord() {
        return JAVA_WEB_URL.concat("/fee/room/enter/record");
    }

    public static String feeRoomGifts() {
        return JAVA_WEB_URL.concat("/fee/room/gifts");
    }

    public static String roomFrontCheck() {
        return JAVA_WEB_URL.concat("/room/front/check");
    }

    public static String authRegister() {
        return JAVA_WEB_URL.concat("/acc/auth/register");
    }

    /**
     * 邀请码跳转本人邀请码页面
     *
     * @return
     */
    public static String autoGetSecureCode(String type) {
        // The constant is on the left of equals, so a null type takes the else branch instead of
        // throwing. Only the exact string "1" selects the subagent registration route. Any other
        // value, such as "0", "" or null, yields the member invitation route. Both routes live
        // under /build2, while the withdraw pages use /build.
        if ("1".equals(type))
            return JAVA_WEB_H5_URL.concat("/build2/index.html#/subagentRegister");
        else
            return JAVA_WEB_H5_URL.concat("/build2/index.html#/memberInvitation");
    }

    public static String invitationCodeCheck() {
        return JAVA_WEB_URL.concat("/invitation/check/code");
    }

    public static String requestInvitationRewardsList() {
        return JAVA_WEB_URL.concat("/invitation/rank/getRank");
    }

    public static String requestInvitationRewards() {
        return JAVA_WEB_URL.concat("/invitation/my/list");
    }

    public static String getInvitationReward() {
        return JAVA_WEB_URL.concat("/invitation/description");
    }

    public static String getInvitationLists() {
        return JAVA_WEB_URL.concat("/invitation/invitation/list");
    }

    public static String getBonusLists() {
        return JAVA_WEB_URL.concat("/invitation/bonus/list");
    }

    public static String getBonusListV2() {
        return JAVA_WEB_URL.concat("/invitation/bonus/listV2");
    }

    public static String getInvitationCardLists() {
        return JAVA_WEB_URL.concat("/invitation/coupons/list");
    }


    public static String getUpMicTrtcToken() {
        // Kept separate from the enter-room token endpoint below. Both share the /imroom/v1 prefix
        // with the room moderation getters, so a base switch moves them all together.
        return JAVA_WEB_URL.concat("/imroom/v1/getUpMicTrtcToken");
    }

    public static String getEnterRoomTrtcToken() {
        return JAVA_WEB_URL.concat("/imroom/v1/getEnterRoomTrtcToken");
    }

    public static String getNewUserWelfare() {
        return JAVA_WEB_URL.concat("/user/get/newUserGiftCart");
    }

    public static String roomStatistics() {
        return JAVA_WEB_URL.concat("/basicusers/v3/record");
    }


    public static String markChatRoomManager() {
        // The /imroom/v1 group below mixes actions (marking managers, muting, kicking,
        // blacklisting) with fetches. Each getter returns only its own path, and any required
        // order between the calls is kept by callers.
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomManager");
    }

    public static String markChatRoomMute() {
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomMute");
    }

    public static String fetchChatRoomMuteList() {
        return JAVA_WEB_URL.concat("/imroom/v1/fetchChatRoomMuteList");
    }

    public static String fetchRoomManagers() {
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomManagers");
    }

    public static String kickMember() {
        return JAVA_WEB_URL.concat("/imroom/v1/kickMember");
    }

    public static String fetchRoomMembers() {
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomMembers");
    }

    public static String addRoomBlackList() {
        // The method is named add, but the path uses the markChatRoomBlackList wording, matching
        // the mark-style manager and mute endpoints above.
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomBlackList");
    }

    public static String fetchRoomBlackList() {
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomBlackList");
    }

    /**
     * 反馈
     *
     * @return
     */
    public static String commitFeedback() {
        return JAVA_WEB_URL.concat("/feedback");
    }

    public static String createRoomLuckyBag() {
        // The lucky bag endpoints (create, get, detail, grab) share the /room/lucky/bag prefix.
        // getCustomInfo sits between them but belongs to the /room/bg paths.
        return JAVA_WEB_URL.concat("/room/lucky/bag/create");
    }

    public static String getCustomInfo() {
        return JAVA_WEB_URL.concat("/room/bg/custom/information");
    }

    public static String initRoomLuckyBag() {
        return JAVA_WEB_URL.concat("/room/lucky/bag/get");
    }

    public static String getRoomLuckyDetailList() {
        return JAVA_WEB_URL.concat("/room/lucky/bag/detail");
    }

    public static String grabRoomLuckyBag() {
        return JAVA_WEB_URL.concat("/room/lucky/bag/grab");
    }

    //装扮赠送
    public static String dressUpGive() {
        return JAVA_WEB_URL.concat("/syviNex/give");
    }

    //购买坐骑
    public static String purseCar() {
        // The car and headwear groups follow the same purse, list, give and use pattern under
        // their own prefixes. Changing one group's path leaves the other untouched.
        return JAVA_WEB_URL.concat("/giftCar/purse");
    }

    //赠送坐骑
    public static String giftCarGive() {
        return JAVA_WEB_URL.concat("/giftCar/give");
    }

    //坐骑列表
    public static String carList() {
        return JAVA_WEB_URL.concat("/giftCar/list");
    }

    //坐骑设置启用
    public static String changeCarState() {
        return JAVA_WEB_URL.concat("/giftCar/use");
    }

    //头饰购买
    public static String purseHeadWear() {
        return JAVA_WEB_URL.concat("/headwear/purse");
    }

    //头饰列表
    public static String headWearList() {
        return JAVA_WEB_URL.concat("/headwear/list");
    }

    //头饰赠送
    public static String giftHeadWearGive() {
        return JAVA_WEB_URL.concat("/headwear/give");
    }

    //头饰设置启用
    public static String changeHeadWearState() {
        return JAVA_WEB_URL.concat("/headwear/use");
    }

    public static String checkUserOperation() {
        return JAVA_WEB_URL.concat("/user/checkUserOperation");
    }

    /**
     * 版本更新
     *
     * @return
     */
    public static String checkUpdata() {
        return JAVA_WEB_URL.concat("/version/get");
    }

    public static String setRoomConnectMic() {
        // Stays on the API base like nearly every getter. Only the paths marked as web pages use
        // the H5 base.
        return JAVA_WEB_URL.concat("/room/setRoomConnectMic");
    }

    public static String getWalletInfos() {
        return JAVA_WEB_URL.concat("/purse/query");
    }

    public static String getChargeList() {
        return JAVA_WEB_URL.concat("/chargeprod/list");
    }

    public static String isPhones() {
        return JAVA_WEB_URL.concat("/user/isBindPhone");
    }

    public static String getGiftList() {
        return JAVA_WEB_URL.concat("/gift/listV3");
    }

    /**
     * 获取道具商品列表
     *
     * @return
     */
    public static String getGiftPackageList() {
        return JAVA_WEB_URL.concat("/gift/listPackage");
    }

    public static String giftWall() {
        return JAVA_WEB_URL.concat("/giftwall/get");
    }


    public static String getLastWeekRankList() {
        // The rank paths are spread over /allrank, /stat/user and /home. Each getter hard-codes
        // its own prefix, and none of them shares a helper with the others.
        return JAVA_WEB_URL.concat("/allrank/lastWeek");
    }

    public static String getRankList() {
        return JAVA_WEB_URL.concat("/allrank/geth5");
    }

    public static String getRankAreaList() {
        return JAVA_WEB_URL.concat("/allrank/region/list");
    }

    /**
     * 检测是否可提现
     *
     * @return
     */
    public static String getWithdrawInfo() {
        return JAVA_WEB_URL.concat("/withDraw/v2/exchange");
    }

    public static String getWithdrawList() {
        return JAVA_WEB_URL.concat("/withDraw/findList");
    }

    /**
     * 密码重置
     *
     * @return
     */
    public static String modifyPsw() {
        return JAVA_WEB_URL.concat("/acc/auth/pwd/reset");
    }

    /**
     * 设置密码
     */
    public static String userSetPwd() {
        return JAVA_WEB_URL.concat("/user/phone/auth/setPwd");
    }

    public static String getConfigUrl() {
        return JAVA_WEB_URL.concat("/client/configure");
    }

    public static String getFansList() {
        return JAVA_WEB_URL.concat("/fans/fanslist");
    }

    public static String getCheckBlacklist() {
        return JAVA_WEB_URL.concat("/user/blacklist/checkBothSides");
    }

    public static String getShareRedPacket() {
        return JAVA_WEB_URL.concat("/usershare/save");
    }

    public static String getCheckUserFansAndBlack() {
        return JAVA_WEB_URL.concat("/user/checkUserFansAndBlack");
    }

    public static String getFriends() {
        return JAVA_WEB_URL.concat("/fans/attention/friends");
    }

    public static String getAudioRoomContributeList() {
        return JAVA_WEB_URL.concat("/stat/user/voice/rank");
    }

    public static String getRankingXCList() {
        return JAVA_WEB_URL.concat("/stat/user/ctrb/list");
    }

    public static String getRankingList() {
        return JAVA_WEB_URL.concat("/stat/user/rank");
    }

    public static String isLike() {
        return JAVA_WEB_URL.concat("/fans/islike");
    }

    public static String praise() {
        return JAVA_WEB_URL.concat("/fans/like");
    }


    public static String getBillsRecordV3() {
        // Two versions of the bill record path exist side by side. Each getter is fixed to its own
        // version, so moving a caller from one to the other means changing which getter it calls.
        return JAVA_WEB_URL.concat("/billrecord/getV3");
    }

    public static String getBillsRecordV2() {
        return JAVA_WEB_URL.concat("/billrecord/getV2");
    }


    public static String checkPwd() {
        return JAVA_WEB_URL.concat("/user/checkPwd");
    }

    public static String checkPwdV2() {
        // Versioned counterpart of checkPwd above. The only difference is the /v2 segment after
        // /user.
        return JAVA_WEB_URL.concat("/user/v2/checkPwd");
    }

    public static String getBillsByType() {
        return JAVA_WEB_URL.concat("/billrecord/getByType");
    }

    public static String getRank() {
        return JAVA_WEB_URL.concat("/home/getRank");
    }

    public static String getVideoRoomContinents() {
        return JAVA_WEB_URL.concat("/home/get/continents");
    }

    public static String reportUserUrl() {
        return JAVA_WEB_URL.concat("/user/report/save");
    }

    /**
     * 加入公会
     *
     * @return
     */
    public static String joinAgency() {
        return JAVA_WEB_URL.concat("/laborUnion/center/join");
    }


    /**
     * 锁定麦位
     *
     * @return
     */
    public static String getlockMicroPhone() {
        return JAVA_WEB_URL.concat("/room/mic/lockpos");
    }

    /**
     * 开关视频
     *
     * @return
     */
    public static String getCloseOrOpenVideo() {
        return JAVA_WEB_URL.concat("/room/mic/lockVideo");
    }

    public static String getAuthTicket() {
        return JAVA_WEB_URL.concat("/oauth/ticket");
    }


    public static String getSignInMissions() {
        // Check-in missions and the daily reward both live under /mcoin/v1. The fetch and the
        // claim are separate endpoints with no shared state here.
        return JAVA_WEB_URL.concat("/mcoin/v1/getCheckInMissions");
    }

    public static String postSignInMission() {
        return JAVA_WEB_URL.concat("/mcoin/v1/gainDailyMcoin");
    }

    /**
     * 获取禁言等级
     *
     * @return
     */
    public static String getBannedType() {
        return JAVA_WEB_URL.concat("/banned/checkBanned");
    }

    /**
     * 发送弹幕
     *
     * @return
     */
    public static String getBarrageSend() {
        return JAVA_WEB_URL.concat("/imroom/v1/barrage/send");
    }


    /**
     * @return 绑定第三方账号
     */
    public static String bindGoogle() {
        return JAVA_WEB_URL.concat("/user/third/bind");
    }

    /**
     * 邀请上麦的通知
     *
     * @return
     */
    public static String inviteUpMicroNotifyUser() {
        return JAVA_WEB_URL.concat("/im/notify/user");
    }

    /**
     * 获取视频房间游戏的地址
     *
     * @return
     */
    public static String getGameConfig() {
        return JAVA_WEB_URL.concat("/client/game/config");
    }

    /**
     * 校验订单
     *
     * @return
     */
    public static String checkOrder() {
        return JAVA_WEB_URL.concat("/google/check/order");
    }

    public static String generateOrder() {
        return JAVA_WEB_URL.concat("/google/generate/order");
    }


    public static String getRoomInfo() {
        return JAVA_WEB_URL.concat("/room/get");
    }

    /**
     * 取消连麦
     *
     * @return
     */
    public static String cancelLianMicroApply() {
        return JAVA_WEB_URL.concat("/room/connectMic/cancel");
    }

    public static String getLianMicroStatus() {
        return JAVA_WEB_URL.concat("/room/connectMic/getMyMicStatus");
    }

    public static String changedMicroMedia() {
        return JAVA_WEB_URL.concat("/room/mic/change/media");
    }

    public static String changedMicOrder() {
        return JAVA_WEB_URL.concat("/room/mic/change/micOrder");
    }

    /**
     * 单人视频申请房间列表
     *
     * @return
     */
    public static String getVideoChannel() {
        // Unlike the multi-person mic endpoints below, which use /multiple/room/mic, single video
        // channels sit under /room/video.
        return JAVA_WEB_URL.concat("/room/video/channel/list");
    }

    /**
     * 多人视频同意上麦
     *
     * @return
     */
    public static String multiVideoAgreeUpMic() {
        return JAVA_WEB_URL.concat("/multiple/room/mic/agree");
    }

    public static String multiVideoRejectUpMic() {
        return JAVA_WEB_URL.concat("/multiple/room/mic/reject");
    }

    public static String multiVideoApplyUpMic() {
        return JAVA_WEB_URL.concat("/multiple/room/mic/apply");
    }

    public static String multiVideoCancelUpMic() {
        return JAVA_WEB_URL.concat("/multiple/room/mic/cancel");
    }

    /**
     * 控制前后台
     *
     * @return
     */
    public static String multiVideoSwitchForegroundState() {
        return JAVA_WEB_URL.concat("/room/mic/change/background/status");
    }

    //首页视频房间
    public static String getHomeVideoRoom() {
        // The home feed paths mix a versioned /home/v4 path with unversioned tag and country
        // paths. Each one is a literal, so versions never change on their own.
        return JAVA_WEB_URL.concat("/home/v4/videoRoom");
    }

    //语聊房的标签
    public static String getHomeRoomTagList() {
        return JAVA_WEB_URL.concat("/home/room/tag/list");
    }

    //语聊房 根据标签索要数据
    public static String getTagVideoRoom() {
        return JAVA_WEB_URL.concat("/home/tagVideoRoom");
    }

    //语聊房 根据地区获取数据
    public static String getCountryVideoRoom() {
        return JAVA_WEB_URL.concat("/home/country/videoRoom");
    }

    //拉黑
    public static String addUserBlackList() {
        return JAVA_WEB_URL.concat("/user/blacklist/add");
    }

    public static String addCallBlackList() {
        return JAVA_WEB_URL.concat("/user/blacklist/addByTime");
    }

    public static String getUserBlacklist() {
        return JAVA_WEB_URL.concat("/user/blacklist/list");
    }

    public static String removeUserBlacklist() {
        return JAVA_WEB_URL.concat("/user/blacklist/del");
    }

    public static String addPhoto() {
        // Photo upload, sort, replace and delete all use /photo. Only the sort path adds an
        // /update segment.
        return JAVA_WEB_URL.concat("/photo/upload");
    }

    public static String sortPhoto() {
        return JAVA_WEB_URL.concat("/photo/update/sort");
    }

    public static String replacePhoto() {
        return JAVA_WEB_URL.concat("/photo/replace");
    }

    public static String deletePhoto() {
        return JAVA_WEB_URL.concat("/photo/delPhoto");
    }

    public static String roomBgMallBuy() {
        return JAVA_WEB_URL.concat("/room/bgMall/buy");
    }

    public static String getRoomBackList() {
        return JAVA_WEB_URL.concat("/room/bg/list");
    }

    public static String getRoomBeautyStickerList() {
        return JAVA_WEB_URL.concat("/room/beauty/sticker/list");
    }

    public static String getRoomBgMallList() {
        return JAVA_WEB_URL.concat("/room/bgMall/list");
    }

    public static String uploadCustom() {
        return JAVA_WEB_URL.concat("/room/bg/custom");
    }

    public static String getLiveAgreement() {
        // Uses + instead of concat. The result is the same for a non-null base, but a null base
        // becomes the text "null" instead of throwing. Only the leading page host follows
        // JAVA_WEB_H5_URL. The address in the url query parameter is a fixed literal, so
        // init(Test) does not change it.
        return JAVA_WEB_H5_URL + "/front/imgView/index.html?url=https://res.app.example/Fu8Pdr8fbaW6n9bLTjqc7FMxYxXn?imageslim&title=LivePolicy";
    }

    //获取用户信息
    public static String getUserInfo() {
        return JAVA_WEB_URL.concat("/user/v3/get");
    }

    //根据指定id获取房间信息
    public static String getRoomAttentionById() {
        return JAVA_WEB_URL.concat("/room/attention/v3/getRoomAttentionByUid");
    }

    public static String getUserInRoom() {
        return JAVA_WEB_URL.concat("/userroom/v2/in");
    }

    public static String userRoomOut() {
        return JAVA_WEB_URL.concat("/userroom/out");
    }

    public static String getInviteFollowList() {
        return JAVA_WEB_URL.concat("/room/pk/invite/follow/list");
    }

    public static String getSearchList() {
        return JAVA_WEB_URL.concat("/room/pk/invite/search");
    }

    public static String getInviteAgencyList() {
        return JAVA_WEB_URL.concat("/room/pk/invite/agency/list");
    }

    public static String getPkRecommendList() {
        return JAVA_WEB_URL.concat("/room/pk/invite/recommend/list");
    }

    public static String pkInvite() {
        // The pk group covers inviting, rejecting, agreeing, ranking, matching and finishing under
        // /room/pk. The invite-list getters above share the /room/pk/invite prefix with this one.
        return JAVA_WEB_URL.concat("/room/pk/invite");
    }

    public static String pkReject() {
        return JAVA_WEB_URL.concat("/room/pk/invite/reject");
    }

    public static String pkInviteAgree() {
        return JAVA_WEB_URL.concat("/room/pk/invite/agree");
    }

    public static String pkContributeList() {
        return JAVA_WEB_URL.concat("/room/pk/senders/rank");
    }

    public static String getRoomRunningPk() {
        return JAVA_WEB_URL.concat("/room/pk/runningPk");
    }

    public static String roomPkMatchCancel() {
        return JAVA_WEB_URL.concat("/room/pk/cancel");
    }

    public static String roomPkMatchReady() {
        return JAVA_WEB_URL.concat("/room/pk/ready");
    }

    public static String roomPkMatchStart() {
        return JAVA_WEB_URL.concat("/room/pk/start");
    }

    public static String roomPkInitiativeStop() {
        return JAVA_WEB_URL.concat("/room/pk/finish");
    }

    /**
     * 获取连麦列表
     */
    public static String getMicApplyList() {
        // Single connect-mic endpoints use /room/connectMic, while the multi-person apply list
        // uses /multiple/room/mic/apply/list.
        return JAVA_WEB_URL.concat("/room/connectMic/list");
    }

    /**
     * 观众申请连麦
     */
    public static String applyLianMicro() {
        return JAVA_WEB_URL.concat("/room/connectMic/apply");
    }

    /**
     * 连麦拒绝
     */
    public static String rejectMicroApply() {
        return JAVA_WEB_URL.concat("/room/connectMic/reject");
    }

    /**
     * 同意连麦
     */
    public static String agreeMicroApply() {
        return JAVA_WEB_URL.concat("/room/connectMic/agree");
    }

    /**
     * 获取多人连麦申请列表
     */
    public static String getMultiConnectMicroApplyList() {
        return JAVA_WEB_URL.concat("/multiple/room/mic/apply/list");
    }

    //关注房间
    public static String roomAttention() {
        return JAVA_WEB_URL.concat("/room/attention/attentions");
    }

    //删除关注
    public static String deleteAttention() {
        return JAVA_WEB_URL.concat("/room/attention/delAttentions");
    }

    //是否关注
    public static String checkAttention() {
        return JAVA_WEB_URL.concat("/room/attention/checkAttentions");
    }

    public static String getVipInfo() {
        return JAVA_WEB_URL.concat("/vip/user/get");
    }

    //多人房拉取贡献榜
    public static String multiContributeList() {
        return JAVA_WEB_URL.concat("/multiple/room/senders/rank");
    }
    //赠送全麦礼物
    public static String sendWholeGiftV4() {
        // The whole-mic and single gift sends are both V4 paths under /gift, kept apart from the
        // gift listing endpoints, which are listV3 and listPackage.
        return JAVA_WEB_URL.concat("/gift/sendWholeMicroV4");
    }
    //赠送礼物
    public static String sendGiftV4() {
        return JAVA_WEB_URL.concat("/gift/sendV4");
    }

    //修改语言
    public static String updateCurrentLanguage() {
        return JAVA_WEB_URL.concat("/user/update/current/language");
    }

    public static String isCheckFaceSimilarity() {
        // Two face endpoints share the /withDraw prefix, one to ask whether a check is needed and
        // one to submit it. postFaceCheckNum below uses a /room path instead.
        return JAVA_WEB_URL.concat("/withDraw/isCheckFaceSimilarity");
    }

    public static String checkFaceSimilarity() {
        return JAVA_WEB_URL.concat("/withDraw/checkFaceSimilarity");
    }

    public static String postFaceCheckNum() {
        return JAVA_WEB_URL.concat("/room/no/face");
    }

    /**
     * 操作麦位锁定
     */
    public static String operateMicroPhone() {
        return JAVA_WEB_URL.concat("/room/mic/lockmic");
    }

    //自动回复语的配置
    public static String getAutoMsgConfig() {
        // The anchor auto-message getters share /anchor/auto. Get, save, status, user and
        // sendSuccess sit under message, while the random list uses its own random segment.
        return JAVA_WEB_URL.concat("/anchor/auto/message/get");
    }

    //修改自动回复语的配置
    public static String postAutoMsgConfig() {
        return JAVA_WEB_URL.concat("/anchor/auto/message/save");
    }

    //自动回复的开关状态
    public static String getAutoMsgStatus() {
        return JAVA_WEB_URL.concat("/anchor/auto/message/status");
    }

    //获取随机消息信息
    public static String getRandomMsgList() {
        return JAVA_WEB_URL.concat("/anchor/auto/random/message");
    }

    //主播端单人视频中自动回复
    public static String autoOnlineUser() {
        return JAVA_WEB_URL.concat("/anchor/auto/message/user");
    }

    //主播端消息记录
    public static String getSendTimeRecord() {
        return JAVA_WEB_URL.concat("/anchor/auto/message/sendSuccess");
    }

    /**
     * 积分相关的接口
     *
     * @return
     */
    public static String getIntegralRecord() {
        return JAVA_WEB_URL.concat("/integral/integralBill");
    }

    public static String getPlantBeanRuleList() {
        return JAVA_WEB_URL.concat("/user/giftPurse/ruleDescription");
    }

    public static String getPoundEggRewordRecord() {
        return JAVA_WEB_URL.concat("/user/giftPurse/record");
    }

    public static String getPoundEggRank() {
        return JAVA_WEB_URL.concat("/user/giftPurse/getRank");
    }

    public static String getPoundEggRewords() {
        return JAVA_WEB_URL.concat("/user/giftPurse/drawGiftList");
    }

    public static String poundEgg() {
        // Paid and free draws are v2 paths, while the draw configuration stays on v1. Each version
        // is fixed in its getter.
        return JAVA_WEB_URL.concat("/user/giftPurse/v2/draw");
    }

    public static String poundEggFree() {
        return JAVA_WEB_URL.concat("/user/giftPurse/v2/doFreeDraw");
    }

    public static String getPoundCfg() {
        return JAVA_WEB_URL.concat("/user/giftPurse/v1/getDrawConf");
    }

    public static String getPoundEggFreeTimes() {
        return JAVA_WEB_URL.concat("/user/giftPurse/v2/freeDrawTimes");
    }

    public static String getFreeBarrages() {
        return JAVA_WEB_URL.concat("/barrage/getFreeBarrage");
    }

    /**
     * 关注消息通知
     *
     * @return
     */
    public static String saveFocusMsgSwitch() {
        return JAVA_WEB_URL.concat("/user/setting/v1/save");
    }

    public static String getFocusMsgSwitch() {
        return JAVA_WEB_URL.concat("/user/setting/v1/get");
    }

    public static String roomSearch() {
        return JAVA_WEB_URL.concat("/search/roomV2");
    }

    public static String getWatchHistoryList() {
        return JAVA_WEB_URL.concat("/stat/watch/history/get");
    }

    public static String clearWatchHistoryList() {
        return JAVA_WEB_URL.concat("/stat/watch/history/clean");
    }

    public static String getRedBagDialogType() {
        return JAVA_WEB_URL.concat("/activity/query");
    }

    /**
     * 官方封禁账号
     *
     * @return
     */
    public static String officialBlockAnchorAccount() {
        // The official moderation actions (block, block anchor, kick anchor, warn) differ only in
        // their last segment under /official/app.
        return JAVA_WEB_URL.concat("/official/app/block");
    }

    public static String officialBlockAnchor() {
        return JAVA_WEB_URL.concat("/official/app/blockAnchor");
    }

    public static String officialKickAnchor() {
        return JAVA_WEB_URL.concat("/official/app/kickAnchor");
    }

    public static String officialWarn() {
        return JAVA_WEB_URL.concat("/official/app/warn");
    }

    public static String getEnterRoomFailReport() {
        return JAVA_WEB_URL.concat("/room/enter/fail/report");
    }

    public static String getNewUserFirstRecharge() {
        return JAVA_WEB_URL.concat("/user/firstCountDown");
    }

    public static String updateRoomInfo() {
        return JAVA_WEB_URL.concat("/room/update");
    }

    public static String updateByAdimin() {
        return JAVA_WEB_URL.concat("/room/updateByAdmin");
    }

    public static String updateUserInfo() {
        return JAVA_WEB_URL.concat("/user/update");
    }

    public static String getHuiYanToken() {
        // Both token getters sit under /user and return only the endpoint address. Obtaining and
        // using the token happens in callers.
        return JAVA_WEB_URL.concat("/user/getTentToken");
    }

    public static String getQiNiuRequestToken() {
        return JAVA_WEB_URL.concat("/user/getQNToken");
    }

    public static String getUserRoomInfo() {
        return JAVA_WEB_URL.concat("/userroom/get");
    }

    public static String getLiveRoomFinish() {
        return JAVA_WEB_URL.concat("/room/endLive");
    }

    public static String getSensitiveWord() {
        return JAVA_WEB_URL.concat("/sensitiveWord/regex");
    }

    public static String getHomeBannerDialog() {
        return JAVA_WEB_URL.concat("/banner/list");
    }

    public static String getClosedInfo() {
        return JAVA_WEB_URL.concat("/room/getClosedInfo");
    }

    public static String multiInvitation() {
        return JAVA_WEB_URL.concat("/communication/launch/multi/invitation");
    }

    public static String getRejectCallBack() {
        return JAVA_WEB_URL.concat("/call/rejectCallBack");
    }

    /**
     * 第三方登录
     *
     * @return
     */
    public static String thirdLogin() {
        // Like the other login getters, this only supplies the path. Which login flow runs is
        // decided where these addresses are used.
        return JAVA_WEB_URL.concat("/acc/third/login");
    }

    public static String checkLSmsLimit() {
        return JAVA_WEB_URL.concat("/acc/sms/checkLimit");
    }

    /**
     * 短信注册
     *
     * @return
     */
    public static String smsRegister() {
        return JAVA_WEB_URL.concat("/acc/phone/register");
    }


    /**
     * 根据手机号绑定账号
     *
     * @return
     */
    public static String binderPhoneByFirebaseAuth() {
        return JAVA_WEB_URL.concat("/user/phone/auth/replace");
    }

    /**
     * 提现界面按钮跳转
     *
     * @return
     */
    public static String boundMailBox() {
        // Unlike the other H5 pages, this path has no index.html or # route, so the server itself
        // resolves the whole path.
        return JAVA_WEB_H5_URL.concat("/withDraw/boundMailbox");
    }

    public static String chatPrice() {
        // ?hideNav comes after the #, so it is part of the fragment and not a query string the
        // server receives. The page script has to read it from the fragment.
        return JAVA_WEB_H5_URL.concat("/build/index.html#/chatPrice?hideNav");
    }

    public static String reportSafetyCheckResult() {
        return JAVA_WEB_URL.concat("/client/security/saveInfo");
    }

    /**
     * 上传短信状态
     *
     * @return
     */
    public static String smsStateUpload() {
        return JAVA_WEB_URL.concat("/acc/smsState/upload");
    }

    /**
     * 上传异常用户
     *
     * @return
     */
    public static String upLoadExceptionUser() {
        return JAVA_WEB_URL.concat("/room/kickIllegal");
    }

    public static String uploadLogFile() {
        return JAVA_WEB_URL.concat("/client/log/upload");
    }

    public static String getThemeConfig() {
        return JAVA_WEB_URL.concat("/theme/config");
    }

    public static String fetchMyCoupleList() {
        // Couple listing and deletion share /user/cp and go through the API base.
        return JAVA_WEB_URL.concat("/user/cp/my");
    }

    public static String deleteCouple() {
        return JAVA_WEB_URL.concat("/user/cp/del");
    }

    public static String getLotteryActivityPage() {
        // An HTML page path, yet it is built on JAVA_WEB_URL, not the H5 base, so in release mode
        // it follows the HOST_URL preference like the API calls.
        return JAVA_WEB_URL.concat("/mm/luckdraw/index.html");
    }

    public static String dutyRocketBlast() {
        return JAVA_WEB_URL.concat("/room/rocket/draw");
    }

    public static String fetchRoomMembersWithVip() {
        // Separate path from fetchRoomMembers, and both getters remain available, so choosing the
        // VIP-aware list is a caller's decision.
        return JAVA_WEB_URL.concat("/imroom/v1/fetchRoomMembersWithVip");
    }

    public static String getMedalList() {
        return JAVA_WEB_URL.concat("/medal/list");
    }

    public static String requestMedalWear() {
        return JAVA_WEB_URL.concat("/medal/wear");
    }

    public static String getMedalDetail() {
        // Last of the medal group. List, wear and details share the /medal prefix and the API
        // base, so they move together when init switches environments.
        return JAVA_WEB_URL.concat("/medal/details");
    }
}
