/*
 * Wraps five backend calls about room backgrounds, each passing its result back asynchronously
 * through the caller's RequestCallback rather than returning it. Every method starts from the
 * inherited defaultParams map and adds its own fields, all as strings. The three lookups go
 * through getRequest and the purchase and upload go through postRequest, each with an endpoint
 * taken from UriProvider.
 */
package com.mivafen.mobile.room.model

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo

class RoomBackgroundModel : BaseMvpModel() {
    fun getCustomBackgroundInfo(roomId: Long, callBack: RequestCallback<CustomBackgroundInfo>) {
        val params = defaultParams
        // Numbers are converted with toString because the params map takes string values.
        params["roomId"] = roomId.toString()
        getRequest<CustomBackgroundInfo>(UriProvider.getCustomInfo(), params, callBack)
    }

    fun getRoomBackgroundList(roomId: Long, callBack: RequestCallback<List<ChatSelectBackgroundInfo>>) {
        val params = defaultParams
        params["roomId"] = roomId.toString()
        getRequest<List<ChatSelectBackgroundInfo>>(
            UriProvider.getRoomBackList(),
            params,
            callBack
        )
    }

    fun getRoomBgMallList(pageNum: Int, type: Int, callBack: RequestCallback<List<ChatSelectBackgroundInfo>>) {
        val params = defaultParams
        params["pageNum"] = pageNum.toString()
        // Page size is fixed at 10, so callers can only choose which page, for example pageNum 2
        // with pageSize 10.
        params["pageSize"] = "10"
        params["type"] = type.toString()
        getRequest<List<ChatSelectBackgroundInfo>>(
            UriProvider.getRoomBgMallList(),
            params,
            callBack
        )
    }

    fun buyRoomBackground(roomBgMallId: Int, type: Int, callBack: RequestCallback<Any>) {
        val params = defaultParams
        params["roomBgMallId"] = roomBgMallId.toString()
        params["type"] = type.toString()
        postRequest<Any>(UriProvider.roomBgMallBuy(), params, callBack)
    }

    fun uploadCustomBackground(roomId: Long, roomBackgroundPath: String, callBack: RequestCallback<Any>) {
        val params = defaultParams
        params["roomId"] = roomId.toString()
        // Only the path string is sent, under the key "chart"; this method attaches no file
        // content itself.
        params["chart"] = roomBackgroundPath
        postRequest<Any>(UriProvider.uploadCustom(), params, callBack)
    }
}
