/*
 * Sends the room lucky-bag requests: creating a bag, fetching its paged record list, grabbing one,
 * and loading the room's bag state. Each method starts from defaultParams, adds the room id and
 * its own fields as strings, and passes the result to the caller's callback. The detail list goes
 * through DetailCallback, which reshapes the first page before the caller sees it.
 */
package room.lucky

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagRecordInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager

import callback.ResultCallback

import java.util.ArrayList

class LuckyBagModel : BaseMvpModel() {
    /**
     * 发红包的时候接口
     */
    fun sendLuckyBag(
            roomId: Long,
            totalGold: String,
            bagNum: String,
            isRoomBag: Boolean,
            callback: RequestCallback<Any>?
    ) {
        val params = defaultParams!!
        params.put("roomId", roomId.toString() + "")
        params.put("totalGold", totalGold)
        params.put("bagNum", bagNum)
        // bagType is "ROOM" when isRoomBag is true and "ALL" otherwise; the gold and count strings
        // are passed on unchanged.
        params.put("bagType", if (isRoomBag) "ROOM" else "ALL")
        postRequest<Any>(UriProvider.createRoomLuckyBag(), params, callback)
    }

    /**
     * 红包明细列表
     */
    fun getLuckyBagDetailList(
            roomId: Long, luckyBagDetailInfo: LuckyBagInfo,
            pageNum: Int, callBack: ResultCallback<List<LuckyBagInfo>?>
    ) {
        val params = defaultParams!!
        params.put("roomId", roomId.toString() + "")
        params.put("pageNum", pageNum.toString() + "")
        // Page size is fixed at 20. pageNum and the requested bag also go to DetailCallback, so it
        // can recognise the first page and copy the bag's type.
        params.put("pageSize", "20")
        params.put("luckyBagsId", luckyBagDetailInfo.luckyBagsId.toString() + "")

        getRequest(UriProvider.getRoomLuckyDetailList(), params, DetailCallback(pageNum, callBack, luckyBagDetailInfo))
    }

    /**
     * 抢
     */
    fun grabLuckyBag(
            roomId: Long,
            luckyBagInfo: LuckyBagInfo,
            callBack: RequestCallback<Int>
    ) {
        val params = defaultParams!!
        params.put("roomId", roomId.toString() + "")
        params.put("luckyBagsId", luckyBagInfo.luckyBagsId.toString() + "")
        postRequest<Int>(UriProvider.grabRoomLuckyBag(), params, callBack)
    }

    /**
     * 初始化房间红包信息
     */
    fun initLuckyBag(roomId: Long, callback: RequestCallback<LuckyBagInfo?>?) {
        val params = defaultParams!!
        params.put("roomId", roomId.toString() + "")
        // Goes straight through OkHttpManager's GET instead of the inherited getRequest helper
        // that the detail list uses.
        OkHttpManager.getInstance().getRequest(UriProvider.initRoomLuckyBag(), params, callback)
    }

    private class DetailCallback constructor(
            private val pageNum: Int, private val callBack: ResultCallback<List<LuckyBagInfo>?>,
            private val luckyBagInfo: LuckyBagInfo
    ) :
            RequestCallback<LuckyBagRecordInfo> {
        override fun onSuccess(message: String, luckyBagRecordInfo: LuckyBagRecordInfo) {
            // On page 1 with records, a summary item of type 1 is built from the response totals
            // and the requested bag's bagType and placed first, so 3 records become a 4-item list.
            // Later pages, or an empty first page, pass the records through unchanged.
            if (pageNum == 1 && CollectionUtils.isNotEmpty(luckyBagRecordInfo.records)) {
                val luckyBagInfos = ArrayList<LuckyBagInfo>()
                val totalInfo = LuckyBagInfo()
                totalInfo.setItemType(1)
                totalInfo.grabBagNum = luckyBagRecordInfo.grabBagNum
                totalInfo.totalGold = luckyBagRecordInfo.totalGold.toLong()
                totalInfo.bagType = luckyBagInfo.bagType
                totalInfo.avatar = luckyBagRecordInfo.avatar
                totalInfo.bagNum = luckyBagRecordInfo.bagNum
                totalInfo.nick = luckyBagRecordInfo.nick
                totalInfo.uid = luckyBagRecordInfo.uid
                luckyBagInfos.add(totalInfo)
                val luckyBagInfoList = luckyBagRecordInfo.records
                luckyBagInfos.addAll(luckyBagInfoList)
                callBack.onSuccess(luckyBagInfos)
            } else
                callBack.onSuccess(luckyBagRecordInfo.records)
        }

        /**
         * Failures reach the caller's onFail with the server code and message unchanged.
         */
        override fun onFailure(code: Int, msg: String) {
            callBack.onFail(code, msg)
        }
    }
}
