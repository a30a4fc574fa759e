/*
 * Sends a report for the current room type and signed-in uid, then calls the caller's callback
 * from the launched coroutine.
 */
package com.mivafen.mobile.room.viewmodel

import com.mivafen.mobile.room.RoomViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_framework.coremanager.CoreManager

class NoOneLiveViewModel : RoomViewModel() {
    /**
     * block takes no arguments, so it never sees the response of the request.
     */
    fun reportBlack(block: () -> Unit) {
        launch {
            val params = buildCommonParams()
            params["roomType"] = AvRoomDataManager.get().currentRoomType
            params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
            // Any response is discarded.
            request {
                service.reportBlack(params)
            }
            // Runs after request returns, inside the launched coroutine, never
            // synchronously from reportBlack.
            block()
        }
    }
}
