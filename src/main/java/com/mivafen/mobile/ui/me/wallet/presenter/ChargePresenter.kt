/*
 * Loads the wallet's bill lists, banners and charge items from the inherited BillModel and a
 * BannerService, handing each result to a matching BillsView method. Each bill loader calls one
 * service endpoint with its type and lastId and forwards only the billList of the response.
 * Bill-loader failures go through the callback's own onSuccess with null, so views get null lists;
 * banner and charge-item failures call the view directly, and charge items also toast the message.
 */
package com.mivafen.mobile.ui.me.wallet.presenter

import bills.BillsView
import com.mivafen.mobile.ui.me.bills.activity.ItemBillInfo
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import mainmodel.BannerService

class ChargePresenter : PayPresenter<BillsView>() {
    /**
     * Created with the presenter, unlike the inherited service, which is built on first use.
     */
    private val bannerService = BannerService()

    /**
     * Activity bills reach the view through showSpendDetails; only the list inside the envelope is
     * forwarded.
     */
    fun loadActivityBills(type: Int, lastId: Long) {
        service.getBillRecordsType12(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                // Calling onSuccess with null makes a failed request look the same to the view as
                // a response with no body.
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendDetails(data?.billList)
            }
        })
    }

    fun loadBanners() {
        // The arguments 0 and 3 are fixed, so every call asks for the same banner set.
        bannerService.getBanners(0, 3, object : RequestCallback<List<BannerInfo>?> {
            override fun onFailure(code: Int, msg: String?) {
                // Failure clears the banners by showing null, matching a null success payload.
                mvpView?.showBanners(null)
            }

            override fun onSuccess(msg: String?, data: List<BannerInfo>?) {
                mvpView?.showBanners(data)
            }
        })
    }

    /**
     * Unlike the other bill loaders, this takes an index alongside type and lastId and receives a
     * bare list rather than an ExpendListInfo envelope.
     */
    fun loadItemBills(type: Int, index: Int, lastId: Long) {
        service.getBillsByType(type, index, lastId, object : RequestCallback<List<ItemBillInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, result: List<ItemBillInfo>?) {
                mvpView?.showItemBillList(result)
            }
        })
    }

    /**
     * Recharge bills use showSpendBills; a null envelope and a failed call both pass null.
     */
    fun loadRechargeBills(type: Int, lastId: Long) {
        service.getBillRecordsType10(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendBills(data?.billList)
            }
        })
    }

    /**
     * Shares showSpendSummary with red-packet and withdraw bills, so the view method alone does
     * not tell which loader delivered a list.
     */
    fun loadConsumeBills(type: Int, lastId: Long) {
        service.getBillRecordsType7(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendSummary(data?.billList)
            }
        })
    }

    /**
     * Game bills use the GameBillInfo element type, so showGameBills receives a different list
     * type from the ExpendInfo loaders.
     */
    fun loadGameBills(type: Int, lastId: Long) {
        service.getGameBillRecords(type, lastId, object : RequestCallback<ExpendListInfo<GameBillInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<GameBillInfo>?) {
                mvpView?.showGameBills(data?.billList)
            }
        })
    }

    fun loadGiftBills(type: Int, lastId: Long) {
        service.getBillRecordsType1(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendList(data?.billList)
            }
        })
    }

    fun loadSendBills(type: Int, lastId: Long) {
        service.getBillRecordsType9(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendHistory(data?.billList)
            }
        })
    }

    fun loadRedPacketBills(type: Int, lastId: Long) {
        service.getBillRecordsType8(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendSummary(data?.billList)
            }
        })
    }

    fun loadWithdrawBills(type: Int, lastId: Long) {
        service.getBillRecordsType3(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendSummary(data?.billList)
            }
        })
    }

    /**
     * Within this presenter, only this loader shows the failure message, toasting it before
     * clearing the list with null.
     */
    fun loadChargeItems() {
        service.getChargeList(object : RequestCallback<List<ChargeItemInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.toast(msg)
                mvpView?.showChargeItemList(null)
            }

            override fun onSuccess(msg: String?, data: List<ChargeItemInfo>?) {
                mvpView?.showChargeItemList(data)
            }
        })
    }

    /**
     * Reward bills go to showSpendRecords, a view method no other loader here uses.
     */
    fun loadRewardBills(type: Int, lastId: Long) {
        service.getBillRecordsType11(type, lastId, object : RequestCallback<ExpendListInfo<ExpendInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }

            override fun onSuccess(msg: String?, data: ExpendListInfo<ExpendInfo>?) {
                mvpView?.showSpendRecords(data?.billList)
            }
        })
    }
}
