/*
 * Builds request parameters and sends the HTTP calls for orders, paged bill, income and integral
 * records, the charge item list and wallet info. Each method starts from defaultParams and adds
 * its own keys as strings. It then passes the map, a UriProvider address and the caller's callback
 * to postRequest, getRequest or OkHttpManager's getRequest. Results and errors reach the caller
 * only through that RequestCallback. Nine record methods share the getBillsRecordV2 address and
 * differ mainly in the fixed type number they send and the item class they expect back.
 */
package app.bill

import com.mivafen.mobile.ui.me.bills.activity.ItemBillInfo
import com.mivafen.mobile.ui.me.wallet.income.adapter.IntegralIncomeInfo
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.NetworkUtils
import order.OrderInfo

class BillModel : BaseMvpModel() {
    /**
     * Posts the order number and caller-chosen type together with data read straight from
     * orderInfo.purchase, so the order must already carry its purchase when this is called.
     */
    fun checkOrder(orderNum: String, orderInfo: OrderInfo, type: Int, callBack: RequestCallback<Any>) {
        val params = defaultParams
        params["orderId"] = orderNum
        params["type"] = type.toString()
        // The purchase's raw JSON and its signature go out under the keys signtureData and
        // signture, and renaming these keys changes the field names the endpoint receives.
        params["signtureData"] = orderInfo.purchase.originalJson
        params["signture"] = orderInfo.purchase.signature
        postRequest(UriProvider.checkOrder(), params, callBack)
    }

    /**
     * Posts a new order for the given charge product id and type, and the callback is typed to
     * receive a String result.
     */
    fun generateOrder(productId: String, type: Int, callBack: RequestCallback<String>) {
        val params = defaultParams
        params["chargeProdId"] = productId
        params["type"] = type.toString()
        // getIPAddress may return null, and then an empty string is sent, so clientIp is present
        // in every request.
        params["clientIp"] = NetworkUtils.getIPAddress(BasicConfig.INSTANCE.getAppContext()) ?: ""
        postRequest(UriProvider.generateOrder(), params, callBack)
    }

    /**
     * Asks getBillsRecordV2 for one page of type 12 records with coinType 1, and the response is
     * parsed as ExpendListInfo of ExpendInfo, as in the other fixed-type queries.
     */
    fun getBillRecordsType12(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        // pageSize is fixed at 50 in every paged query here, so callers move through results only
        // with the page number and the date they pass.
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 12.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    /**
     * Here the type comes from the caller and the request goes to the getBillsByType address,
     * whose result is a plain list of ItemBillInfo rather than ExpendListInfo.
     */
    fun getBillsByType(type: Int, pageNo: Int, date: Long, callBack: RequestCallback<List<ItemBillInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = type.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsByType(), params, callBack)
    }

    fun getBillRecordsType10(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 10.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    fun getBillRecordsType7(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 7.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    /**
     * Same request shape as the other getBillsRecordV2 queries, with type 6, but the items are
     * parsed as GameBillInfo.
     */
    fun getGameBillRecords(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<GameBillInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 6.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    fun getBillRecordsType1(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 1.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    /**
     * Income records use the getBillsRecordV3 address with a caller-chosen type and send no
     * coinType key.
     */
    fun getIncomeRecords(pageNo: Int, date: Long, type: Int, callBack: RequestCallback<ExpendListInfo<IncomeInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = type.toString()
        getRequest(UriProvider.getBillsRecordV3(), params, callBack)
    }

    /**
     * 获取积分明细
     */
    fun getIntegralRecords(pageNum: Int, date: Long, type: Int, callBack: RequestCallback<List<IntegralIncomeInfo>>) {
        val params = defaultParams
        // This endpoint takes its page number under pageNum, not pageNo as the other paged queries
        // do, and it returns a plain list.
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = type.toString()
        getRequest(UriProvider.getIntegralRecord(), params, callBack)
    }

    fun getBillRecordsType9(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 9.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    fun getBillRecordsType8(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 8.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    fun getBillRecordsType3(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 3.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    /**
     * Fetches the charge item list with channelType 1 and no paging, calling OkHttpManager
     * directly rather than the inherited getRequest.
     */
    fun getChargeList(callBack: RequestCallback<List<ChargeItemInfo>>) {
        val params = defaultParams
        params["channelType"] = 1.toString()
        OkHttpManager.getInstance().getRequest(UriProvider.getChargeList(), params, callBack)
    }

    fun getBillRecordsType11(pageNo: Int, date: Long, callBack: RequestCallback<ExpendListInfo<ExpendInfo>>) {
        val params = defaultParams
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = 50.toString()
        params["date"] = date.toString()
        params["type"] = 11.toString()
        params["coinType"] = 1.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }

    /**
     * Loads wallet info through OkHttpManager directly, like getChargeList.
     */
    fun getWalletInfo(flag: Boolean, callBack: RequestCallback<WalletInfo>) {
        val params = defaultParams
        // The value goes into the parameter map with the others, for example getWalletInfo(true,
        // cb) sends Cache-Control=no-cache and getWalletInfo(false, cb) sends
        // Cache-Control=max-stale.
        params["Cache-Control"] = if (flag) "no-cache" else "max-stale"
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params, callBack)
    }

    companion object
}
