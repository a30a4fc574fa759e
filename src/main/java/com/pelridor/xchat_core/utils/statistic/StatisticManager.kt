/*
 * Reports the current room to the server's room-statistics endpoint: postRoomStatisticToService
 * reads the room from AvRoomDataManager, adds the current uid, roomId, room uid, ticket and a
 * millisecond timestamp to the default common parameters, and posts them through OkHttpManager.
 * Success and failure are only logged, and nothing is returned or retried. When no room is set,
 * nothing is sent.
 */
package com.pelridor.xchat_core.utils.statistic

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil

object StatisticManager {

    @JvmStatic
    fun postRoomStatisticToService() {
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            sendStatisticToService(
                UriProvider.roomStatistics(),
                CommonParamUtil.getDefaultParam().apply {
                    // Both uid and ticket come from the same IAuthCore, so they describe the same
                    // signed-in user.
                    put("uid", "${CoreManager.getCore(IAuthCore::class.java).currentUid}")
                    put("roomId", "${roomInfo?.roomId}")
                    put("roomUid", "${roomInfo?.uid}")
                    put("ticket", CoreManager.getCore(IAuthCore::class.java).ticket)
                    // Taken at call time, as epoch milliseconds in text form.
                    put("time", "${System.currentTimeMillis()}")
                },
                object : RequestCallback<Any> {
                    override fun onSuccess(message: String?, data: Any?) {
                        LogUtil.i("statistic", "向服务端发送日志成功....")
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        LogUtil.i("statistic", "向服务端发送日志失败.... code : $code")
                    }
                }
            )
        }
    }

    private fun sendStatisticToService(
        url: String,
        map: Map<String, String>,
        callback: RequestCallback<Any>
    ) {
        // The map is posted as request parameters, and the callback gets the outcome.
        OkHttpManager.getInstance().doPostRequest(url, map, callback)
    }
}
