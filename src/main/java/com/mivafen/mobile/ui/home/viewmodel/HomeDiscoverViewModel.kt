/*
 * Builds the discovery home screen and the activity list by sending requests to HomeApi inside
 * coroutines and turning the replies into ordered row lists for adapters. Every request starts
 * from buildCommonParams, so each call carries the default parameters plus the current user's
 * ticket and uid. List results are published through LiveData with postValue, which can be called
 * from background threads. One-off events use MutableSharedFlow: a refreshed "my subscriptions"
 * row, and permission to create an activity. When the device is offline, the list loaders post
 * null and launch nothing.
 */
package com.mivafen.mobile.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.adpater.DiscBannerRecordData
import com.mivafen.mobile.ui.home.adpater.DiscDailyActivityData
import com.mivafen.mobile.ui.home.adpater.DiscGiftSenderData
import com.mivafen.mobile.ui.home.adpater.DiscPkDetailData
import com.mivafen.mobile.ui.home.adpater.DiscRankData
import com.mivafen.mobile.ui.home.adpater.DiscTitleData
import com.mivafen.mobile.ui.home.adpater.ItemMarker
import com.mivafen.mobile.ui.home.fragment.act.ActInfo
import com.mivafen.mobile.ui.home.fragment.act.ActListItem
import com.mivafen.mobile.ui.home.fragment.act.ActStatus
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityEmptyData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityHotActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityHotEndActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityMyActData
import com.mivafen.mobile.ui.home.fragment.act.DiscActivityTitleData
import com.pelridor.erban.libcommon.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.xchat_framework.util.util.NetworkUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import app.home.remote.HomeApi

class HomeDiscoverViewModel: BaseViewModel() {
    /**
     * Created while the view model is being constructed, so every request method shares this one
     * service instance.
     */
    val api = createService(HomeApi::class.java)

    /**
     * 发现列表
     */
    val discoverLiveData = MutableLiveData<List<ItemMarker>?>()

    /**
     * 活动列表
     */
    val actListLiveData = MutableLiveData<List<ActListItem>?>()

    /**
     * 我的活动
     */
    val myActFlow = MutableSharedFlow<DiscActivityMyActData>()


    /**
     * 获取活动信息
     */
    val actInfoLiveData = MutableLiveData<ActInfo>()

    /**
     * 创建活动信息
     */
    val createActFlow = MutableSharedFlow<Unit>()

    /**
     * 预约/取消预约
     * @param isSub 已预约
     */
    private suspend fun requestSubscribe(actId: Long, isSub: Boolean): ServiceResult<Any> {
        val params = buildCommonParams()
        params["actId"] = actId
        // The type comes from the current state: an activity already subscribed sends 2, any other
        // sends 1. changeSubscribeStatus passes the value from before the toggle.
        params["type"] = if (isSub) 2 else 1
        return api.subscribe(params)
    }

    /**
     * 检测房间创建限制
     */
    private suspend fun requestCheckRoomCreateLimit(): ServiceResult<Any> {
        val params = buildCommonParams()
        return api.checkLimit(params)
    }

    /**
     * 获取活动列表
     */
    private suspend fun requestActivitiesByStatus(status: Int, pageNum: Int, pageSize: Int): ServiceResult<List<ActInfo>> {
        val params = buildCommonParams()
        params["status"] = status
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        return api.getActList(params)
    }

    /**
     * 获取我的活动
     */
    private suspend fun requestActivitiesByType(type: Int, pageNum: Int, pageSize: Int): ServiceResult<List<ActInfo>> {
        val params = buildCommonParams()
        params["type"] = type
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        // isFilter is always true for this query, unlike the by-status query.
        params["isFilter"] = true
        return api.getMyActs(params)
    }

    /**
     * 活动信息加载
     */
    fun loadActivityDetails(pageNum: Int = 1) {
        // Offline posts null rather than an empty list, so observers can tell no network apart
        // from no results.
        if (!NetworkUtils.isNetworkStrictlyAvailable(null)) {
            actListLiveData.postValue(null)
            return
        }

        launch {
            val items = arrayListOf<ActListItem>()

            // Page 1 builds the whole layout with two titled sections; later pages return only hot
            // rows for the caller to append. Each async is awaited at once, so the two page-1
            // requests run one after the other.
            if (pageNum == 1) {
                // 查询自己订阅的直播
                val myActInfoDeferred = async { requestActivitiesByType(1, 1, 5) }
                // A null result or null data is treated like an empty list, and an empty-state row
                // takes its place.
                val myActList = myActInfoDeferred.await()?.data
                items.add(DiscActivityTitleData(getString(R.string.s_2040_my_subscription), true, 2))
                if (!myActList.isNullOrEmpty()) {
                    items.add(DiscActivityMyActData(myActList))
                } else {
                    items.add(DiscActivityEmptyData(4))
                }

                val hotActInfoDeferred = async { requestActivitiesByStatus(4, pageNum, 10) }
                val actList = hotActInfoDeferred.await()?.data
                items.add(DiscActivityTitleData(getString(R.string.s_2040_hot_activity), false, 3))
                if (!actList.isNullOrEmpty()) {
                    actList.forEach {
                        // Ended activities get their own row type. Every other status, including
                        // unknown ones, becomes a normal hot row.
                        if(it.status == ActStatus.ENDED) {
                            items.add(DiscActivityHotEndActData(it))
                        } else {
                            items.add(DiscActivityHotActData(it))
                        }
                    }
                } else {
                    items.add(DiscActivityEmptyData(5))
                }
            } else {
                val hotActInfoDeferred = async { requestActivitiesByStatus(4, pageNum, 10) }
                // On later pages a failed or empty reply still posts an empty list, never null.
                hotActInfoDeferred.await()?.data?.forEach {
                    if(it.status == ActStatus.ENDED) {
                        items.add(DiscActivityHotEndActData(it))
                    } else {
                        items.add(DiscActivityHotActData(it))
                    }
                }
            }

            actListLiveData.postValue(items)
        }
    }

    fun loadDiscoverDetails() {
        // Read once, before the network check, and then used inside the push-list filter below.
        val checkAuditedVersion = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()

        if (!NetworkUtils.isNetworkStrictlyAvailable(null)) {
            discoverLiveData.postValue(null)
            return
        }

        launch {
            val map = buildCommonParams()

            // These requests start at the same time and all share one params map. They are awaited
            // only further down, so the total wait is about that of the slowest call.
            val gameRankInfoDeferred = async { api.getGameTypeRank(map) }
            val bannerInfoDeferred = async { api.getPushList(map) }
            val giftRankDeferred = async { api.getGiftTypeRank(map) }
            val permanentRankDeferred = async { api.getPermanentRank(map) }
            val pkRoomNumDeferred = async { api.getPkRoomNum(map) }
            val happyWeekDeferred = async { api.getHappyWeekActivities(map) }
            // Started but never awaited
            val roomActivityBannerDeferred = async {
                val params = buildCommonParams()
                params["status"] = 4
                params["pageNum"] = 1
                params["pageSize"] = 10
                api.getBanners(params)
            }

            val gameTypeRank = gameRankInfoDeferred.await()?.data
            val giftTypeRank = giftRankDeferred.await()?.data
            // In the audited version only push types 1 and 4 are shown
            val pushList = bannerInfoDeferred.await()?.data?.filter { if(checkAuditedVersion) it.type == 1 || it.type == 4 else true }
            val permanentRank = permanentRankDeferred.await()?.data
            val pkRoom = pkRoomNumDeferred.await()?.data
            val happyWeekAct = happyWeekDeferred.await()?.data
            // Row order is fixed. Ranks always come first, and the news title and banner appear
            // only for a non-empty push list. Then come the daily-activities title, daily
            // activities, gift senders and PK. Missing data from any request still adds its row,
            // holding null.
            val listItemData = arrayListOf<ItemMarker>().apply {
                add(DiscRankData(gameTypeRank, permanentRank))
                if (!pushList.isNullOrEmpty()) {
                    add(DiscTitleData(getString(R.string.s_2005_news), true, 3))
                    add(DiscBannerRecordData(pushList))
                }
                add(DiscTitleData(getString(R.string.s_2005_daily_activities)))
                add(DiscDailyActivityData(happyWeekAct))
                add(DiscGiftSenderData(giftTypeRank))
                add(DiscPkDetailData(pkRoom))
            }
            discoverLiveData.postValue(listItemData)
        }
    }

    /**
     * RxNet builds the implementation; this only forwards the interface class.
     */
    fun <T> createService(service: Class<T>): T {
        return RxNet.create(service)
    }

    fun buildCommonParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            putAll(CommonParamUtil.getDefaultParam())
            // Ticket and uid are read on every call, so each request carries whoever is logged in
            // at that moment.
            put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
            put("uid", CoreManager.getCore(IAuthCore::class.java).currentUid.toString())
        }
    }

    fun refreshMySubscribeAct() {
        launch {
            val myActInfoDeferred = async { requestActivitiesByType(1, 1, 5) }
            val myActList = myActInfoDeferred.await()?.data
            // With no replay or buffer, emit suspends until current collectors take the value. If
            // nobody collects, the value is dropped.
            myActFlow.emit(DiscActivityMyActData(myActList))
        }
    }

    fun changeSubscribeStatus(actInfo: ActInfo) {
        launch {
            // The local flag is flipped only on success. The same ActInfo instance is posted
            // either way, so observers also get an update when the request fails.
            val result = requestSubscribe(actInfo.actId, actInfo.isSub)
            if(result.isSuccess) {
                actInfo.isSub = !actInfo.isSub
            }
            actInfoLiveData.postValue(actInfo)
        }
    }

    fun createNewAct() {
        launch {
            val checkRoomCreateLimitDeferred = async { requestCheckRoomCreateLimit() }
            val result = checkRoomCreateLimitDeferred.await()
            // A null or failed result emits nothing, and callers get no signal that the check
            // failed.
            if(result?.isSuccess == true) {
                createActFlow.emit(Unit)
            }
        }
    }
}
