/*
 * Drives the wallet exchange screen. Each public method launches a coroutine, starts from
 * buildCommonParams, adds its own fields, calls api through request(false), and publishes the
 * ServiceResult on its own stream. The flows have no replay, so a result emitted while nothing is
 * collecting is lost; collectors must subscribe before the call. currentUid is a var read by
 * giftDiamond and exchangeDiamond when they run.
 */
package com.mivafen.mobile.ui.me.wallet.income.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivafen.mobile.ui.home.HomeViewModel
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeInfo
import com.mivafen.mobile.ui.me.wallet.income.bean.ExchangeRewardInfo
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class ExchangeViewModel : HomeViewModel() {

    // 用户信息
    val userInfoFlow = MutableSharedFlow<ServiceResult<UserInfo>>()

    /**
     * 兑换列表
     */
    val exchangeListFlow = MutableSharedFlow<ServiceResult<List<ChargeItemInfo>>>()

    //兑换奖励
    val exchangeRewardFlow = MutableSharedFlow<ServiceResult<ExchangeRewardInfo>>()

    // 赠送钻石结果
    val giftResultFlow = MutableSharedFlow<ServiceResult<Any>>()

    /**
     * Unlike the flows, this keeps the latest result, so an observer that attaches later still
     * receives it.
     */
    val exchangeInfoLiveData = MutableLiveData<ServiceResult<ExchangeInfo>>()

    companion object {
        const val CHANNEL_TYPE = 8
    }

    /**
     * Read once at construction, so a later login change is not picked up unless the field is
     * reassigned.
     */
    var currentUid: Long = CoreManager.getCore(IAuthCore::class.java).currentUid

    var nickname: String

    // 选择的钻石数量
    var selectedDiamondNum = 0L


    init {
        // Falls back to an empty string when no current user info is loaded.
        nickname =  CoreManager.getCore(IUserCore::class.java).currentUserInfo?.nick ?: ""
    }

    fun getUserInfo(erbanNo: Long) {
        launch {
            val params = buildCommonParams().apply {
                put("erbanNo", erbanNo)
            }
            val response = request(false) { api.getUserInfo(params) }
            userInfoFlow.emit(response)
        }
    }

    fun giftDiamond(diamondNum: Long) {
        launch {
            val map: HashMap<String, Any> = buildCommonParams()
            map["diamondNum"] = diamondNum
            // Sends whatever currentUid holds when the coroutine runs, not when the screen opened.
            map["otherUid"] = currentUid
            val it = request(false) { api.giftDiamond(map) }
            giftResultFlow.emit(it)
        }
    }

    fun exchangeDiamond(diamondNum: Long) {
        launch {
            val map: HashMap<String, Any> = buildCommonParams()
            map["diamondNum"] = diamondNum
            map["otherUid"] = currentUid
            val it = request(false) { api.exchangeDiamond(map) }
            exchangeRewardFlow.emit(it)
        }

    }

    fun exchangeRatio() {
        launch {
            val map: HashMap<String, Any> = buildCommonParams()
            val it = request(false) { api.exchangeRatio(map) }
            // postValue works off the main thread, but if several posts land before delivery,
            // observers see only the last.
            exchangeInfoLiveData.postValue(it)
        }
    }

    fun getExchangeList() {
        launch {
            val params: HashMap<String, Any> = buildCommonParams()
            params["channelType"] = CHANNEL_TYPE
            val it = request(false) { api.getExchangeList(params) }
            exchangeListFlow.emit(it)
        }
    }
}
