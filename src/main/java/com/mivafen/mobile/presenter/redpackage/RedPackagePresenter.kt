/*
 * Supplies lucky-bag amount and count options, the amount left after a fee ratio, and a room's
 * lucky-bag detail pages. Each option list comes from the client configuration cached in DemoCache
 * when that holds a non-empty list, and otherwise from a string-array resource. The configuration
 * and the resource lists are each read once, lazily and without locking. Later changes to the
 * cached configuration are therefore not seen by this presenter instance.
 */
package com.mivafen.mobile.presenter.redpackage

import com.mivafen.mobile.R
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import room.lucky.LuckyBagModel
import callback.ResultCallback
import kotlin.LazyThreadSafetyMode

class RedPackagePresenter : BaseMvpPresenter<IRedPackageView>() {

    private val packetModel by lazy(LazyThreadSafetyMode.NONE) { LuckyBagModel() }

    private val clientConfigure: ClientConfigure? by lazy(mode = LazyThreadSafetyMode.NONE) { DemoCache.readClientConfigure() }

    private val luckyBagNumList by lazy(mode = LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.luckyBagNum).asList()
    }

    private val roomLuckyBagGoldsList by lazy(mode = LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.roomLuckyBagGolds).asList()
    }

    private val allRoomLuckyBagGoldsList by lazy(mode = LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.allRoomLuckyBagGolds).asList()
    }

    fun doCalculateHandingFee(roomLuckyGold: String): Int {
        val poundage = clientConfigure?.let {
            if (it.luckyBagFeeRatio > 0.0) {
                Math.ceil(roomLuckyGold.toDouble() * (1 - it.luckyBagFeeRatio)).toInt()
            } else
                null
        } ?: Math.ceil(roomLuckyGold.toDouble() * (1 - 0.05)).toInt()
        return poundage
    }

    fun getAllRoomLuckyBagGolds(): List<String> {
        return clientConfigure?.let {
            // A null or empty configured list falls through to the resource array; the two sibling
            // getters below follow the same rule.
            if (it.allRoomLuckyBagGolds != null && it.allRoomLuckyBagGolds.size > 0) {
                it.allRoomLuckyBagGolds
            } else
                null
        } ?: allRoomLuckyBagGoldsList
    }

    fun getLuckyBagNum(): List<String> {
        return clientConfigure?.let {
            if (it.luckyBagNum != null && it.luckyBagNum.size > 0) {
                it.luckyBagNum
            } else
                null
        } ?: luckyBagNumList
    }

    fun getRoomLuckyBagGolds(): List<String> {
        return clientConfigure?.let {
            if (it.roomLuckyBagGolds != null && it.roomLuckyBagGolds.size > 0) {
                it.roomLuckyBagGolds
            } else
                null
        } ?: roomLuckyBagGoldsList
    }

    fun getRoomLuckyDetailList(luckyBagInfo: LuckyBagInfo, page: Int) {
        // Without a current room nothing is requested, and the view gets no callback at all.
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        packetModel.getLuckyBagDetailList(currentRoomInfo.roomId, luckyBagInfo, page,
                object : ResultCallback<List<LuckyBagInfo>?>() {

                    override fun onFail(code: Int, error: String?) {
                        // A failure reaches the view as a null list, through the success handler.
                        onSuccess(null)
                    }

                    override fun onSuccess(data: List<LuckyBagInfo>?) {
                        mvpView?.onGetRoomLuckyDetailListResult(data)
                    }
                })
    }
}
