/*
 * Declares the home and social server endpoints as Retrofit suspend functions, whose
 * implementation HomeViewModel obtains through RxNet.create. Every GET takes its parameters as a
 * @QueryMap appended to the URL, and every POST is @FormUrlEncoded with a @FieldMap form body, so
 * the caller supplies the whole parameter map. All but one return the decoded ServiceResult body
 * directly, so HTTP and network failures surface as exceptions from the suspend call. Several
 * paths are declared more than once (/fans/list, /fans/search, getRoomAttentionByUid, roomTagTop
 * and chargeprod/list), and each copy changes only the type the same response is parsed into.
 */
package com.mivafen.mobile.ui.home

import android.util.ArrayMap
import call.CallStartInfo
import com.mivafen.mobile.ui.match.info.GreetInfo
import com.mivafen.mobile.ui.match.info.MatchInfo
import com.mivafen.mobile.ui.match.info.MatchTargetInfo
import com.mivafen.mobile.ui.match.info.PrizeInfo
import com.mivafen.mobile.ui.match.info.VideoCallPriceInfo
import com.mivafen.mobile.ui.me.wallet.income.MyIncomeActivity
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeInfo
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeRewardInfo
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.OfflineAttention
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.home.RoomFollowInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Most paths start with a slash, which Retrofit resolves from the root of the base URL's host.
 * getLiveRecommendList and getLoginGetData use relative paths, which are appended to the base
 * URL's own path. The two forms reach the same place only when the base URL has no path segment.
 */
interface HomeApi {

    /** banner广告 */
    @GET("/banner/list")
    suspend fun getBanner(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<BannerInfo>>

    /** 推荐房间 */
    @GET("/home/v2/roomRecommend")
    suspend fun getLiveList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /** 推荐视频房间 */
    @GET("/home/v4/videoRoom")
    suspend fun getPeopleVideoList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /**
     * Version 5 of the video room list, parsed into the same VideoInfoWrap as the v4 endpoint of
     * getPeopleVideoList, so callers read both results the same way.
     */
    @GET("/home/v5/videoRoom")
    suspend fun getVideoList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /**
     * Requests /home/v5/voiceRoom and parses the answer into the same VideoInfoWrap used by the
     * video room lists above.
     */
    @GET("/home/v5/voiceRoom")
    suspend fun getVideoInfo(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /** PK房间列表 */
    @GET("/home/v4/pkRoom")
    suspend fun getPkRoomV4(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /** 标签排名 */
    @GET("/home/v2/roomTagTop")
    suspend fun getTagVideoList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /** 获取推荐直播列表 */
    @GET("home/recommendLive")
    suspend fun getLiveRecommendList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<HomeRoom>>

    /** 关注房间信息 */
    @GET("/room/attention/getAttentionInfo")
    suspend fun getFollow(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<RoomFollowInfo>

    /** 更多关注房间 */
    @GET("/room/attention/getAttentionMore")
    suspend fun getFollowRoomList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<HomeRoom>>

    /** 关注房间 */
    @GET("/room/attention/v3/getRoomAttentionByUid")
    suspend fun getRoomAttention(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<RoomAttentionInfo>

    /**
     * Same request as getRoomAttention, but wrapped in Retrofit's Response. A non-2xx status does
     * not throw here, so the caller has to check isSuccessful, and body() is null on an error
     * status. The HTTP code and headers are also readable, while network and parse failures still
     * throw.
     */
    @GET("/room/attention/v3/getRoomAttentionByUid")
    suspend fun getAttentionRooms(
        @QueryMap params: HashMap<String, Any>
    ): Response<ServiceResult<RoomAttentionInfo>>

    /** 获取已关注列表 */
    @GET("/fans/list")
    suspend fun getAttentionList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<AttentionInfo>>

    /** 获取已关注列表[离线] */
    @GET("/room/attention/getOffLineRoom")
    suspend fun getOfflineAttentions(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<OfflineAttention>>

    /** 上报心跳 */
    @FormUrlEncoded
    @POST("/inner/im/v1/heartbeat")
    suspend fun heartBeat(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /** 获取大洲列表 */
    @GET("/home/get/continents")
    suspend fun getRoomContinents(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ContinentsInfo>>

    /** 推荐房间 */
    @FormUrlEncoded
    @POST("/room/recommend")
    suspend fun markEntryRoom(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /** 通话价格列表 */
    @FormUrlEncoded
    @POST("/call/price/list")
    suspend fun getVideoCallPrice(@FieldMap params: HashMap<String, Any>): ServiceResult<VideoCallPriceInfo>

    /** 获取充值列表 */
    @GET("/chargeprod/list")
    suspend fun getChargeList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ChargeItemInfo>>

    /**
     * Unlike the other form posts, this takes an ArrayMap<String, String>, so the HashMap<String,
     * Any> from HomeViewModel.buildCommonParams cannot be passed as is, and every value has to be
     * a string already.
     */
    @FormUrlEncoded
    @POST("/fans/like")
    suspend fun praised(@FieldMap params: ArrayMap<String, String>): ServiceResult<Any>

    /** 获取兑换比例 */
    @GET("/change/getRatio")
    suspend fun exchangeRatio(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<ExchangeInfo>

    /** 通话收入 */
    @GET("/call/callIncome")
    suspend fun getCallIncome(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<MyIncomeActivity.IncomeInfo>

    /** 转换金币 */
    @FormUrlEncoded
    @POST("/change/gold")
    suspend fun exchangeDiamond(@FieldMap params: HashMap<String, Any>): ServiceResult<ExchangeRewardInfo>

    /** 转账 */
    @FormUrlEncoded
    @POST("/change/transfer")
    suspend fun giftDiamond(@FieldMap params: HashMap<String, Any>): ServiceResult<Any>

    /** 获取用户信息 */
    @GET("/user/get/by/id")
    suspend fun getUserInfo(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<UserInfo>

    /** 已关注的好友 */
    @GET("/fans/attention/friends")
    suspend fun getAttentionFriends(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ShareMemberInfo>>

    /** 获取用户关注列表 */
    @GET("/fans/following")
    suspend fun getFollowList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<AttentionInfo>>

    /** 获取用户粉丝列表 */
    @GET("/fans/list")
    suspend fun getFans(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<FansInfo>>

    /** 获取用户粉丝列表 */
    @GET("/fans/fanslist")
    suspend fun getFansListInfo(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<FansListInfo>

    /** 获取用户粉丝列表 */
    @GET("/fans/list")
    suspend fun getFansList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ShareMemberInfo>>

    /** 获取打招呼内容 */
    @GET("call/loginGet")
    suspend fun getLoginGetData(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<GreetInfo>

    /** 匹配视频 */
    @GET("/call/match")
    suspend fun matchCall(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<MatchTargetInfo>

    /** 触发匹配 */
    @GET("/call/prepareMatch")
    suspend fun joinMatch(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 取消匹配 */
    @GET("/call/cancelMatch")
    suspend fun cancelMatch(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 获取匹配状态 */
    @GET("/call/matchPoolDetail")
    suspend fun getMatchPoolDetail(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 发送呼叫 */
    @GET("/call/start")
    suspend fun startCall(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<CallStartInfo>

    /** 呼叫成功 */
    @GET("/call/success")
    suspend fun notifyInCall(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 接受呼叫 */
    @GET("/call/accept")
    suspend fun agreeCall(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 拒绝视频 */
    @GET("/call/refuse")
    suspend fun rejectCall(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /** 挂断视频 */
    @GET("/call/end")
    suspend fun endCall(@QueryMap params: HashMap<String, Any>): ServiceResult<MatchInfo>

    /**
     * Requests /call/loginDraw and decodes the result as a PrizeInfo, unlike the match and call
     * endpoints around it, which return MatchInfo or MatchTargetInfo.
     */
    @GET("/call/loginDraw")
    suspend fun getMatchData(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<PrizeInfo>

    /** 提交通话详情 */
    @GET("/call/detail/submit")
    suspend fun callDetailSubmit(@QueryMap params: HashMap<String, Any>): ServiceResult<Any>

    /** 关注房间 (the audio follow tab's copy of getRoomAttention) */
    @GET("/room/attention/v3/getRoomAttentionByUid")
    suspend fun getAttention(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<RoomAttentionInfo>

    /** 新手引导推荐直播 (tagNum 2, the first three rooms of the tag ranking) */
    @GET("/home/v2/roomTagTop")
    suspend fun fetchGuideList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<VideoInfoWrap>

    /** 兑换列表 (the charge products of channelType 8) */
    @GET("/chargeprod/list")
    suspend fun getExchangeList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ChargeItemInfo>>

    /**
     * The relation search: type 1 another user's friends, 2 my follows, 3 my fans, filtered by
     * erbanNo. The three declarations parse the same list into the element type of their screen.
     */
    @GET("/fans/search")
    suspend fun getFriendFunList(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<ShareMemberInfo>>

    /**
     * Second reading of /fans/search, into AttentionInfo items so the result fits the follow list
     * elements that getFollowList returns.
     */
    @GET("/fans/search")
    suspend fun getFollowSearch(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<AttentionInfo>>

    /**
     * Third reading of /fans/search, into FansInfo items matching the fan list elements returned
     * by getFans.
     */
    @GET("/fans/search")
    suspend fun getFansListSearch(
        @QueryMap params: HashMap<String, Any>
    ): ServiceResult<List<FansInfo>>
}
